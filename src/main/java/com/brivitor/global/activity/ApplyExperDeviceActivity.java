/*
 * Runs the free-trial screen, where a user applies for an experience pad. initView builds the
 * toolbar, fills the plan text from the injected shop bean and creates the apply presenter.
 * loadDataforMvp asks for the free-trial config. getPadFreeViewSuccess picks a config code from
 * the injected option map, setPlanTime finds the matching entry, and setFreeTime turns its minute
 * value into hours. Tapping tv_pay sends the apply request, and the bind callbacks either store
 * the pad code and close with 405, or toast, log, or go to email checking. setFreeTime and onClick
 * depend on initView having set onlineTime and presenter.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.global.R;
import com.brivitor.global.bean.ShopBean;
import com.brivitor.global.presenter.ApplyExperPresenter;
import com.brivitor.global.presenter.ApplyExperPresenterImpl;
import com.brivitor.global.view.ApplyExperView;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.presenter.imp.PadFreePresenterImp;
import com.brivitor.mall.view.PadFreeView;
import com.brivitor.pay.bean.IdcBean;
import com.brivitor.pay.helper.IdcHelper;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/app/apply_exper_pad")
public class ApplyExperDeviceActivity extends BaseMVPActivity implements ApplyExperView, IdcHelper.OnIdcOptionListener, View.OnClickListener, PadFreeView {
    private static final String TAG = "ApplyExperDeviceActivity";
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    TextView onlineTime;
    /**
     * Filled from the "exper_shop" intent extra and may be null, so every use checks it first.
     */
    @Autowired(name = "exper_shop")
    public ShopBean shopBean;
    /**
     * Option map parsed from the "goodsOptionsTypeValueJson" extra and null when it was not
     * injected. It supplies the config code lookup and the JSON body of the apply request.
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String, String> mNeedPadProperty;
    private SimpleToolbar simpleToolbar;
    @InjectPresenter
    public PadFreePresenterImp mPadFreePresenterImp;
    ApplyExperPresenter presenter;

    @Override
    public void loadDataforMvp() {
        // The config result comes back through getPadFreeViewSuccess or getPadFreeViewFail.
        mPadFreePresenterImp.getFreeConfig(this);
    }

    @BuriedTrace(action = "view", category = "page", label = "FreeTrial", scrren = "FreeTrial")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps on back are ignored.
                        if (isFastClick()) {
                            return;
                        }
                        ApplyExperDeviceActivity.this.finish();
                    }
                })
                .create();
        onlineTime = (TextView) findViewById(R.id.tv_plan);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        // Initial plan text from the shop's online time; a later config callback may replace or
        // clear it through setFreeTime.
        if (shopBean != null && !StringUtil.isEmpty(shopBean.getOnlineTime())) {
            String text = String.format(getResources().getString(R.string.exp_pad_time), shopBean.getOnlineTime());
            onlineTime.setText(text);
        }
        // Created here, so onClick must not run before initView.
        presenter = new ApplyExperPresenterImpl(this);
    }

    @Override
    public void initData() {
        UserCacheManager.getInstance().getUserEmail();
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_apply_exper_device_layout;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int errorCode, String result) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onIdcOption(IdcBean.ResultInfoBean data) {

    }

    @Override
// 绑定体验设备成功
    @BuriedTrace(action = "free_trial", category = "order", label = "success", scrren = "FreeTrial")
    public void bindExpPadSuccess(JSONObject jsonObject) {
        try {
            // An exception from reading or showing the message is swallowed, so the pad code is
            // still saved and the screen still finishes.
            longToast(jsonObject.getString("resultMsg"));
        } catch (Exception ex) {
        }
        // A missing or empty padCode is stored as "brivitor", never as empty.
        SpCache.getInstance(this).put("pPadCode",
                TextUtils.isEmpty(jsonObject.getString("padCode")) ? "brivitor" : jsonObject.getString("padCode"));
        // 405 is the only result code this screen sets on a successful bind.
        this.setResult(405);
        finish();
    }

    @Override
    public void bindExpPadFail(int errCode, String message) {
        // Code 1106 opens email checking with request 8056 instead of a toast, and its outcome
        // returns through onActivityResult.
        if (1106 == errCode) {
            startActivityForResult(new Intent(this, CheckEmailActivity.class), 8056);
        } else {
            longToast(message);
        }
        // This check is independent of the one above: 2108 is still toasted, but logged as a plain
        // event. Every other code, including 1106, is logged as a failure with its code and
        // message.
        if (2108 == errCode) {
            BuiredLogUploadHelper.logEvent("order", "free_trial",
                    "no_phone_toast", "FreeTrial");
        } else {
            BuiredLogUploadHelper.logEventFail("order", "free_trial", "failed", "FreeTrial", errCode, message);
        }
    }

    @Override
    public void bindExpPadError(int errCode, String message) {
        longToast(message);
        BuiredLogUploadHelper.logEventFail("order", "free_trial", "failed", "FreeTrial", errCode, message);
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 531 is acted on, whatever the request code; it is passed up unchanged and
        // this screen closes. Any other result keeps it open.
        if (resultCode == 531) {
            setResult(531);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                String userEmail = UserCacheManager.getInstance().getUserEmail();
                String padProperty = GsonUtil.gson().toJson(mNeedPadProperty);
                // Non-email logins go through thirdApplyPad and email logins through bindTastePad.
                // Both get the cached email and the option map as JSON.
                if (!UserCacheManager.getInstance().isLoginEmailType()) {
                    LoggUtils.i("apply_pad_log", "第三方登录方式进入申请体验设备");
                    presenter.thirdApplyPad(this, userEmail, padProperty);
                } else {
                    LoggUtils.i("apply_pad_log", "邮箱登录方式进入申请体验设备");
                    presenter.bindTastePad(this, userEmail, padProperty);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Scans the config entries for the first one whose code equals configCode. If none matches,
     * the plan text is left as it was.
     */
    public void setPlanTime(String configCode, List<PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean> data) {
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean experienceInfoBean = data.get(i);
                // Null entries are skipped. configCode must be non-null, and the break after the
                // first match means later duplicates are ignored.
                if (experienceInfoBean != null && configCode.equals(experienceInfoBean.getConfigCode())) {
                    try {
                        // A non-numeric value makes Long.parseLong throw, which lands in the catch
                        // block below.
                        setFreeTime(experienceInfoBean.getConfigValue());
                    } catch (Exception e) {
                        if (shopBean != null) {
                            String text = String.format(getResources().getString(R.string.exp_pad_time), shopBean.getOnlineTime());
                            onlineTime.setText(text);
                        }
                        setFreeTime("");
                    }
                    break;
                }
            }
        }
    }


    /**
     * 得到免费体验设备时长
     */
    public void setFreeTime(String time) {
        // A null or empty time shows an empty plan text.
        if (StringUtil.isEmpty(time)) {
            onlineTime.setText("");
        } else {
            String string = getResources().getString(R.string.exp_pad_time);//计划内容
            // The value is in minutes and is shown as hours with at most two decimals: "90"
            // becomes 1.5 and shows "1.5", "120" shows "2", and "100" becomes 1.6666 and shows
            // "1.67".
            long parseLong = Long.parseLong(time);//分钟
            float v = ((float) parseLong) / 60f;
            String format = String.format(string, new DecimalFormat("#.##").format(v));
            onlineTime.setText(format);
        }
    }

    @Override
    public void getPadFreeViewSuccess(PadFreeConfigBean response) {
        // A missing level anywhere in the response clears the plan text.
        if (response == null ||
                response.getResultInfo() == null ||
                response.getResultInfo().getExperienceInfo() == null) {
            setFreeTime("");
            return;
        }

        if (this.mNeedPadProperty != null) {
            String idc_code;
            // The lowercase key is checked before the uppercase one. A missing or empty value
            // falls back to "config_probation_pad_time", so a default config entry is still looked
            // up.
            if (mNeedPadProperty.containsKey("idc_code")) {
                idc_code = mNeedPadProperty.get("idc_code");
            } else if (mNeedPadProperty.containsKey("IDC_CODE")) {
                idc_code = mNeedPadProperty.get("IDC_CODE");
            } else {
                idc_code = "";
            }
            if (StringUtil.isEmpty(idc_code)) {
                idc_code = "config_probation_pad_time";
            }
            List<PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean> experienceInfo = response.getResultInfo().getExperienceInfo();
            if (com.android.baselibrary.utils.StringUtil.isEmpty(idc_code)) {
                setFreeTime("");
            } else {
                setPlanTime(idc_code, experienceInfo);
            }
        } else {
            // With no option map there is no code to look up, so the plan text is cleared,
            // including any text set from the shop bean.
            setFreeTime("");
        }
    }

    @Override
    public void getPadFreeViewFail(int code, String msg) {
        // A failed config request clears the plan text, replacing whatever initView showed.
        setFreeTime("");
    }
}
