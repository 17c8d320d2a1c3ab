/*
 * Decides whether to show the expired-device popup and connects its buttons to renewal navigation,
 * rewarded-video ads and a result dialog. checkPadExpired reads the popup data from the
 * PadActivityConfigManager singleton, works out whether the ad button is shown through
 * isShowAdsBtn, and passes callbacks to PadExpiredHelper.tipDialog. Those callbacks lead to
 * playAds or to one of the two jumpRenewal overloads. playAds either shows rewardDialog with a
 * server error or calls adsVideoView, which builds a request with createAdsVideoRequest, loads and
 * plays the ad, and reports the click. The static mRewardDialog field holds one reward dialog, so
 * showing a new one first dismisses the old one.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.ads.manager.AdsVideoManager;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.bean.AdsResultBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.adsapi.constant.AdsType;
import com.brivitor.adsapi.manager.PadActivityConfigManager;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.helper.AdsTipHelper;
import com.brivitor.baseads.interfact.AdsListener;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.DialogDismissListener;
import com.brivitor.basepay.helper.PadExpiredHelper;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.deviceapi.manager.PadStatusManager;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers use the class without creating an instance; mRewardDialog is
 * its only state.
 */
public class PadExpiredPayTipHelper {
    /**
     * Returns false and shows nothing when the expire info is null, when its pop info is null, or
     * when PadExpireTipDateHelper.isDialog() is false. Otherwise it hands the popup to tipDialog
     * and returns true; dismissListener is passed to tipDialog unchanged.
     */
    public static boolean checkPadExpired(Activity context, PadExpiredHelper.OnExpiredListener listener, DialogDismissListener dismissListener) {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDtoBean = PadActivityConfigManager.getInstance().getPadExpireds();
        if (padExpireInfoAndPopInfoDtoBean == null) {
            return false;
        }
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PopInfoDtoBean popInfoDtoBean = padExpireInfoAndPopInfoDtoBean.getPopInfoDto();
        if (popInfoDtoBean==null){
            return false;
        }
        PadExpiredHelper padExpiredHelper = new PadExpiredHelper();
        // The first expiring pad only feeds isShowAdsBtn here, and that method returns false for
        // null, so a missing pad just hides the ad button.
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean resultInfoBean = PadActivityConfigManager.getInstance().getFirstPad();
        // The date gate runs after both null checks; whichever check fails first, the caller gets
        // false and no dialog appears.
        if(!PadExpireTipDateHelper.isDialog())return false;
        // The value is read once and captured by every callback below, so the renewal labels
        // chosen later come from the state at the time the popup opened.
        boolean isFree = PadActivityConfigManager.getInstance().isFreeTypeDialog();
        LoggerDebug.i("PadExpiredPayTipHelper","是否为体验："+isFree);
        boolean isShowPlayVideo=isShowAdsBtn(resultInfoBean);
        //弹窗
        padExpiredHelper.tipDialog(context, isFree, popInfoDtoBean.getPopMessage(), popInfoDtoBean.getBuyButtonMessage(), PadActivityConfigManager.getInstance().padAdsTitle(),PadActivityConfigManager.getInstance().couponTitle(),isShowPlayVideo,String.valueOf(PadActivityConfigManager.getInstance().getPopActivitiesId()) , PadActivityConfigManager.getInstance().getCoupons(), new PadExpiredHelper.OnExpiredListener() {
            @Override
            public void onAdsVideo() {
                // Uses the same activity the popup was shown on, so any error dialog or ad opens
                // over it.
                playAds(context);
            }

            @Override
            public void onReceive() {

            }

            @Override
            public void onRewal(List<String> couponId) {
                //多券情况 无新人券选择默认第一张券
                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean bean=null;
                String id="";
                String selectedId="";
                // Only the first entry counts; a null or empty list skips to the fallback with
                // selectedId left empty.
                if (couponId!=null&&couponId.size()>0){
                    selectedId=couponId.get(0);
                    bean=PadActivityConfigManager.getInstance().getPadByCupon(selectedId);
                }
                if (bean==null){
                    PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponListDTOBean=PadActivityConfigManager.getInstance().getFirstPadByCoupon();
                    // Expects getSupportPadList() to hold at least one entry, because get(0) is
                    // read without a size check.
                    if (couponListDTOBean!=null) bean=couponListDTOBean.getSupportPadList().get(0);
                }else {
                    // The id is set only on this path, so a coupon is sent only together with the
                    // pad it matched.
                    id=selectedId;
                }
                if (bean!=null){
                    //多券逻辑：优先跳转
                    jumpRenewal(context,bean,isFree,id);
                }else {
                    // Goes to the PadExpireTimeDtoListBean overload; if there is no first pad
                    // either, that overload receives null and opens the general renewal route.
                    jumpRenewal(context,PadActivityConfigManager.getInstance().getFirstPad(),isFree,id);
                }
            }

            @Override
            public void onRewal(String padCode, String couponId) {
                String id=couponId;
                //单券逻辑：必须tips上存在指定id,
                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean bean= PadActivityConfigManager.getInstance().getPadByCupon(padCode);
                if (bean!=null){
                    jumpRenewal(context,bean,isFree,id);
                }else {
                    PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponListDTOBean=PadActivityConfigManager.getInstance().getFirstPadByCoupon();
                    if (couponListDTOBean!=null){
                        //取到机型
                        bean=couponListDTOBean.getSupportPadList().get(0);
                        //券置空
                        id="";
                    }
                    //降级处理
                    if (bean!=null){
                        jumpRenewal(context,bean,isFree,id);
                    }else {
                        //无可用机型时跳转第一台设备的续费
                        jumpRenewal(context,PadActivityConfigManager.getInstance().getFirstPad(),isFree,id);
                    }
                }
            }
        },PadExpireTipDateHelper.isCheckTodayTip(),dismissListener);
        // true means the popup was requested, not that the user acted on it.
        return true;
    }

