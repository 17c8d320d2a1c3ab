/*
 * Records a checkbox's group id and selected state, optionally with the CheckBox view itself. The
 * custom writeObject serializes the two ints and always writes null for the view. A deserialized
 * bean therefore has a null checkbox, and callers must rebind one with setCheckbox.
 */
package com.brivitor.global.bean;

import android.widget.CheckBox;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *
 * Description : 作用是记录多选框的状态以及多选框所属的分组id
 */

public class CheckBoxBean implements Serializable{
    //checkBox的选择类型
    public static final int CHECKBOX_NO = 0;//没有选中
    /**
     * The constants are not enforced; setState and the constructors accept any int.
     */
    public static final int CHECKBOX_YES = 1;//选中

    private int checkoutId;//checkBox属于哪一个组
    private int state;//checkBox的状态,0--->未被选中,1--->被选中
    private CheckBox checkbox;//多选框

    public CheckBoxBean(int checkoutId, int state, CheckBox checkbox) {
        this.checkoutId = checkoutId;
        this.state = state;
        this.checkbox = checkbox;
    }

    /**
     * Leaves checkbox null until setCheckbox is called.
     */
    public CheckBoxBean(int checkoutId, int state) {
        this.checkoutId = checkoutId;
        this.state = state;
    }

    public int getCheckoutId() {
        return checkoutId;
    }

    public void setCheckoutId(int checkoutId) {
        this.checkoutId = checkoutId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CheckBox getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(CheckBox checkbox) {
        this.checkbox = checkbox;
    }

    /**
     * The view is written as null because an Android View is not Serializable; default
     * serialization of this field would throw NotSerializableException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("checkoutId", checkoutId);
        fields.put("state", state);
        fields.put("checkbox", null);
        out.writeFields();
    }
}
