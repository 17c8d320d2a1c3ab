/*
 * Builds the renewal page URL for one device entry. It copies the entry's code, name, user id,
 * level, grade, remaining time, expiry fields and a coupon id into a PadRenewArg, then has
 * RenewalUrlArgHelper encode them onto a base address. The two overloads do the same copy for two
 * bean types, an expiring entry and an entry supported by a coupon. When DeviceUtils.isDebug() is
 * true the test base address is used, and otherwise the production one.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.basepay.bean.PadRenewArg;
import com.brivitor.basepay.helper.RenewalUrlArgHelper;

public class PadRenewUrlArgCreateHelper {

    /**
     * The remaining day count goes into leftOnlineTime, and PadClassify goes into padLevel.
     * Numeric remaining-time values become text through String.valueOf, so 3 becomes "3", while
     * the expiry-disable values pass through as they are.
     */
    public static String getRenewUrl(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean padExpireTimeDtoListBean, String couponId) {
        PadRenewArg padRenewArg = new PadRenewArg();
        padRenewArg.setPadCode(padExpireTimeDtoListBean.getPadCode());
        padRenewArg.setPadName(padExpireTimeDtoListBean.getPadName());
        padRenewArg.setUserPadId(padExpireTimeDtoListBean.getUserPadId());
        padRenewArg.setPadLevel(padExpireTimeDtoListBean.getPadClassify());
        padRenewArg.setPadGrade(padExpireTimeDtoListBean.getPadGrade());
        padRenewArg.setLeftOnlineTime(String.valueOf(padExpireTimeDtoListBean.getLeftTimeInDay()));
        padRenewArg.setLeftTimeInHour(String.valueOf(padExpireTimeDtoListBean.getLeftTimeInHour()));
        padRenewArg.setLeftTimeInMinute(String.valueOf(padExpireTimeDtoListBean.getLeftTimeInHour()));
        padRenewArg.setExpireFlag(padExpireTimeDtoListBean.getExpireFlag());
        padRenewArg.setExpireDisableInDay(padExpireTimeDtoListBean.getExpireDisableInDay());
        padRenewArg.setExpireDisableInHour(padExpireTimeDtoListBean.getExpireDisableInHour());
        padRenewArg.setExpireDisableInMinute(padExpireTimeDtoListBean.getExpireDisableInMinute());
        padRenewArg.setExpireDisableInMinute(padExpireTimeDtoListBean.getExpireDisableInMinute());
        padRenewArg.setExpireDisableInSecond(padExpireTimeDtoListBean.getExpireDisableInSecond());
        padRenewArg.setCouponId(couponId);
        String baseUrl;
        // The debug check selects only the base address; the arguments are the same either way.
        if (DeviceUtils.isDebug()) {
            baseUrl = "https://test.renew.example/app/renew";
        } else {
            baseUrl = "https://www.renew.example/app/renew";
        }

        // Encoding the arguments onto the address is done entirely by RenewalUrlArgHelper.
        return RenewalUrlArgHelper.getRenewalUrlArg(baseUrl, padRenewArg);
    }


    /**
     * Copies a coupon's supported entry with exactly the same field mapping as the overload above.
     * A change to the mapping in one overload needs the same change in the other to keep both URLs
     * alike.
     */
    public static String getRenewUrl(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean supportPadListBean, String couponId) {
        PadRenewArg padRenewArg = new PadRenewArg();
        padRenewArg.setPadCode(supportPadListBean.getPadCode());
        padRenewArg.setPadName(supportPadListBean.getPadName());
        padRenewArg.setUserPadId(supportPadListBean.getUserPadId());
        padRenewArg.setPadLevel(supportPadListBean.getPadClassify());
        padRenewArg.setPadGrade(supportPadListBean.getPadGrade());
        padRenewArg.setLeftOnlineTime(String.valueOf(supportPadListBean.getLeftTimeInDay()));
        padRenewArg.setLeftTimeInHour(String.valueOf(supportPadListBean.getLeftTimeInHour()));
        padRenewArg.setLeftTimeInMinute(String.valueOf(supportPadListBean.getLeftTimeInHour()));
        padRenewArg.setExpireFlag(supportPadListBean.getExpireFlag());
        padRenewArg.setExpireDisableInDay(supportPadListBean.getExpireDisableInDay());
        padRenewArg.setExpireDisableInHour(supportPadListBean.getExpireDisableInHour());
        padRenewArg.setExpireDisableInMinute(supportPadListBean.getExpireDisableInMinute());
        padRenewArg.setExpireDisableInMinute(supportPadListBean.getExpireDisableInMinute());
        padRenewArg.setExpireDisableInSecond(supportPadListBean.getExpireDisableInSecond());
        padRenewArg.setCouponId(couponId);
        String baseUrl;
        // Uses the same base-address choice as the overload above.
        if (DeviceUtils.isDebug()) {
            baseUrl = "https://test.renew.example/app/renew";
        } else {
            baseUrl = "https://www.renew.example/app/renew";
        }

        return RenewalUrlArgHelper.getRenewalUrlArg(baseUrl, padRenewArg);
    }
}
