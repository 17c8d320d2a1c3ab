package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * The buying guide shown to a user without pads: its title and text, how many use the service, the
 * slides (items) and the pad classes (guidePadClassifyDtoList) it offers.
 */
public class PayGuidBean extends BaseBean {
    private long useTotalNum;
    private String title;
    private String content;
    private List<GuidePadClassifyDtoListBean> guidePadClassifyDtoList;
    private List<ItemsBean> items;

    public long getUseTotalNum() {
        return useTotalNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<GuidePadClassifyDtoListBean> getGuidePadClassifyDtoList() {
        return guidePadClassifyDtoList;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One row of the guide: a pad class card, or (type 1) the free-trial card, or (type 2) the game chooser.
     */
    public static class GuidePadClassifyDtoListBean extends BaseBean {
        private int type;
        private String classifyValue;
        private String padClassifyName;
        private String title;
        private String content;
        private String recommendFlag;
        private List<GuidePadClassifyGameListBean> guidePadClassifyGameList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassifyValue() {
            return classifyValue;
        }

        public String getPadClassifyName() {
            return padClassifyName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /** "1" marks the recommended class. */
        public String getRecommendFlag() {
            return recommendFlag;
        }

        public List<GuidePadClassifyGameListBean> getGuidePadClassifyGameList() {
            return guidePadClassifyGameList;
        }
    }

    /** A game a pad class runs, shown on its card. */
    public static class GuidePadClassifyGameListBean extends BaseBean {
        private String gameName;
        private String gameIcon;

        public String getGameName() {
            return gameName;
        }

        public String getGameIcon() {
            return gameIcon;
        }
    }

    /** A slide of the guide: an "IMAGE" or a "VIDEO" at mediaUrl; play marks the one being shown. */
    public static class ItemsBean extends BaseBean {
        private String mediaType;
        private String mediaUrl;
        private boolean play;

        public String getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
