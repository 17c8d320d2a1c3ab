/*
 * Builds the customer support screen, which shows a working-hours line, a list of frequently asked
 * questions and shortcuts to outside chat channels. initView binds the views, pushes the cached
 * user's identity into the Zendesk and Zopim chat SDKs, and attaches an adapter to the question
 * list. Whenever the page becomes visible after its view exists, getConfigData requests the global
 * settings and asks the presenter for questions. The settings callback fills in the working time
 * or hides the contact row, and questionSuccess replaces the list and the "more" link. Taps on a
 * question or on the "more" label open a page in a browser or web view.
 */
package com.brivitor.customer.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.customer.QuestionAdapter;
import com.brivitor.customer.R;
import com.brivitor.customer.bean.QuestionBean;
import com.brivitor.customer.presenter.imp.SupportQuestionPresenterImp;
import com.brivitor.customer.view.SupportView;
import com.zendesk.util.StringUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

/**
 * 客服中心
 *
 */
@Route(path = "/customer_layer/customer_manager")
public class CustomerCenterFragment extends BaseMVPFragment implements SupportView, View.OnClickListener, QuestionAdapter.OnQuestionListsner {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView mTvWorkTime;
    public static final String WetChat_Copy_KEY = "wetChat_copy_lab";
    /**
     * WeChat account from the last successful settings load. It stays null until then, and
     * starWebChatChat copies whatever it holds.
     */
    private String mWechatAccount;
    private TextView mQuestionMoreTv;
    /**
     * Starts empty, so onClick falls back to its default help page until questionSuccess stores a
     * link from the server.
     */
    private String mQuestionMoreUrl = "";
    private View mFacebookLayout;
    private RecyclerView mQuestionRv;
    private QuestionAdapter mQuestionAdapter;
    private LinearLayoutManager mLayoutManager;
    private PackageManager packageManager;
    /**
     * List handed to the adapter in setQuestionList. Later refills go through the adapter's
     * deleteAllData and addData calls.
     */
    private List<QuestionBean.ResultInfoBean.SupportQuestionListsBean> questionListsBeanLis = new ArrayList<>();

    /**
     * getConfigData calls getQuestion on this presenter, so the annotation injection must have set
     * it before the page first becomes visible.
     */
    @InjectPresenter
    public SupportQuestionPresenterImp mSupportQuestionPresenterImp;

    public CustomerCenterFragment() {
        // Required empty public constructor
    }

    public static CustomerCenterFragment newInstance(String param1, String param2) {
        CustomerCenterFragment fragment = new CustomerCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_customer_center;
    }

    @BuriedTrace(action = "view", category = "page", label = "ContactUs", scrren = "ContactUs")
    @Override
    public void initView() {
        // Views must be bound before the click listeners and setQuestionList use them. The package
        // manager is cached for the chat intent builders.
        mFacebookLayout = findViewById(R.id.tv_facebook_contract);
        mTvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        mQuestionRv = (RecyclerView) findViewById(R.id.rv_question);
        packageManager = getContext().getPackageManager();
        mQuestionMoreTv = (TextView) findViewById(R.id.tv_question_more);
        setClickListener(mFacebookLayout, this);
        setClickListener(mQuestionMoreTv, this);
        // Identity is set here, before any chat screen can be opened from this page.
        updateIdentityInSdks();
        setQuestionList();
    }

