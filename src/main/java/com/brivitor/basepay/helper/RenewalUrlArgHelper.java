/*
 * Builds a renewal URL by appending the fields of a PadRenewArg to a base url as query parameters.
 * Each field is added only when non-empty, always in the same fixed order from padCode to
 * couponId. Values are appended exactly as returned, with no encoding. An empty url or a null
 * padRenewArg yields an empty string.
 */
package com.brivitor.basepay.helper;

import android.text.TextUtils;

import com.brivitor.basepay.bean.PadRenewArg;

public class RenewalUrlArgHelper {

    public static String getRenewalUrlArg(String url, PadRenewArg padRenewArg) {
        // The buffer stays empty unless both inputs pass the check below, which is how the
        // empty-string result arises.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(url) && padRenewArg != null) {
            stringBuffer.append(url);
            // All eighteen getters are read up front; each value is then checked with
            // TextUtils.isEmpty, which treats null and empty alike.
            String padCode = padRenewArg.getPadCode();
            String padName = padRenewArg.getPadName();
            String userPadId = padRenewArg.getUserPadId();
            String padLevel = padRenewArg.getPadLevel();
            String padGrade = padRenewArg.getPadGrade();
            String idcCode = padRenewArg.getIdcCode();
            String padGrantStatus = padRenewArg.getPadGrantStatus();
            String maintStatus = padRenewArg.getMaintStatus();
            String faultStatus = padRenewArg.getFaultStatus();
            String leftOnlineTime = padRenewArg.getLeftOnlineTime();
            String leftTimeInHour = padRenewArg.getLeftTimeInHour();
            String leftTimeInMinute = padRenewArg.getLeftTimeInMinute();
            String expireFlag = padRenewArg.getExpireFlag();
            String expireDisableInDay = padRenewArg.getExpireDisableInDay();
            String expireDisableInHour = padRenewArg.getExpireDisableInHour();
            String expireDisableInMinute = padRenewArg.getExpireDisableInMinute();
            String expireDisableInSecond = padRenewArg.getExpireDisableInSecond();
            String couponId = padRenewArg.getCouponId();
            // A url gets a ? only if it has none, and every parameter below starts with &. So
            // pay/renew with padCode P1 becomes pay/renew?&padCode=P1, while pay/renew?a=1 becomes
            // pay/renew?a=1&padCode=P1.
            if (!url.contains("?")) {
                stringBuffer.append("?");
            }
            // A field left empty is skipped entirely, so no dangling padCode= appears.
            if (!TextUtils.isEmpty(padCode)) {
                stringBuffer.append("&");
                stringBuffer.append("padCode" + "=" + padCode);
            }
            if (!TextUtils.isEmpty(padName)) {
                stringBuffer.append("&");
                stringBuffer.append("padName" + "=" + padName);
            }
            if (!TextUtils.isEmpty(userPadId)) {
                stringBuffer.append("&");
                stringBuffer.append("userPadId" + "=" + userPadId);
            }
            if (!TextUtils.isEmpty(padLevel)) {
                stringBuffer.append("&");
                stringBuffer.append("padLevel" + "=" + padLevel);
            }

            // padGrade is sent separately from padLevel; both are strings here and pass through
            // unchanged.
            if (!TextUtils.isEmpty(padGrade)) {
                stringBuffer.append("&");
                stringBuffer.append("padGrade" + "=" + padGrade);
            }
            if (!TextUtils.isEmpty(idcCode)) {
                stringBuffer.append("&");
                stringBuffer.append("idcCode" + "=" + idcCode);
            }
            if (!TextUtils.isEmpty(padGrantStatus)) {
                stringBuffer.append("&");
                stringBuffer.append("padGrantStatus" + "=" + padGrantStatus);
            }
            if (!TextUtils.isEmpty(maintStatus)) {
                stringBuffer.append("&");
                stringBuffer.append("maintStatus" + "=" + maintStatus);
            }
            if (!TextUtils.isEmpty(faultStatus)) {
                stringBuffer.append("&");
                stringBuffer.append("faultStatus" + "=" + faultStatus);
            }
            // The remaining-time fields go as three separate values, in the order online time,
            // hours, minutes.
            if (!TextUtils.isEmpty(leftOnlineTime)) {
                stringBuffer.append("&");
                stringBuffer.append("leftOnlineTime" + "=" + leftOnlineTime);
            }
            if (!TextUtils.isEmpty(leftTimeInHour)) {
                stringBuffer.append("&");
                stringBuffer.append("leftTimeInHour" + "=" + leftTimeInHour);
            }
            if (!TextUtils.isEmpty(leftTimeInMinute)) {
                stringBuffer.append("&");
                stringBuffer.append("leftTimeInMinute" + "=" + leftTimeInMinute);
            }
            if (!TextUtils.isEmpty(expireFlag)) {
                stringBuffer.append("&");
                stringBuffer.append("expireFlag" + "=" + expireFlag);
            }
            // The expiry-disable countdown likewise goes as day, hour, minute and second fields,
            // each skipped on its own when empty.
            if (!TextUtils.isEmpty(expireDisableInDay)) {
                stringBuffer.append("&");
                stringBuffer.append("expireDisableInDay" + "=" + expireDisableInDay);
            }
            if (!TextUtils.isEmpty(expireDisableInHour)) {
                stringBuffer.append("&");
                stringBuffer.append("expireDisableInHour" + "=" + expireDisableInHour);
            }
            if (!TextUtils.isEmpty(expireDisableInMinute)) {
                stringBuffer.append("&");
                stringBuffer.append("expireDisableInMinute" + "=" + expireDisableInMinute);
            }
            if (!TextUtils.isEmpty(expireDisableInSecond)) {
                stringBuffer.append("&");
                stringBuffer.append("expireDisableInSecond" + "=" + expireDisableInSecond);
            }

            // couponId comes last; a request with no coupon simply leaves it out.
            if (!TextUtils.isEmpty(couponId)) {
                stringBuffer.append("&");
                stringBuffer.append("couponId" + "=" + couponId);
            }
        }
        // With valid inputs but every field empty, the result is the url plus at most a trailing
        // ?, for example pay/renew?.
        return stringBuffer.toString();
    }
}