    /**
     * Returns false for a null bean. Free pads (judged by grade) show the button unless
     * AdConfig.isDisableExpDevices() is true; every other pad shows it unless AdConfig.isDisableAd
     * rejects its classify value.
     */
    public static boolean isShowAdsBtn(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean bean){
        if (bean==null){
            return false;
        }
        boolean isShow=false;
        boolean platform=AdConfig.isDisableExpDevices();
        if(PadStatusManager.isFreePad(bean.getPadGrade())){
            isShow=!platform;
        }else {
            int padclassify=bean.getPadClassify();
            isShow=!AdConfig.isDisableAd(padclassify);
        }
        return isShow;
    }

    /**
     * Shows the error dialog in place of an ad only when the popup is of the free type and the
     * first advertise entry has a non-empty error code. Every other case, including a null or
     * empty list or a null first entry, loads the video.
     */
    public static void playAds(Activity activity) {
        List<PadAdsConfigBean.ResultInfoBean.TastePadAdvertiseDtoListBean> list = PadActivityConfigManager.getInstance().getPadAdvertiseDtoListBeans();
        if (PadActivityConfigManager.getInstance().isFreeTypeDialog()) {
            if (list != null && list.size() > 0) {
                if (PadActivityConfigManager.getInstance().isFreeTypeDialog()) {
                    PadAdsConfigBean.ResultInfoBean.TastePadAdvertiseDtoListBean beans = list.get(0);
                    if (beans != null) {
                        if (!StringUtil.isEmpty(beans.getErrorCode())) {
                            // The message may be empty; rewardDialog then shows "error" in its
                            // place.
                            String errorMsg=beans.getErrorMessage();
                            rewardDialog(activity, errorMsg, false);
                            return;
                        }
                    }
                }

            }
        }
        adsVideoView(activity);
    }

    /**
     * Playback starts from onAdsLoaded, not right after loadAds. A load failure, a play failure
     * and a failed init all show the same load-fail dialog, while the other callbacks do nothing.
     */
    public static void adsVideoView(Activity mActivity) {
        AdsRequestBean requestBean=createAdsVideoRequest();
        AdsVideoManager.getInstance().loadAds(mActivity, requestBean, new AdsListener() {
            @Override
            public void onAdsClosed() {

            }

            @Override
            public void onAdsCompleted() {

            }

            @Override
            public void onAdsOpened() {

            }

            @Override
            public void onAdsLeftApplication() {

            }

            @Override
            public void onRewarded(AdsResultBean resultBean) {

            }

            @Override
            public void onRewardedFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onAdsLoaded() {
                AdsVideoManager.getInstance().play();
            }

            @Override
            public void onAdsStarted() {

            }

            @Override
            public void onAdsFailedToLoad(int errorCode) {
                new AdsTipHelper().adsVideoloadFailDialog(mActivity, false);
            }

            @Override
            public void onPlayFail(int errorCode) {
                new AdsTipHelper().adsVideoloadFailDialog(mActivity, false);
            }

            @Override
            public void onInitResult(boolean isSuccess) {
                if (!isSuccess) {
                    new AdsTipHelper().adsVideoloadFailDialog(mActivity, false);
                }
            }
        }, true);

        // createAdsVideoRequest returns null when none of its branches apply; the request still
        // went to loadAds above, but the click report is skipped.
        if (requestBean==null) return;
        AdsType adsType=requestBean.getAdsType();
        String platform="";
        if (adsType!=null){
            // platform stays empty when the request has no ads type, and it is reported that way.
            platform=adsType.getPlatform();
        }
        String id=AdsVideoManager.getInstance().getUnitId(requestBean);
        // The click is reported as soon as loading is requested, before the load succeeds or
        // fails.
        onAdsVideoClick(platform,id);

    }
    /**
    *上报广告视频点击
    *@param platform 广告平台
    *@param id 广告位id
    */
    public static void onAdsVideoClick(String platform,String id){
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", id);
        map.put("platform", platform);
        // HashMap accepts nulls, so a null id or platform goes into the event map as it is.
        BidDataBuiredManager.buired("app_ads", "click", "phone_expire", "PhoneList", map);
    }

