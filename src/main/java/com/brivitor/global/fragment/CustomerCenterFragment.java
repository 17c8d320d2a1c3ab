/*
 * Shows a customer-service screen with Facebook, Line and WeChat contact rows and a Zopim chat
 * entry, and sets the user's identity in the Zendesk and Zopim SDKs. initView looks up the views,
 * initData pushes the identity, and onResume shows or hides the Facebook and Line rows from
 * Constant flags. When the fragment becomes visible with its view in place, a server config query
 * sets the WeChat account, the work-time text and the two row switches, and any failure hides all
 * the rows. processClick opens the matching app or web page, copies the WeChat account, or starts
 * the chat.
 */
package com.brivitor.global.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.util.ServerConfigHelper;
import com.zendesk.util.StringUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.base.BaseFragment;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.StringUtil;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

/**
 * use the {@link CustomerCenterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CustomerCenterFragment extends BaseFragment {
    /**
     * Label given to the plain-text clip when the WeChat account is copied.
     */
    public static final String WetChat_Copy_KEY = "wetChat_copy_lab";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CommonDialog mCommonDialog;
    /**
     * Stays null until the config query succeeds; the WeChat copy branch puts this value on the
     * clipboard.
     */
    private String mWechatAccount;
    private View pop;
    private TextView mTvWorkTime;

    private View mFacebookLayout;
    private View mLineLayout;
    private View mWechatLayout;
    /**
     * Cached in initView and used by the intent builders to look up installed apps.
     */
    private PackageManager packageManager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CustomerCenterFragment.
     */
    public static CustomerCenterFragment newInstance(String param1, String param2) {
        CustomerCenterFragment fragment = new CustomerCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queries the service-time setting and applies the resultInfo fields to the views. Both
     * failure callbacks end in hiddenView, and onConfigFinish does nothing.
     */
    private void getConfigData() {
        ServerConfigHelper.getInstance().queryServiceTimeSetting(getContext(), new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigFali(JSONObject jsonObject) {
                hiddenView();
            }

            @Override
            public void onConfigError(int errCode, String desStr) {
                hiddenView();
            }

            @Override
            public void onConfigSuccessed(JSONObject jsonObject) {
                Log.i("sample_tag", jsonObject.toString());
                try {
                    // fastjson's getJSONObject returns null for a missing key, so a response
                    // without resultInfo throws here, and the catch then hides every row.
                    String wechatAccount = jsonObject.getJSONObject("resultInfo").getString("wechatAccount");
                    mWechatAccount = wechatAccount;
                    // The WeChat row appears only for a non-empty account.
                    if (!StringUtil.isEmpty(mWechatAccount)) {
                        mWechatLayout.setVisibility(View.VISIBLE);
                    } else {
                        mWechatLayout.setVisibility(View.GONE);
                    }

                    String workTime = jsonObject.getJSONObject("resultInfo").getString("workTime");
                    if (!StringUtil.isEmpty(workTime)) {
                        mTvWorkTime.setText(workTime);
                    } else {
                        mTvWorkTime.setText("");
                    }

                    String fbSwitch = jsonObject.getJSONObject("resultInfo").getString("csFBSwitch");
                    if (!StringUtil.isEmpty(fbSwitch)) {
                        // Only the exact string "1" shows the row; "0", "true" or " 1" hide it.
                        // csLineSwitch below follows the same rule.
                        mFacebookLayout.setVisibility(fbSwitch.equals("1") ? View.VISIBLE : View.GONE);
                    } else {
                        mFacebookLayout.setVisibility(View.GONE);
                    }
                    String lineSwitch = jsonObject.getJSONObject("resultInfo").getString("csLineSwitch");
                    if (!StringUtil.isEmpty(lineSwitch)) {
                        mLineLayout.setVisibility(lineSwitch.equals("1") ? View.VISIBLE : View.GONE);
                    } else {
                        mLineLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception, including one from a missing resultInfo, falls back to hiding
                    // all rows and clearing the work time.
                    hiddenView();
                }
            }

            @Override
            public void onConfigFinish(JSONObject jsonObject) {
            }
        });
    }

    /**
     * Hides all three contact rows and blanks the work time; used whenever the config cannot be
     * applied.
     */
    private void hiddenView() {
        mFacebookLayout.setVisibility(View.GONE);
        mLineLayout.setVisibility(View.GONE);
        mWechatLayout.setVisibility(View.GONE);
        mTvWorkTime.setText("");
    }

    private Intent newFacebookIntent(PackageManager pm, String url) {
        Intent intent = null;
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception e) {
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    /**
     * Builds an ACTION_VIEW intent for the given Line URL; a failed lookup of the Line app package
     * is ignored and the intent still points at url.
     */
    private Intent newLineIntent(PackageManager pm, String url) {
        Intent intent = null;
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("jp.naver.line.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse(url);
            }
        } catch (Exception e) {
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    /**
     * The visitor name is the nickname, or "Brivitor" when there is none, then LA_ or TW_ from
     * isLosIdc, then userId. For example, with no nickname, userId 123 and a LOS idc, it is
     * "Brivitor_LA_123".
     */
    private void updateIdentityInSdks() {
        // All three values default to an empty string, so a missing userId gives a name ending in
        // an underscore, for example "Brivitor_TW_".
        final String userName = SpCache.getInstance(mContext).get("nickName", "");
        final String userEmail = SpCache.getInstance(mContext).get("userEmail", "");
        final String userId = SpCache.getInstance(mContext).get("userId", "");
        // The email passes through StringUtil.convertMD5, and that result, not the raw address,
        // goes to both SDKs.
        String emailString = StringUtil.convertMD5(userEmail);
        String visitorNickName=null;
        if (TextUtils.isEmpty(userName)) {
            if(IdcCacheManager.getInstance().isLosIdc()){
                visitorNickName= "Brivitor_"+"LA_"+userId;
            }else{
                visitorNickName= "Brivitor_"+"TW_"+userId;
            }
        }else{
            if(IdcCacheManager.getInstance().isLosIdc()){
                visitorNickName=userName+"_"+"LA_"+userId;
            }else{
                visitorNickName=userName+"_"+"TW_"+userId;
            }
        }
        // Exceptions from the Zendesk call are swallowed so that the Zopim visitor info is still
        // set afterwards.
        try{
            Zendesk.INSTANCE.setIdentity(new JwtIdentity(emailString));
        }catch(Exception e){

        }
        VisitorInfo.Builder builder;
        builder = new VisitorInfo.Builder()
                .email(emailString);

        if (StringUtils.hasLength(visitorNickName)) {
            builder.name(visitorNickName);
        }
        try{
            ZopimChat.setVisitorInfo(builder.build());
        }catch(Exception e){

        }
    }

    @Override
    protected void bindEvent() {
        C(mFacebookLayout);
        C(mLineLayout);
        C(mWechatLayout);
    }

    @Override
    protected void initData() {
        updateIdentityInSdks();
        // The WeChat row starts hidden, and only a successful config query with a non-empty
        // account shows it.
        mWechatLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView(View view) {
        mFacebookLayout = F(R.id.layout_facebook_chat);
        mLineLayout = F(R.id.layout_line_chat);
        mWechatLayout = F(R.id.layout_copy_wechat);
        mTvWorkTime = (TextView) F(R.id.tv_work_time);//工作时间
        // getContext() must be non-null at this point; the intent builders reuse this
        // PackageManager on every click.
        packageManager = getContext().getPackageManager();
        pop =  View.inflate(getContext(), R.layout.item_reaward_content_popupwindow, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // These Constant flags set the Facebook and Line rows on each resume. The config callback
        // sets the same rows from csFBSwitch and csLineSwitch, and whichever of the two runs last
        // decides what is shown.
        if (Constant.CONTRACT_FB_STATUS.equals("1")) {
            mFacebookLayout.setVisibility(View.VISIBLE);
        } else {
            mFacebookLayout.setVisibility(View.GONE);
        }

        if (Constant.CONTRACT_SWIOTCH_STATUS.equals("1")) {
            mLineLayout.setVisibility(View.VISIBLE);
        } else {
            mLineLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.layout_facebook_chat:
                // isfastClick() gates every click branch; a tap is acted on only when it returns
                // true.
                if (isfastClick()) {
                    String url= "https://www.facebook.com/exampleapp";
                    // startActivity throws ActivityNotFoundException when nothing can handle the
                    // URI; the catch keeps the tap from crashing the fragment.
                    Intent intent = newFacebookIntent(packageManager,url);
                    // Facebook logs its analytics event before launching, while the Line branch
                    // logs after.
                    BrivitorAnalyticsManager.logEvent(getActivity(),"app","contact","facebook",CustomerCenterFragment.class.getSimpleName());
                    if (intent != null) {
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.layout_line_chat:
                if (isfastClick()) {
                    String url="https://line.me/ti/p/exampleid";
                    Intent intent = newLineIntent(packageManager,url);
                    if (intent != null) {
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BrivitorAnalyticsManager.logEvent(getActivity(),"app","contact","line",CustomerCenterFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_copy_wechat:
                if (isfastClick()) {
                    // Copies mWechatAccount as plain text. A NullPointerException along the way
                    // shows the failure toast and returns before the success toast.
                    ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    try {
                        mClipboardManager.setPrimaryClip(ClipData.newPlainText(WetChat_Copy_KEY, mWechatAccount));
                        if (mClipboardManager.hasPrimaryClip()) {
                            ClipData clipData = mClipboardManager.getPrimaryClip();
                            ClipData.Item item = clipData.getItemAt(0);
                            item.getText();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        showLongToast(getResources().getString(R.string.copy_coupon_fail));
                        return;
                    }
                    showLongToast(mContext.getResources().getString(R.string.wechat_account_copy_sucess));
                }
                break;
            case R.id.layout_zank_chat:
                if (isfastClick()) {
                    try {
                        // Every pre-chat field is optional, so the form does not require input
                        // before the chat starts. An exception from building the config or
                        // launching is swallowed, and the event is still logged.
                        final PreChatForm preChatForm = new PreChatForm.Builder()
                                .name(PreChatForm.Field.NOT_REQUIRED)
                                .email(PreChatForm.Field.NOT_REQUIRED)
                                .phoneNumber(PreChatForm.Field.NOT_REQUIRED)
                                .message(PreChatForm.Field.NOT_REQUIRED)
                                .build();
                        ZopimChat.SessionConfig config = (ZopimChat.SessionConfig) new ZopimChat.SessionConfig().preChatForm(preChatForm).department("The date");
                        ZopimChatActivity.startActivity(mContext, config);
                    } catch (Exception e) {

                    }
                    BrivitorAnalyticsManager.logEvent(getActivity(),"app","contact","chat",CustomerCenterFragment.class.getSimpleName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The config is fetched each time the fragment becomes visible, but only once getView() is
        // non-null, because the callbacks write to the views found in initView.
        if (isVisibleToUser) {
            if (getView() != null) {
                getConfigData();
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_customer_center;
    }

}
