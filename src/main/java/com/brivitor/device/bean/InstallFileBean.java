package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * One page of cloud store software that can be installed on pads in a batch.
 */
public class InstallFileBean extends BaseBean {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<GameItemsBean> gameItems;

        public List<GameItemsBean> getGameItems() {
            return gameItems;
        }

        public static class GameItemsBean extends BaseBean {
            private String gameId;
            private String gameName;
            private String gameImage;
            private String message;
            /** Chosen for installing on this screen; not sent by the server. */
            private boolean check;

            public String getGameId() {
                return gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public String getGameImage() {
                return gameImage;
            }

            public String getMessage() {
                return message;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
