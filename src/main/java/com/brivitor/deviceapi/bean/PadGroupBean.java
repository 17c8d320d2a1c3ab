/*
 * Holds a three-level tree: pad totals at the top, then a list of groups, each holding a list of
 * pads. Groups also carry per-row UI flags (expanded, edit, checked), and pads carry a checked
 * flag and a checked-from-the-start flag, all in plain mutable fields. Nothing here validates,
 * copies or synchronizes. List getters return the same list objects the setters stored, so changes
 * made through either side show on the bean. Each toString nests the next level's toString, so
 * printing the top bean walks the whole tree.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;
import com.brivitor.aop.util.LoggerDebug;

import java.util.List;

public class PadGroupBean extends BaseRequestBean<PadGroupBean> {


    /**
     * 全部分组
     */
    public static final int ALL_USER_GROUP_TYPE = 51;

    /**
     * A group type code with no doc comment, sitting beside the two documented ones.
     * GroupListBean.type is a plain int that defaults to 0, and 0 equals none of the three codes.
     */
    public static final int PAD_USER_GROUP_TYPE = 34;


    /**
     * 管理分组
     */
    public static final int PAD_MANAGER_GROUP_TYPE = 17;


    /**
     * The group count is kept as a String while the pad count is a long. Callers that need
     * arithmetic must parse it, and it reads null where the pad count reads 0.
     */
    private String totalPadGroupCount;
    private long totalPadCount;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<GroupListBean> groupList;

    public String getTotalPadGroupCount() {
        return totalPadGroupCount;
    }

    public void setTotalPadGroupCount(String totalPadGroupCount) {
        this.totalPadGroupCount = totalPadGroupCount;
    }

    public long getTotalPadCount() {
        return totalPadCount;
    }

    public void setTotalPadCount(long totalPadCount) {
        this.totalPadCount = totalPadCount;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public String toString() {
        // totalPadCount is wrapped in quotes here even though it is a long, so it prints like the
        // String count, e.g. totalPadCount='12'.
        return "PadGroupBean{" +
                "totalPadGroupCount='" + totalPadGroupCount + '\'' +
                ", totalPadCount='" + totalPadCount + '\'' +
                ", groupList=" + groupList +
                '}';
    }

    /**
     * One group row. It mixes values with a meaning outside the UI (id, name, type, pads) with
     * display state (isExpansion, edit, check) that is false by default.
     */
    public static class GroupListBean extends BaseBean {

        /**
         * Each pad also carries its own userPadGroupId, and nothing in this class keeps it equal
         * to this group's id.
         */
        private String userPadGroupId;
        private String groupName;
        /**
         * May be null. In that case toString prints padList=null and getPadList hands null to
         * callers.
         */
        private List<PadListBean> padList;

        /**
         * 分组类型
         */
        private int type;

        /**
         * 是否展开
         */
        private boolean isExpansion;

        //是否是编辑状态
        private boolean edit;

        /**
         * The group's checked flag is independent of its pads' check flags. Setting one never
         * changes the others, so callers must sync them.
         */
        private boolean check;

        public String getUserPadGroupId() {
            return userPadGroupId;
        }

        public void setUserPadGroupId(String userPadGroupId) {
            this.userPadGroupId = userPadGroupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PadListBean> getPadList() {
            return padList;
        }

        public void setPadList(List<PadListBean> padList) {
            this.padList = padList;
        }


        /**
         * Accepts any int, with no check against the three type codes on the outer class.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setExpansion(boolean expansion) {
            // The log runs before the assignment, so it reports the previous value. For example,
            // collapsing an expanded group logs true.
            LoggerDebug.i("执行了 设置:"+ isExpansion);
            isExpansion = expansion;
        }

        public boolean isExpansion() {
            return isExpansion;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        @Override
        public String toString() {
            return "GroupListBean{" +
                    "userPadGroupId='" + userPadGroupId + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", padList=" + padList +
                    ", type=" + type +
                    ", isExpansion=" + isExpansion +
                    ", edit=" + edit +
                    ", check=" + check +
                    '}';
        }

        /**
         * One pad inside a group. Its status, grant, grade, class and expiry fields are Strings
         * stored as given, and this class never interprets or compares them.
         */
        public static class PadListBean extends BaseBean {

            private String userPadId;
            private String userPadGroupId;
            private String padCode;
            private String userPadName;
            private String padName;
            private String padId;
            //true 选中 false 未选中
            private boolean check;
            private String padStatus;
            private String faultStatus;
            private String mainStatus;
            private String padGrantStatus;
            private String padGrantControl;
            private String padGrade;
            private String padClassify;

            /**
             * Kept apart from the leftTimeIn* fields and from expireTime, and nothing here derives
             * any of them from the others.
             */
            private long leftOnlineTime;

            private String rootStatus;
            private String expireFlag;
            /**
             * The expiry countdown is split into day, hour, minute and second Strings that are
             * each set on their own, and this class never combines or checks them against each
             * other.
             */
            private String expireDisableInDay;
            private String expireDisableInHour;
            private String expireDisableInMinute;
            private String expireDisableInSecond;

            private String idcCode;
            /**
             * Unlike the expireDisableIn* Strings, these remaining-time parts are longs that
             * default to 0. Each is set separately, with no carrying between units.
             */
            private long leftTimeInHour;
            private long leftTimeInMinute;
            private long leftTimeInSecond;
            /** Expiry time in ms. */
            private long expireTime;
            /**
             * expireTime and romVersion have only getters, so the shown code never assigns them
             * and they read 0 and null by default.
             */
            private String romVersion;
            /** Checked because the pad was already chosen before the list opened. */
            private boolean defacutCheck;

            /**
             * Read-only here, with no matching setter.
             */
            public long getExpireTime() {
                return expireTime;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public void setDefacutCheck(boolean defacutCheck) {
                this.defacutCheck = defacutCheck;
            }


            public String getUserPadGroupId() {
                return userPadGroupId;
            }

            public void setUserPadGroupId(String userPadGroupId) {
                this.userPadGroupId = userPadGroupId;
            }

            public String getPadCode() {
                return padCode;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }

            public String getUserPadName() {
                return userPadName;
            }

            public void setUserPadName(String userPadName) {
                this.userPadName = userPadName;
            }

            public String getPadName() {
                return padName;
            }

            public void setPadName(String padName) {
                this.padName = padName;
            }

            public String getPadId() {
                return padId;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }





            /**
             * Sets only this pad's flag and leaves the owning group's check untouched.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isCheck() {
                return check;
            }

            public void setUserPadId(String userPadId) {
                this.userPadId = userPadId;
            }

            public String getUserPadId() {
                return userPadId;
            }

            public String getPadStatus() {
                return padStatus;
            }

            public String getFaultStatus() {
                return faultStatus;
            }

            public String getMainStatus() {
                return mainStatus;
            }

            public void setPadStatus(String padStatus) {
                this.padStatus = padStatus;
            }

            public void setFaultStatus(String faultStatus) {
                this.faultStatus = faultStatus;
            }

            public void setMainStatus(String mainStatus) {
                this.mainStatus = mainStatus;
            }

            public void setPadGrantControl(String padGrantControl) {
                this.padGrantControl = padGrantControl;
            }

            public String getPadGrantControl() {
                return padGrantControl;
            }

            public void setPadGrantStatus(String padGrantStatus) {
                this.padGrantStatus = padGrantStatus;
            }

            public String getPadGrantStatus() {
                return padGrantStatus;
            }

            public void setPadGrade(String padGrade) {
                this.padGrade = padGrade;
            }

            public String getPadGrade() {
                return padGrade;
            }

            public String getPadClassify() {
                return padClassify;
            }

            public void setPadClassify(String padClassify) {
                this.padClassify = padClassify;
            }

            public long getLeftOnlineTime() {
                return leftOnlineTime;
            }

            public void setLeftOnlineTime(long leftOnlineTime) {
                this.leftOnlineTime = leftOnlineTime;
            }

            public String getExpireFlag() {
                return expireFlag;
            }

            public void setExpireFlag(String expireFlag) {
                this.expireFlag = expireFlag;
            }

            public String getExpireDisableInDay() {
                return expireDisableInDay;
            }

            public void setExpireDisableInDay(String expireDisableInDay) {
                this.expireDisableInDay = expireDisableInDay;
            }

            public String getExpireDisableInHour() {
                return expireDisableInHour;
            }

            public void setExpireDisableInHour(String expireDisableInHour) {
                this.expireDisableInHour = expireDisableInHour;
            }

            public String getExpireDisableInMinute() {
                return expireDisableInMinute;
            }

            public void setExpireDisableInMinute(String expireDisableInMinute) {
                this.expireDisableInMinute = expireDisableInMinute;
            }

            public String getExpireDisableInSecond() {
                return expireDisableInSecond;
            }

            public void setExpireDisableInSecond(String expireDisableInSecond) {
                this.expireDisableInSecond = expireDisableInSecond;
            }

            public String getRootStatus() {
                return rootStatus;
            }

            public void setRootStatus(String rootStatus) {
                this.rootStatus = rootStatus;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public long getLeftTimeInHour() {
                return leftTimeInHour;
            }

            public void setLeftTimeInHour(long leftTimeInHour) {
                this.leftTimeInHour = leftTimeInHour;
            }

            public long getLeftTimeInMinute() {
                return leftTimeInMinute;
            }

            public void setLeftTimeInMinute(long leftTimeInMinute) {
                this.leftTimeInMinute = leftTimeInMinute;
            }

            public long getLeftTimeInSecond() {
                return leftTimeInSecond;
            }

            public void setLeftTimeInSecond(long leftTimeInSecond) {
                this.leftTimeInSecond = leftTimeInSecond;
            }

            @Override
            public String toString() {
                // Leaves out expireFlag, the four expireDisableIn* fields, expireTime, romVersion
                // and defacutCheck, so those values never show in this output.
                return "PadListBean{" +
                        "userPadId='" + userPadId + '\'' +
                        ", userPadGroupId='" + userPadGroupId + '\'' +
                        ", padCode='" + padCode + '\'' +
                        ", userPadName='" + userPadName + '\'' +
                        ", padName='" + padName + '\'' +
                        ", padId='" + padId + '\'' +
                        ", check=" + check +
                        ", padStatus='" + padStatus + '\'' +
                        ", faultStatus='" + faultStatus + '\'' +
                        ", mainStatus='" + mainStatus + '\'' +
                        ", padGrantStatus='" + padGrantStatus + '\'' +
                        ", padGrantControl='" + padGrantControl + '\'' +
                        ", padGrade='" + padGrade + '\'' +
                        ", padClassify='" + padClassify + '\'' +
                        ", leftOnlineTime=" + leftOnlineTime +
                        ", rootStatus='" + rootStatus + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", leftTimeInHour=" + leftTimeInHour +
                        ", leftTimeInMinute=" + leftTimeInMinute +
                        ", leftTimeInSecond=" + leftTimeInSecond +
                        '}';
            }
        }
    }
}
