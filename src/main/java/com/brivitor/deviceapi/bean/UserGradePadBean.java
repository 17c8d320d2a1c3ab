/*
 * Models the server reply that lists pad categories for a user grade: a result code and message
 * wrap a ResultInfoBean holding a list of PadClassifyListBean entries. Each entry describes one
 * category with an id, name, classifyValue, gradeLevel and two icon strings, and may hold a list
 * of HighPadClassifyDtoListBean entries carrying the same six fields. The nesting stops at that
 * second level, since the inner type has no list of its own. Every level follows the same pattern
 * of nullable fields, plain getters and setters, and a toString that chains into the level below.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class UserGradePadBean extends BaseBean {

    /**
     * Boxed Integer, so a missing code is null rather than 0, and unboxing it then throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "UserGradePadBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Distinct from PadConfigBean.ResultInfoBean despite the shared simple name; importing both
     * requires qualifying one.
     */
    public static class ResultInfoBean extends BaseBean {
        /**
         * Null when the reply has no list; the getter returns this same reference, so callers need
         * a null check before iterating, and any edits they make land in the bean.
         */
        private List<PadClassifyListBean> padClassifyList;

        public List<PadClassifyListBean> getPadClassifyList() {
            return padClassifyList;
        }

        public void setPadClassifyList(List<PadClassifyListBean> padClassifyList) {
            this.padClassifyList = padClassifyList;
        }

        @Override
        public String toString() {
            // Printing the list invokes each PadClassifyListBean's toString, which in turn prints
            // its inner list, so one call renders both levels.
            return "ResultInfoBean{" +
                    "padClassifyList=" + padClassifyList +
                    '}';
        }

        /**
         * Top-level category entry; its six scalar fields have the same names and types as those
         * of HighPadClassifyDtoListBean, but the two types are unrelated, so values move between
         * them only by copying field by field.
         */
        public static class PadClassifyListBean extends BaseBean {

            private String padClassifyId;
            private String classifyName;
            private String classifyValue;
            /**
             * Held as a String, so ordering levels as text differs from numeric order: "10" sorts
             * before "9" unless the values are parsed first.
             */
            private String gradeLevel;
            private String classifyIcon;
            private String classifyTasteIcon;
            /**
             * Second-level entries under this category; null when absent, and an empty list is a
             * different state from null.
             */
            private List<HighPadClassifyDtoListBean> highPadClassifyDtoList;

            public String getPadClassifyId() {
                return padClassifyId;
            }

            public void setPadClassifyId(String padClassifyId) {
                this.padClassifyId = padClassifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public String getGradeLevel() {
                return gradeLevel;
            }

            public void setGradeLevel(String gradeLevel) {
                this.gradeLevel = gradeLevel;
            }

            public String getClassifyIcon() {
                return classifyIcon;
            }

            public void setClassifyIcon(String classifyIcon) {
                this.classifyIcon = classifyIcon;
            }

            public String getClassifyTasteIcon() {
                return classifyTasteIcon;
            }

            public void setClassifyTasteIcon(String classifyTasteIcon) {
                this.classifyTasteIcon = classifyTasteIcon;
            }

            public List<HighPadClassifyDtoListBean> getHighPadClassifyDtoList() {
                return highPadClassifyDtoList;
            }

            public void setHighPadClassifyDtoList(List<HighPadClassifyDtoListBean> highPadClassifyDtoList) {
                this.highPadClassifyDtoList = highPadClassifyDtoList;
            }

            @Override
            public String toString() {
                // Renders null fields as the text null, and renders the inner list through its
                // elements' toString, or as null when the list is unset.
                return "PadClassifyListBean{" +
                        "padClassifyId='" + padClassifyId + '\'' +
                        ", classifyName='" + classifyName + '\'' +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", gradeLevel='" + gradeLevel + '\'' +
                        ", classifyIcon='" + classifyIcon + '\'' +
                        ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                        ", highPadClassifyDtoList=" + highPadClassifyDtoList +
                        '}';
            }

            /**
             * Innermost entry type; having no list field, it ends the nesting, so toString and any
             * walk over the tree stop here.
             */
            public static class HighPadClassifyDtoListBean extends BaseBean {

                private String padClassifyId;
                private String classifyName;
                private String classifyValue;
                private String gradeLevel;
                private String classifyIcon;
                private String classifyTasteIcon;

                public String getPadClassifyId() {
                    return padClassifyId;
                }

                public void setPadClassifyId(String padClassifyId) {
                    this.padClassifyId = padClassifyId;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public String getClassifyValue() {
                    return classifyValue;
                }

                public void setClassifyValue(String classifyValue) {
                    this.classifyValue = classifyValue;
                }

                public String getGradeLevel() {
                    return gradeLevel;
                }

                public void setGradeLevel(String gradeLevel) {
                    this.gradeLevel = gradeLevel;
                }

                public String getClassifyIcon() {
                    return classifyIcon;
                }

                public void setClassifyIcon(String classifyIcon) {
                    this.classifyIcon = classifyIcon;
                }

                public String getClassifyTasteIcon() {
                    return classifyTasteIcon;
                }

                public void setClassifyTasteIcon(String classifyTasteIcon) {
                    this.classifyTasteIcon = classifyTasteIcon;
                }

                @Override
                public String toString() {
                    // Same field order as the outer entry's toString, so both levels line up when
                    // read in logs.
                    return "HighPadClassifyDtoListBean{" +
                            "padClassifyId='" + padClassifyId + '\'' +
                            ", classifyName='" + classifyName + '\'' +
                            ", classifyValue='" + classifyValue + '\'' +
                            ", gradeLevel='" + gradeLevel + '\'' +
                            ", classifyIcon='" + classifyIcon + '\'' +
                            ", classifyTasteIcon='" + classifyTasteIcon + '\'' +
                            '}';
                }
            }
        }
    }
}
