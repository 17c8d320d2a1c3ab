/*
 * Declares static, parameterless tracking hooks for order flows, one for each pairing of action
 * and payment label, so a caller records an event just by invoking the matching method. The
 * actions are free, renew and add_new, and the labels are code, google and paypal.
 */
package com.brivitor.pay.helper;

import com.brivitor.aop.annotation.BuriedTrace;

// Bodies stay empty: the BuriedTrace aspect reports each call.
public class PayBuiredHelper {
    /**
     * This is the only free action; it is reported under the code label and the ApplyForAFreeTrial
     * screen.
     */
    @BuriedTrace(category = "order", label = "code",
            action = "free", scrren = "ApplyForAFreeTrial")
    public static void applyExpiredPadByCode(){}

    /**
     * The three renew hooks differ only in their label and screen values.
     */
    @BuriedTrace(category = "order", label = "code",
            action = "renew", scrren = "CodePay")
    public static void renwalPadByCode(){}
    @BuriedTrace(category = "order", label = "google",
            action = "renew", scrren = "GooglePay")
    public static void renwalPadByGooglePay(){}
    @BuriedTrace(category = "order", label = "paypal",
            action = "renew", scrren = "PayPalPay")
    public static void renwalPadByPayPal(){}


    //buy new pad
    @BuriedTrace(category = "order", label = "paypal",
            action = "add_new", scrren = "PayPalPay")
    public static void buyNewPadByPayPal(){}
    @BuriedTrace(category = "order", label = "google",
            action = "add_new", scrren = "GooglePay")
    public static void buyNewPadByGooglePay(){}
    @BuriedTrace(category = "order", label = "code",
            action = "add_new", scrren = "CodePay")
    public static void buyNewPadByCode(){}
}
