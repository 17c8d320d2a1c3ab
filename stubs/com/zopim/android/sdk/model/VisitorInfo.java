/*
 * Stand-in for the Zopim chat SDK's VisitorInfo (the SDK is not served here): the visitor's name
 * and email shown in the chat. Only the members this app calls.
 */
package com.zopim.android.sdk.model;

public class VisitorInfo {

    private final String name;
    private final String email;

    private VisitorInfo(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
