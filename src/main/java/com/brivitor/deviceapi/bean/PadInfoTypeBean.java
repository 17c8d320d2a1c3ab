package com.brivitor.deviceapi.bean;

/**
 * One row of the one-key new phone device-info form (NewPadItemDataHelper builds the rows,
 * NewPadInfoTypeSetAdapter draws them). type picks the row layout, identityType is the key the
 * random request sends, value/value1 hold what the row shows (brand and model for type 4), hint is
 * shown while the row cannot be edited (isRandom false).
 */
public class PadInfoTypeBean {
    private String value;
    private String value1;
    private int type;
    private String title;
    private boolean isRandom;
    private String hint;
    private String identityType;

    /**
     * The fifth and sixth arguments are "" at every call in this tree and nothing reads them back.
     */
    public PadInfoTypeBean(String value, String value1, int type, String title, String value2, String value3,
                           boolean isRandom, String hint, String identityType) {
        this.value = value;
        this.value1 = value1;
        this.type = type;
        this.title = title;
        this.isRandom = isRandom;
        this.hint = hint;
        this.identityType = identityType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue1() {
        return value1;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public String getHint() {
        return hint;
    }

    public String getIdentityType() {
        return identityType;
    }
}