    public void setQuestionList() {
        // Each call creates a new adapter over the same backing list and uses a vertical,
        // non-reversed layout.
        mQuestionAdapter = new QuestionAdapter(getContext(), questionListsBeanLis, R.layout.customer_item_question);
        mQuestionAdapter.setOnQuestionListsner(this);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mQuestionRv.setLayoutManager(mLayoutManager);
        mQuestionRv.setAdapter(mQuestionAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is created. The view check keeps
        // getConfigData from writing to views that are not yet bound.
        if (isVisibleToUser && getView() != null) {
            getConfigData();
        }
    }

    private void getConfigData() {
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(GlobalSettingBean globalSettingBeans) {
                // Any exception while reading the settings bean, such as a null bean, is handled
                // like a failed load and hides the contact row.
                try {
                    String WechatAccount = globalSettingBeans.getWechatAccount();
                    mWechatAccount = WechatAccount;
                    String workTime = globalSettingBeans.getWorkTime();
                    if (!StringUtil.isEmpty(workTime)) {
                        mTvWorkTime.setText(workTime);
                    } else {
                        // An empty working time clears the label, so an older value is not left on
                        // screen.
                        mTvWorkTime.setText("");
                    }
                } catch (Exception e) {
                    hiddenView();
                }
            }

            @Override
            public void onCinfigFail(int errorCode, String message) {
                hiddenView();
            }
        });
        // Issued right after the settings request, whatever that request's outcome.
        mSupportQuestionPresenterImp.getQuestion(getContext());

    }

    /**
     * Shared failure path: hides the Facebook row, clears the working time and writes "0" into the
     * global AppConstant status field.
     */
    private void hiddenView() {
        mFacebookLayout.setVisibility(View.GONE);
        mTvWorkTime.setText("");
        AppConstant.CONTRACT_ONLINE_STATUS = "0";
    }

    @BuriedTrace(action = "chat_click", category = "contact", label = "facebook", scrren = "ContactUs")
    public void startFacebookChat() {
        Intent facebookIntent = newFacebookIntent(packageManager, "https://www.facebook.com/exampleapp");
        if (facebookIntent != null) {
            // startActivity throws when no installed app can handle the intent. That failure is
            // only logged, so the tap does nothing.
            try {
                startActivity(facebookIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @BuriedTrace(action = "chat_click", category = "contact", label = "line", scrren = "CustomerCenterFragment")
    public void startLineChat() {
        Intent lineIntent = newLineIntent(packageManager, "https://line.me/ti/p/example_id");
        if (lineIntent != null) {
            try {
                startActivity(lineIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @BuriedTrace(action = "chat_click", category = "contact", label = "chat", scrren = "CustomerCenterFragment")
    public void starWebChatChat() {
        // Copies the WeChat account to the system clipboard. If a NullPointerException occurs, the
        // failure toast is shown and the method returns before the success toast.
        ClipboardManager clipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        try {
            clip = ClipData.newPlainText(WetChat_Copy_KEY, mWechatAccount);
            clipboard.setPrimaryClip(clip);
            if (clipboard.hasPrimaryClip()) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                item.getText();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            longToast(getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        longToast(mContext.getResources().getString(R.string.wechat_account_copy_sucess));
    }

    @BuriedTrace(action = "chat_click", category = "contact", label = "chat", scrren = "CustomerCenterFragment")
    public void starZankChat() {
        try {
            final PreChatForm preChatForm;
            // All four pre-chat fields are marked not required, so the form does not block
            // starting a chat.
            preChatForm = new PreChatForm.Builder()
                    .name(PreChatForm.Field.NOT_REQUIRED)
                    .email(PreChatForm.Field.NOT_REQUIRED)
                    .phoneNumber(PreChatForm.Field.NOT_REQUIRED)
                    .message(PreChatForm.Field.NOT_REQUIRED)
                    .build();
            // The cast turns the chained builder result back into SessionConfig, the type that
            // startActivity accepts.
            ZopimChat.SessionConfig config = (ZopimChat.SessionConfig) new ZopimChat.SessionConfig().preChatForm(preChatForm).department("The date");
            // Any exception from the chat SDK is swallowed, so a failure leaves the screen
            // unchanged.
            ZopimChatActivity.startActivity(mContext, config);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Both branches are gated by isFastClick, which drops rapid repeated taps on the same
        // control.
        int id = v.getId();
        if (id == R.id.tv_facebook_contract) {//facebook聊天
            if (!isFastClick()) {
                startFacebookChat();
            }
        } else if (id == R.id.tv_question_more) {//更多常见问题
            if (!isFastClick()) {
                // Called only for the trace annotation on userBookBuired, whose body is empty.
                userBookBuired();
                if (StringUtil.isEmpty(mQuestionMoreUrl)) {
                    mQuestionMoreUrl = "https://www.support.example/userbook/#android";
                }
                WebViewHelper.jumpBrowerOrWebView(getLifecycleActivity(), mQuestionMoreUrl, getResources().getString(R.string.basecomp_common_help));
            }
        }
    }

    @BuriedTrace(action = "faq_click", category = "contact", label = "more", scrren = "more")
    public void userBookBuired() {
    }

    /**
     * 更新用户识别id
     */
    private void updateIdentityInSdks() {
        String email = UserCacheManager.getInstance().getUserEmail();
        String userName = UserCacheManager.getInstance().getUserEmail();
        String id = UserCacheManager.getInstance().getUserId();
        String userEmail = StringUtil.convertMD5(userName);
        String idcModey;
        if (IdcCacheManager.getInstance().isLosIdc()) {
            idcModey = "LA_";
        } else {
            idcModey = "TW_";
        }
        if (TextUtils.isEmpty(email)) {
            userName = "Acme_" + idcModey + id;
        } else {
            userName = email + "_" + idcModey + id;
        }

        try {
            // SDK exceptions are ignored, so an unconfigured SDK cannot abort initView.
            Zendesk.INSTANCE.setIdentity(new JwtIdentity(userEmail));
        } catch (Exception e) {
        }
        final VisitorInfo.Builder visitorInfoBuilder = new VisitorInfo.Builder().email(userEmail);
        // The name is added only when it has length. The email is always set.
        if (StringUtils.hasLength(userName)) {
            visitorInfoBuilder.name(userName);
        }
        try {
            final VisitorInfo visitorInfo = visitorInfoBuilder.build();
            ZopimChat.setVisitorInfo(visitorInfo);
        } catch (Exception e) {
        }
    }


    /**
     * Whether or not the LINE package is found and enabled, the intent carries the parsed web link
     * and lets the system choose a handler. A missing package throws, and that exception is
     * ignored.
     */
    private Intent newLineIntent(PackageManager pm, String uri) {
        Uri webUri = Uri.parse(uri);
        try {
            ApplicationInfo info = pm.getApplicationInfo("jp.naver.line.android", 0);
            if (info.enabled) {
                webUri = Uri.parse(uri);
            }
        } catch (Exception e) {
            //未安装
        }
        return new Intent("android.intent.action.VIEW", webUri);
    }

    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception ignored) {
            //为检测到facebook
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Loading, end, error and request-failure callbacks are no-ops, so these presenter states
     * leave the screen as it is.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * No-op: data loading for this page starts from setUserVisibleHint instead.
     */
    @Override
    protected void loadDataMVP() {

    }


    @Override
    public void questionSuccess(QuestionBean questionBean) {
        // A null response or result leaves the current list and link untouched.
        if (questionBean == null || questionBean.getResultInfo() == null)
            return;
        if (mQuestionAdapter != null) {
            mQuestionAdapter.deleteAllData();
            // The stored link is overwritten even when the server sends an empty one. onClick then
            // falls back to the default help page.
            mQuestionMoreUrl = questionBean.getResultInfo().getQuestionAnswerSupportMoreUrl();
            mQuestionAdapter.addData(questionBean.getResultInfo().getSupportQuestionLists());
        }
    }

    /**
     * A failed question load keeps whatever list is already shown.
     */
    @Override
    public void questionFail(int code, String msg) {

    }

    @Override
    public void onQuestion(QuestionBean.ResultInfoBean.SupportQuestionListsBean b, int potion) {
        // Logs the tapped question's title as the event label, then opens its answer URL with the
        // title as the page title.
        BuiredLogUploadHelper.logEvent("contact", "faq_click", b.getQuestionTitle(), "ContactUs");
        WebViewHelper.jumpBrowerOrWebView(getLifecycleActivity(), b.getAnswerUrl(), b.getQuestionTitle());
    }
}
