/*
 * Stand-in for the Zopim chat SDK's PreChatForm (the SDK is not served here): which fields the
 * visitor is asked for before the chat. Only the members this app calls.
 */
package com.zopim.android.sdk.prechat;

public class PreChatForm {

    public enum Field {
        NOT_REQUIRED
    }

    private PreChatForm() {
    }

    public static class Builder {

        public Builder name(Field field) {
            return this;
        }

        public Builder email(Field field) {
            return this;
        }

        public Builder phoneNumber(Field field) {
            return this;
        }

        public Builder message(Field field) {
            return this;
        }

        /**
         * Every field this app sets is NOT_REQUIRED, so the form asks for nothing.
         */
        public PreChatForm build() {
            return new PreChatForm();
        }
    }
}