    /**
     * Checks the AdConfig flags in the order Pangle, Unity, Google, and the first true one wins.
     * All three use posKey "0", and the Unity and Google requests also set type "1". For the first
     * two, custom data is the pad id as text, so with no first pad String.valueOf turns the null
     * Integer into "null". The Google branch sends userPadId instead and leaves custom data unset
     * when there is no pad.
     */
    public static AdsRequestBean createAdsVideoRequest() {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean padBean=PadActivityConfigManager.getInstance().getFirstPad();
        Integer padId=null;
        if (padBean!=null) padId=padBean.getPadId();
        if (AdConfig.isPangle()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsType.PANGLE_ADS);
            adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            adsRequestBean.setCustomData(String.valueOf(padId));
            adsRequestBean.setPosKey("0");
            return adsRequestBean;
        }
        else if (AdConfig.isUnity()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsType.UNITY_ADS);
            adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            adsRequestBean.setCustomData(String.valueOf(padId));
            adsRequestBean.setType("1");
            adsRequestBean.setPosKey("0");

            return adsRequestBean;
        }
        else if (AdConfig.isGoogle()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsType.GOOGLE_ADS);
            adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            if (padBean!=null){
                adsRequestBean.setCustomData(padBean.getUserPadId());
            }
            adsRequestBean.setType("1");
            adsRequestBean.setPosKey("0");
            return adsRequestBean;
        }
        // Fallback when no flag matches: the activity type from the manager becomes the request
        // type.
        String type = PadActivityConfigManager.getInstance().getActivityType();
        //后台广告调平台
        PadActivityConfigManager.getInstance().adsPlatform();
        String id = PadActivityConfigManager.getInstance().getPadAdsId();
        // Needs both a first pad and a non-empty ad id; otherwise the method returns null. This
        // request has no ad platform info or posKey, and padId+"" also gives "null" if the id is
        // null.
        if (padBean!=null&&!StringUtil.isEmpty(id)) {
            //先直接写Google广告
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsType.GOOGLE_ADS);
            adsRequestBean.setCustomData(padId+"");
            adsRequestBean.setUserId(UserCacheManager.getInstance().getUserId());
            adsRequestBean.setId(id);
            adsRequestBean.setLanguage(DeviceUtils.getLanguageType());
            adsRequestBean.setType(type);

            return adsRequestBean;
        }
        return null;
    }
    /**
     * Holds the reward dialog until rewardDialogDismiss succeeds; each rewardDialog call replaces
     * it.
     */
    private static CommonDialog mRewardDialog;

    /**
     * The title is the complete string when isSuccess is true and the error string otherwise, and
     * the confirm button dismisses the dialog. The width is 80% of the screen width, for example
     * 864 px on a 1080 px screen.
     */
    public static void rewardDialog(Context context, String msg, boolean isSuccess) {
        // Closes any earlier reward dialog first so that two never stack and the field never loses
        // track of one that is still open.
        rewardDialogDismiss();
        mRewardDialog = new CommonDialog.Builder(context).setContentView(R.layout.basecomp_dialog_single_default).setWidth((int) (UIUtils.getScreenWidth(context) * 0.8)).setText(R.id.tv_title, isSuccess ? context.getResources().getString(com.brivitor.device.R.string.complete_n) : context.getResources().getString(com.brivitor.device.R.string.error)).setOnClick(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialogDismiss();
            }
        }).show();
        // The content view is looked up on the dialog just shown and stored, so it must come after
        // show().
        TextView tvContent=(TextView) mRewardDialog.getView(R.id.tv_content);
        // A null or empty message becomes "error" before rendering, so the content is never blank.
        msg=StringUtil.isEmpty(msg)?"error":msg;
        // The message is rendered as rich text into tv_content, with no-op link callbacks.
        RichText.from(msg)
                .linkFix(new LinkFixCallback() {
                    @Override
                    public void fix(LinkHolder holder) {

                    }
                })
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        return false;
                    }
                })

                .into(tvContent);

    }

    /**
     * The field is cleared only after dismiss returns. If dismiss throws, the error is logged and
     * the field keeps the old dialog, so the next call tries again.
     */
    public static void rewardDialogDismiss() {
        if (mRewardDialog != null) {
            try {
                mRewardDialog.dismiss();
                mRewardDialog=null;
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }

        }
    }
    /**
     * On the Google app channel, both branches open a web renewal URL from
     * PadRenewUrlArgCreateHelper with the gp_click label. Other channels open the goods plan for
     * this pad with the coupon id, or, when there is no pad, route to /app/renewal with the coupon
     * id. isFreeTrial picks popup_free_trial_renew or popup_normal_phone_renew.
     */
    public static void jumpRenewal(Activity activity, PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean bean, boolean isFreeTrial, String id) {
        if (bean != null) {
            if (ChannelManager.getInstance().isGoogleApp()) {
                String url= PadRenewUrlArgCreateHelper.getRenewUrl(bean,id);
                PageUtmArgBean pageUtmArgBean=new PageUtmArgBean("phone_expire", "gp_click",isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", false,false);
                WebJumpManager.jumpUrl(activity, new WebRequestBean("",url,false,false),pageUtmArgBean);
            }else {
                // Copies the pad code, classify, grade, name and remaining millis into a renewal
                // pay request marked with the expired-notify popup entry type.
                PayPropertyBean payPropertyBean = new PayPropertyBean(false, EnterPayType.POP_AUDO_EXPIRED_NOTIFY_TYPE.getType(), PayType.RENEW.getType(), bean.getPadCode(), bean.getPadClassify(), bean.getPadGrade(), bean.getPadName(), bean.getRemainderMillis());
                payPropertyBean.setCouponId(id);
                PageUtmArgBean pageUtmArgBean = new PageUtmArgBean("phone_expire", "click", isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", true, false);
                PayJumpManager.jumGoodsPlan(activity, payPropertyBean, pageUtmArgBean);
            }
        } else {
            if (ChannelManager.getInstance().isGoogleApp()) {
                String url= PadRenewUrlArgCreateHelper.getRenewUrl(bean,id);
                PageUtmArgBean pageUtmArgBean=new PageUtmArgBean("phone_expire", "gp_click",isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", false,false);
                WebJumpManager.jumpUrl(activity, new WebRequestBean("",url,false,false),pageUtmArgBean);
            }else {
                PageUtmArgBean pageUtmArgBean = new PageUtmArgBean("phone_expire", "click", isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", true,false);
                // 405 is passed to ARouter as the request code, so the result comes back to the
                // activity's onActivityResult.
                ARouter.getInstance().build("/app/renewal").withSerializable("page_utm_arg", pageUtmArgBean).withString("couponId", id).navigation(activity, 405);
            }
        }
    }
      /**
       * Same routing as the SupportPadListBean overload, for the expiring-pad bean; the popup
       * callbacks use it when no coupon-supported pad is found.
       */
      public static void jumpRenewal(Activity activity, PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean bean, boolean isFreeTrial,String id) {
        if (bean != null) {
            if (ChannelManager.getInstance().isGoogleApp()) {
                String url= PadRenewUrlArgCreateHelper.getRenewUrl(bean,id);
                PageUtmArgBean pageUtmArgBean=new PageUtmArgBean("phone_expire", "gp_click",isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", false,false);
                WebJumpManager.jumpUrl(activity, new WebRequestBean("",url,false,false),pageUtmArgBean);
            }else {
                PayPropertyBean payPropertyBean = new PayPropertyBean(false, EnterPayType.POP_AUDO_EXPIRED_NOTIFY_TYPE.getType(), PayType.RENEW.getType(), bean.getPadCode(), bean.getPadClassify(), bean.getPadGrade(), bean.getPadName(), bean.getRemainderMillis());
                payPropertyBean.setCouponId(id);
                PageUtmArgBean pageUtmArgBean = new PageUtmArgBean("phone_expire", "click", isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", true, false);
                PayJumpManager.jumGoodsPlan(activity, payPropertyBean, pageUtmArgBean);
            }
        } else {
            if (ChannelManager.getInstance().isGoogleApp()) {
                String url= PadRenewUrlArgCreateHelper.getRenewUrl(bean,id);
                PageUtmArgBean pageUtmArgBean=new PageUtmArgBean("phone_expire", "gp_click",isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", false,false);
                WebJumpManager.jumpUrl(activity, new WebRequestBean("",url,false,false),pageUtmArgBean);
            }else {
                PageUtmArgBean pageUtmArgBean = new PageUtmArgBean("phone_expire", "click", isFreeTrial ? "popup_free_trial_renew" : "popup_normal_phone_renew", true,false);
                ARouter.getInstance().build("/app/renewal").withSerializable("page_utm_arg", pageUtmArgBean).withString("couponId", id).navigation(activity, 405);
            }
        }
    }
}
