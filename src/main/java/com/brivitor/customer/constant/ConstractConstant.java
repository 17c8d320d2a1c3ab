/*
 * Defines four string type keys, one each for cooperation email, Facebook, Discord and LINE.
 */
package com.brivitor.customer.constant;

public class ConstractConstant {

    public static final String COOPERATE_EMAIL_TYPE = "cooperateEmail";
    public static final String FACEBOOK_TYPE = "facebook";
    public static final String DISCORD_TYPE = "discord";
    public static final String LINE_TYPE = "line";
}
