package com.brivitor.customer.bean;

import java.util.List;

/**
 * 客服中心常见问题与联系方式，auth/support/questions.json 返回
 */
public class QuestionBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        /**
         * 更多常见问题的链接
         */
        private String questionAnswerSupportMoreUrl;
        private List<SupportQuestionListsBean> supportQuestionLists;

        public String getQuestionAnswerSupportMoreUrl() {
            return questionAnswerSupportMoreUrl;
        }

        public List<SupportQuestionListsBean> getSupportQuestionLists() {
            return supportQuestionLists;
        }

        public static class SupportQuestionListsBean {
            private String questionTitle;
            private String answerUrl;

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getAnswerUrl() {
                return answerUrl;
            }
        }

        /**
         * 客服联系方式：type 为 facebook / line / discord / cooperateEmail
         */
        public static class SupportsBean {
            private String type;
            private String workTime;
            private String url;

            public String getType() {
                return type;
            }

            public String getWorkTime() {
                return workTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
