/*
 * Stand-in for the Zopim chat SDK's ZopimChat (the SDK is not served here). It keeps the visitor
 * info and the session settings for the stand-in ZopimChatActivity; there is no chat service.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;

public class ZopimChat {

    private static VisitorInfo visitorInfo;

    private ZopimChat() {
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public static class SessionConfig {
        private PreChatForm preChatForm;
        private String department;

        public SessionConfig preChatForm(PreChatForm preChatForm) {
            this.preChatForm = preChatForm;
            return this;
        }

        public SessionConfig department(String department) {
            this.department = department;
            return this;
        }

        public String getDepartment() {
            return department;
        }
    }
}
