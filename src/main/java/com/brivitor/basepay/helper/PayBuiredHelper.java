/*
 * Empty static methods, each carrying only a BuriedTrace annotation that names one ordering path:
 * a free trial by code, or a renewal or new purchase paid by code, Google Pay or PayPal. The
 * bodies do nothing, so any effect of calling one comes from how that annotation is handled.
 */
package com.brivitor.basepay.helper;

import com.brivitor.aop.annotation.BuriedTrace;

public class PayBuiredHelper {

    @BuriedTrace(action = "free", category = "order", scrren = "ApplyForAFreeTrial", label = "code")
    public static void applyExpiredPadByCode() {
    }

    /**
     * Renewals share action renew and new purchases share add_new; scrren and label change with
     * the pay channel.
     */
    @BuriedTrace(action = "renew", category = "order", scrren = "CodePay", label = "code")
    public static void renwalPadByCode() {
    }

    @BuriedTrace(action = "renew", category = "order", scrren = "GooglePay", label = "google")
    public static void renwalPadByGooglePay() {
    }

    @BuriedTrace(action = "renew", category = "order", scrren = "PayPalPay", label = "paypal")
    public static void renwalPadByPayPal() {
    }

    @BuriedTrace(action = "add_new", category = "order", scrren = "PayPalPay", label = "paypal")
    public static void buyNewPadByPayPal() {
    }

    @BuriedTrace(action = "add_new", category = "order", scrren = "GooglePay", label = "google")
    public static void buyNewPadByGooglePay() {
    }

    @BuriedTrace(action = "add_new", category = "order", scrren = "CodePay", label = "code")
    public static void buyNewPadByCode() {
    }

}
