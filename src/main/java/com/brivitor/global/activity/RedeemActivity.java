/*
 * Lets the user enter a 12-character code, with dashes removed and upper-cased, and submit it
 * either on the PAY_TYPE 33 path or, for any other PAY_TYPE, against a device chosen from a
 * dropdown. initView wires the views, asks the pay presenter for a verification countdown and sets
 * up the property list, and initData loads the device list through mHanlder. On the 33 path, a
 * complete code requests property groups; each selection change becomes a snapshot in mHanlder,
 * then an inventory check, then a submit-button state. Countdown callbacks, property results and
 * handler messages all toggle the same submit button, so whichever runs last decides whether it is
 * clickable. A successful bind stores the current pad code and finishes with result 405.
 */
package com.brivitor.global.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.util.DialogUtils;
import com.android.basecomp.widget.DevicePopuWindow;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.KeyboardUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.adapter.RenewPadAdapter;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.bean.PadMaintainInfoVosBean;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadPresenterIIImpl;
import com.brivitor.global.presenter.ProxyPaypresenter;
import com.brivitor.global.presenter.ProxyPaypresenterImpl;
import com.brivitor.global.view.PadIIView;
import com.brivitor.global.view.ProxyView;
import com.brivitor.mall.adapter.PadPropertyParentAdapter;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.imp.PadFreePresenterImp;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.view.PadFreeView;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.FontConverUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SpaceEditText;

/**
 * Description ：云机兑换开通页面
 */
@Route(path = "/app/redeem_pad")
public class RedeemActivity extends BaseMVPActivity implements DevicePopuWindow.OnPopuwwindowListener
        , PopupWindow.OnDismissListener, RenewPadAdapter.ItemClickListener, SpaceEditText.TextChangeListener,
        ProxyView, CountDownTimeUtill.CountDowmListener, PadIIView, View.OnClickListener, PadPropertyView, PadFreeView {

    private final static String TAG = "RedeemActivity";

    private TextView mPadSelectedTv;
    private TextView mSubmit;
    /**
     * Created lazily in initData and reused when initData runs again.
     */
    private PadPresenterIIImpl padFragmentPresenter;

    private RecyclerView mPadRec;
    private RenewPadAdapter mRenewPadAdapter;

    private TextView mToolbarTitle;

    private LinearLayoutManager mPadLayoutManager;
    private LinearLayoutManager mPadPropertyLayoutManager;//兑换码设备属性布局

    /**
     * Built once in showPads and reused on later opens; its list adapter reads mPadBeans directly.
     */
    DevicePopuWindow mPadPopuwindow;
    private CommonDialog mAutoAllotDialog;
    public SpaceEditText mRedeemEt;
    private DefaultNavigationBar mToolBar;
    /**
     * Set only in textChange once the code reaches 12 characters; the property request and
     * inventory check use it, while submit re-reads the text field instead.
     */
    private String mRedeemCode;
    private ProxyPaypresenter mPresenter;
    /**
     * Countdown subscription from getVerificationSumSucessed, stopped in onDestroy.
     */
    Disposable observable;
    private ViewGroup mContentLayout;

    /**
     * Empty until a device is picked in the popup or preselected in handler case 17; it decides
     * the isBuy flag at submit and what AppConstant.mPadCode becomes after a successful bind.
     */
    String mPadCode = "";

    /**
     * Filtered device list, shared by reference with RenewPadAdapter, so clearing or refilling it
     * in mHanlder changes what the popup shows.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();

    /**
     * Injected from the "pay_way" extra; the value 33 switches every branch in this class,
     * including isAddNewPad and isBuy.
     */
    @Autowired(name = "pay_way")
    public int PAY_TYPE;

    /**
     * ====================以下为添加设备属性部分代码===========================
     */
    @InjectPresenter
    public PadFreePresenterImp mPadFreePresenterImp;    //请求赠送设备配置类
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;//请求设备属性的类
    /**
     * Filled by the injector only when a SerializationService exists.
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String, String> mNeedPadProperty; //选择要购买的云机设备属性，购买云机时需要
    private RecyclerView mPadPropertyRv;
    private List<PadPropertyBean.ResultInfoBean> mPadproertyDatas = new ArrayList<>();//云机规格参数，选择添加设备时返回
    private PadPropertyParentAdapter mPadPropertyParentAdapter;//设备属性adapter

    /**
     * The what code of the snapshots posted by checkNextAction, handled next to cases 17, 18 and
     * 34 in the same handler.
     */
    private final int PROPERTY_DATA_RECEVE_CODE = 0x112;
    /**
     * Latest snapshot from checkNextAction; it stays null until the first
     * PROPERTY_DATA_RECEVE_CODE message, which is also the only place an inventory check is
     * started.
     */
    private PadPropertyAssistBean mCurrentPadPropertyAssistBean;//属性辅助类，保存需要检查的属性组编辑及当前选择的属性值
    /**
     * Cleared and refilled from each snapshot; its JSON is sent both to the inventory check and,
     * on the 33 path, as chooseDeviceParams at submit.
     */
    private Map<String, String> mCurrentMarkMap = new HashMap<>();  //保存当前勾选的云机属性

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_redeem;
    }

    /**
     * Uses the same PAY_TYPE rule for the submit label as initView and the countdown callbacks: 33
     * shows activity_redeem, anything else shows renewal_time.
     */
    @Override
    public void loadDataforMvp() {
        if (PAY_TYPE == 33) {
            mSubmit.setText(getResources().getString(R.string.activity_redeem));
        } else {
            mSubmit.setText(getResources().getString(R.string.renewal_time));
        }
    }

    /**
     * 初始化设备属性
     */
    public void initPropert() {
        // The adapter is built on mPadproertyDatas, and every property change re-runs
        // checkNextAction, so the button state follows each tap.
        mPadPropertyParentAdapter = new PadPropertyParentAdapter(this, mPadproertyDatas, R.layout.item_pad_group_property,
                new PadGroupPropertyLayout.OnPropertyChangeListener() {
                    @Override
                    public void onPropertychange(int position, String property) {
                        checkNextAction();
                    }
                });

        mPadPropertyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPadPropertyRv = (RecyclerView) findViewById(R.id.rv_pad_property_class);

        mPadPropertyRv.setLayoutManager(mPadPropertyLayoutManager);
        mPadPropertyRv.setAdapter(mPadPropertyParentAdapter);
    }

    //获取设备属性
    public void getPadProperty(String padCode) {
        LoggerDebug.i(TAG, "开始请求设备属性");
        // The argument is the redeem code, not a device code; mHanlder is passed so the
        // presenter's results reach the cases below.
        mPadPropertyPresenterImp.getPadPropertyActivationCode(this, padCode, mHanlder);
    }

    /**
     * 添加界面埋点
     */
    @BuriedTrace(action = "view", category = "page", label = "RedeemPay", scrren = "RedeemPay")
    public void addScreenBuired() {
    }

    /**
     * 续费界面埋点
     */
    @BuriedTrace(action = "view", category = "page", label = "RedeemPay", scrren = "RedeemPay")
    public void renwalScreenBuired() {
    }

    /**
     * mSubmit must be looked up before its label is set, and initPropert must run here because
     * textChange uses mPadPropertyLayoutManager and the adapter as soon as text is typed.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        DefaultNavigationBar.Builder builder = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout);
        mToolBar = builder.setText(R.id.tv_title, getResources().getString(R.string.use_grant_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeated taps inside the fast-click window are ignored.
                        if (isFastClick()) {
                            return;
                        }
                        // The back button returns the same 405 result as a successful bind, so a
                        // caller cannot tell the two apart by result code.
                        setResult(405);
                        finish();
                    }
                }).create();
        View navigationBar = mToolBar.getNavigationBar();
        mToolbarTitle = navigationBar.findViewById(R.id.tv_title);
        mPadSelectedTv = ((TextView) findViewById(R.id.selected_tv_device));
        mSubmit = ((TextView) findViewById(R.id.btn_exchange));
        mRedeemEt = (SpaceEditText) findViewById(R.id.et_renewal_code);
        mRedeemEt.setTransformationMethod(new FontConverUtils());
        mRedeemEt.setTextChangeListener(this);
        mPresenter = new ProxyPaypresenterImpl(this);
        // Its result arrives in getVerificationSumSucessed, which either starts a countdown or
        // enables the submit button.
        mPresenter.getVerificationEeeorSum();
        if (PAY_TYPE == 33) {
            mSubmit.setText(getResources().getString(R.string.activity_redeem));
            addScreenBuired();
        } else {
            mSubmit.setText(getResources().getString(R.string.renewal_time));
            renwalScreenBuired();
        }

        setClickListener(mPadSelectedTv, this);
        setClickListener(mSubmit, this);
        // The submit button starts out unclickable; the verification result, the end of the
        // countdown or the property checks turn it on.
        mSubmit.setClickable(false);
        initPropert();

    }

    @Override
    public void initData() {
        // The list is cleared before the request; the loading dialog shown next is dismissed in
        // handler case 17 or 34.
        mPadBeans.clear();
        DialogUtils.systemProcessBarDialog(this, false);
        if (padFragmentPresenter == null) {

            padFragmentPresenter = new PadPresenterIIImpl(this);
        }
        // The device list comes back as a message to mHanlder, not as a return value.
        padFragmentPresenter.getPads(1, 0,mHanlder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the title and selector visibility that handler case 17 sets, so the screen is
        // correct before the device list arrives.
        if (PAY_TYPE == 33) {
            mPadSelectedTv.setVisibility(View.GONE);
            mToolbarTitle.setText(getResources().getString(R.string.get_hypersapce));
        } else {
            mToolbarTitle.setText(getResources().getString(R.string.renew_cloud_phone));
            mPadSelectedTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan of mPadBeans for AppConstant.mPadCode. It returns the matching device's name, or
     * its code when the name is empty, and returns "" when nothing matches or the list is empty.
     * Example: an entry with code "A1" and an empty name returns "A1".
     */
    public String comparedPad() {
        String padCodeStr = "";
        for (int i = 0; i < mPadBeans.size(); i++) {
            PadEntity bean = mPadBeans.get(i);
            if (bean != null) {
                String padName = bean.getPadName();
                String padCode = bean.getPadCode();
                if (AppConstant.mPadCode.equals(padCode)) {
                    padCodeStr = !StringUtil.isEmpty(padName) ? padName : padCode;
                    return padCodeStr;
                }
            }
        }
        return padCodeStr;
    }

    /**
     * The popup is matched to the selector's width; with more than 5 devices its height is fixed
     * at 740, otherwise it wraps its content.
     */
    public void showPads() {
        if (mPadPopuwindow == null) {
            // 一个自定义的布局，作为显示的内容
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.pad_rv, null);
            mPadRec = (RecyclerView) contentView
                    .findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans,
                    this);
            mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (mPadPopuwindow == null) {
                if (mPadBeans.size() > 5) {
                    mPadPopuwindow = new DevicePopuWindow(contentView,
                            mPadSelectedTv.getWidth(), 740);
                } else {
                    mPadPopuwindow = new DevicePopuWindow(contentView,
                            mPadSelectedTv.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }
            // 设置透明背景
            mPadPopuwindow.setBackgroundDrawable(new ColorDrawable(0));
            mPadPopuwindow.setShowListener(this);
            // 设置点击外部消失
            mPadPopuwindow.setFocusable(true);
            mPadPopuwindow.setOutsideTouchable(true);
            mPadPopuwindow.setOnDismissListener(this);
        }
        // Opened below the selector with a vertical offset of 20.
        mPadPopuwindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }

    /**
     * A complete code such as "ABCD-EFGH-IJKL", which has 12 characters once dashes are removed,
     * keeps the keyboard hidden, both now and again after 500 ms. A shorter code opens the
     * keyboard after 500 ms so typing can go on.
     */
    @Override
    public void onDismiss() {
        if (mRedeemEt.getText().toString().replace("-", "").length() == 12) {
            setKeyboardStatus(false, mRedeemEt);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setKeyboardStatus(false, mRedeemEt);
                }
            }, 500);

        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setKeyboardStatus(true, mRedeemEt);
                }
            }, 500);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mPadPopuwindow != null) {
            mPadPopuwindow.dismiss();
        }
        // Reads from the adapter's list, which is the same mPadBeans instance, using the clicked
        // position.
        PadEntity bean = (PadEntity) mRenewPadAdapter.getPadBeans().get(position);
        String padName = bean.getPadName();
        String padCode = bean.getPadCode();
        if (!StringUtil.isEmpty(padName)) {
            mPadSelectedTv.setText(padName);
        } else {
            mPadSelectedTv.setText(padCode);
        }
        mPadCode = bean.getPadCode();
        String padGrade = bean.getPadGrade();
        String padClassify = bean.getPadClassify();
        // Grade is checked before classify, so a device with grade "2" and classify "1" gets the
        // icon_pad_free drawable; only classify "1" and "5" get their own icons.
        if ("2".equals(padGrade)) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else if ("1".equals(padClassify)) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else if ("5".equals(padClassify)) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gvip), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        }
        mRenewPadAdapter.padStatus(bean);
        // Opens the keyboard after 500 ms so the code can be typed once a device is picked.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setKeyboardStatus(true, mRedeemEt);
            }
        }, 500);
    }

    /**
     * Runs on each text change. At 12 characters, with dashes removed, it clears the property
     * list, hides the keyboard and stores the upper-cased code, for example "abcd-efgh-ijkl"
     * becomes "ABCDEFGHIJKL". It then requests properties only on the 33 path and outside the
     * fast-click window. At any other length, rows and data are cleared without notifying the
     * adapter.
     */
    @Override
    public void textChange(String sNumber) {
        // 去掉中间的横线后再计算长度
        int numerlength = sNumber.replace("-", "").length();
        if (null != sNumber) {
            if (12 == numerlength) {
                mPadPropertyLayoutManager.removeAllViews();
                mPadPropertyParentAdapter.deleteAllData();
                mPadPropertyParentAdapter.notifyDataSetChanged();
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                mRedeemCode = mRedeemEt.getText().toString().replace("-", "").toUpperCase(Locale.ROOT);
                if (isAddNewPad() && !isFastClick()) {
                    getPadProperty(mRedeemCode);
                } else {
                    mPadPropertyParentAdapter.deleteAllData();
                    mPadPropertyParentAdapter.notifyDataSetChanged();
                }
                // Moves the cursor to the end of the text; any exception from setSelection is
                // swallowed.
                try {
                    mRedeemEt.setSelection(mRedeemEt.getText().toString().length());
                } catch (Throwable t) {
                }
            } else {
                mPadPropertyLayoutManager.removeAllViews();
                mPadPropertyParentAdapter.deleteAllData();
            }
        }
    }

    /**
     * 购买新设备
     */
    public boolean isAddNewPad() {
        return PAY_TYPE == 33;
    }

    /**
     * data is handed to the countdown, and countdownProcess formats its ticks as seconds. A
     * positive value starts a countdown, which disables the button on each tick; zero or less
     * enables submit right away.
     */
    @Override
    public void getVerificationSumSucessed(int Code, int data) {
        if (data > 0) {
            observable = CountDownTimeUtill.countdown(data, this);
        } else {
            mSubmit.setClickable(true);
            mSubmit.setAlpha(1.0f);
            if (PAY_TYPE == 33) {
                mSubmit.setText(getResources().getString(R.string.activity_redeem));
            } else {
                mSubmit.setText(getResources().getString(R.string.renewal_time));
            }
        }
    }

    @Override
    public void getVerificationSumSucessed(int Code) {

    }

    @Override
    public void onError(int Code, String Msg) {
        longToast(Code + ":" + Msg);
    }

    /**
     * With no device chosen, mPadCode is empty, so the global current pad is cleared. The value is
     * persisted under "pPadCode" before the screen closes with 405.
     */
    @Override
    public void bindPadByCodeSucessed(int Code, String Msg) {
        longToast(Msg);
        redeemSuccessBuired();
        if (!StringUtil.isEmpty(mPadCode)) {
            AppConstant.mPadCode = mPadCode;
        } else {
            AppConstant.mPadCode = "";
        }
        SpCache.getInstance(this).put("pPadCode", AppConstant.mPadCode);
        setResult(405);
        finish();
    }

    @Override
    public void postExchangeCodeFail(int Code, String Msg) {
        longToast(Msg);
        // Re-querying the verification count after a failure can start a new countdown, which
        // locks the submit button again.
        mPresenter.getVerificationEeeorSum();
        redeemFail(Code, Msg);
    }

    @Override
    public void postExchangeCodeFail() {

    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialogLow(RedeemActivity.this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    /**
     * Restores the full alpha that countdownProcess lowered, and the PAY_TYPE label.
     */
    @Override
    public void countdownCompile() {
        mSubmit.setClickable(true);
        mSubmit.setAlpha(1.0f);
        if (PAY_TYPE == 33) {
            mSubmit.setText(getResources().getString(R.string.activity_redeem));
        } else {
            mSubmit.setText(getResources().getString(R.string.renewal_time));
        }
    }

    @Override
    public void countdownFail(String msg) {
        if (PAY_TYPE == 33) {
            mSubmit.setText(getResources().getString(R.string.activity_redeem));
        } else {
            mSubmit.setText(getResources().getString(R.string.renewal_time));
        }
    }

    /**
     * Splits the remaining seconds into hours, minutes and seconds and pads each to two digits.
     * Example: 3725 gives hour 1, minute (3725 − 3600) / 60 = 2 and second 5, so the label reads
     * "01:02:05". Hours of 100 or more keep all their digits.
     */
    @Override
    public void countdownProcess(Long data) {
        LoggUtils.i("time_log","倒计时:"+data);
        mSubmit.setClickable(false);
        mSubmit.setAlpha(0.5f);
        // 获取小时数
        int hour = (int) (data / 3600);
        // 获取分钟
        int minute = (int) ((data - 3600 * hour) / 60);
        // 获取秒数
        int second = (int) (data - 3600 * hour - 60 * minute);
        String h = String.valueOf(hour);
        if (h.length() < 2)
            h = "0" + h;
        String m = String.valueOf(minute);
        if (m.length() < 2)
            m = "0" + m;
        String s = String.valueOf(second);
        if (s.length() < 2)
            s = "0" + s;
        mSubmit.setText(h + ":" + m + ":" + s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();
        // Stops the countdown started in getVerificationSumSucessed.
        CountDownTimeUtill.stopCountDown(observable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selected_tv_device:
                // The popup opens only when the filtered device list has entries; otherwise a
                // toast is shown.
                if (mPadBeans.size() != 0) {
                    showPads();
                } else {
                    longToast(getResources().getString(R.string.have_not_device));
                }
                break;
            case R.id.btn_exchange:
                // Submit re-reads the field instead of using mRedeemCode, so the code sent is
                // whatever the field currently holds.
                String inputPadCode = mRedeemEt.getText().toString();
                String redeemCode = inputPadCode.replace("-", "").toUpperCase(Locale.ROOT);
                String mSelectPadName = mPadSelectedTv.getText().toString();

                // On any PAY_TYPE other than 33, the selector text must not be empty before the
                // code is checked.
                if (PAY_TYPE != 33) {//续费流程需要先选择设备
                    if (StringUtil.isEmpty(mSelectPadName)) {
                        longToast(getResources().getString(R.string.choice_device));
                        return;
                    }
                }

                // After dashes are removed, the code must be exactly 12 characters.
                if (StringUtil.isEmpty(redeemCode) || redeemCode.length() != 12) {
                    longToast(getResources().getString(R.string.code_tip));
                    return;
                }
                String chooseDeviceParams = "";
                if (PAY_TYPE == 33) {
                    // Only the 33 path sends the selected properties; other paths send "".
                    chooseDeviceParams = GsonUtil.gson().toJson(mCurrentMarkMap);
                }
                // This flag depends on whether a device is selected, not on PAY_TYPE: a renewal
                // against device "P1" sends "1", and an empty mPadCode sends "0".
                String isBuy = StringUtil.isEmpty(mPadCode) ? "0" : "1";
                mPresenter.postExchangeCode(this, mPadCode, redeemCode, "", 0, isBuy, chooseDeviceParams);
                redeemPadByCodeBuired();
                break;
        }
    }

    @Override
    public void getPadFail(int code, String message) {

    }

    /**
     * Enables submit whatever the result holds; a later snapshot in mHanlder can disable it again.
     */
    @Override
    public void getPadPropertySuccess(PadPropertyBean bean) {
        nextSubmitStatus(true);
    }

    @Override
    public void getPadPropertyFail(int code, String message) {
        ToastLong(message);
        mSubmit.setClickable(false);
        // Greys the button the same way nextSubmitStatus(false) does.
        mSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
    }

    @Override
    public void getPadFreeViewFail(int code, String message) {

    }

    @Override
    public void checkPadPropertySuccess(int code, String message) {
        // Called after a successful inventory check; the final state depends on the counts in the
        // current snapshot.
        nextStepBtnStatusToggle();
    }

    @Override
    public void checkPadPropertyRequestFail(int Code, String Msg) {
        // Code 20000011 shows a modal dialog instead of a toast; either way, submit is disabled
        // next.
        if (20000011 == Code) {
            otherWarnDialog(Msg);
        } else {
            longToast(Msg);
        }
        nextSubmitStatus(false);
        // Codes 2108 and 5 are reported through the annotated notPadStockBuired; every other code
        // goes to logEventFail.
        if (Code == 2108 || Code == 5) {
            notPadStockBuired();
        } else {
            BuiredLogUploadHelper.logEventFail("order", "buy", "no_phone_toast", "PlanList", Code, Msg);
        }
    }

    /**
     * 云机属性无库存
     */
    @BuriedTrace(action = "buy", category = "order", label = "no_phone_toast", scrren = "RedeemPay")
    public void notPadStockBuired() {
    }


    @Override
    public void checkPadPropertyError(int code, String message) {
        ToastLong(message);
        nextSubmitStatus(false);
    }

    @Override
    public void getPadFreeViewSuccess(PadFreeConfigBean bean) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int Code, String Msg) {

    }

    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void getPadsSuccess(JSONObject result, List<PadBean> list, List<PadMaintainInfoVosBean> list1) {

    }

    /**
     * 根据开关控制是否可以点击
     *
     * @param next
     */
    public void nextSubmitStatus(boolean next) {
        if (next) {
            mSubmit.setClickable(true);
            mSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            mSubmit.setClickable(false);
            mSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }


    /**
     * 处理设备列表、设备属性及库存校验的消息
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Device list result. A null list is treated as empty, and only entries that are
                // non-null, have a pad code and have a grant status other than "2" are kept.
                // Example: [A with status "1", B with status "2", null] keeps only A.
                case 17:
                    DialogUtils.dismiss();
                    List<PadEntity> padEntityList = ((List<PadEntity>) msg.obj);
                    if (padEntityList == null) {
                        padEntityList = new ArrayList<>();
                    }
                    mPadBeans.clear();

                    if (padEntityList != null) {
                        for (int i = 0; i < padEntityList.size(); i++) {
                            PadEntity entity = padEntityList.get(i);
                            if (entity != null) {
                                if (!StringUtil.isEmpty(entity.getPadCode()) && !"2".equals(entity.getPadGrantStatus())) {
                                    mPadBeans.add(entity);
                                }
                            }
                        }
                    }
                    if (PAY_TYPE == 33) {
                        mPadSelectedTv.setVisibility(View.GONE);
                        mToolbarTitle.setText(getResources().getString(R.string.get_hypersapce));
                    } else {
                        mToolbarTitle.setText(getResources().getString(R.string.renew_cloud_phone));
                        mPadSelectedTv.setVisibility(View.VISIBLE);
                        // In the renew flow, a globally current pad found in the list is
                        // preselected and the selector is locked. Without one, the user must pick a device.
                        if (!StringUtil.isEmpty(AppConstant.mPadCode) && !StringUtil.isEmpty(comparedPad())) {
                            mPadSelectedTv.setText(comparedPad());
                            mPadSelectedTv.setClickable(false);
                            mPadCode = AppConstant.mPadCode;
                            LoggUtils.i("兑换码： false 1");
                        } else {
                            mPadSelectedTv.setClickable(true);
                            LoggUtils.i("兑换码： true");
                        }
                    }
                    break;
                // Property groups loaded. Submit is enabled only if no group needs a selection;
                // loadPadProperty then adds the groups and posts a new snapshot, which may change
                // that state.
                case 18:
                    PadPropertyAssistBean propertyAssistBean = (PadPropertyAssistBean) msg.obj;
                    List<PadPropertyBean.ResultInfoBean> refreshData = propertyAssistBean.getPadGroupPropertys();

                    if (propertyAssistBean.getNeedCheckPropertyGroupNum().size() > 0) {
                        nextSubmitStatus(false);
                    } else {
                        nextSubmitStatus(true);
                    }

                    loadPadProperty(refreshData);
                    break;
                // Device list request ended without a list: the loader is closed and the list
                // emptied.
                case 34:
                    DialogUtils.dismiss();
                    mPadBeans.clear();
                    break;
                // Snapshot from checkNextAction. It replaces the current snapshot and selections,
                // and the inventory check runs only when at least one flagged attribute is
                // selected; its outcome returns through checkPadPropertySuccess or one of the
                // failure callbacks.
                case PROPERTY_DATA_RECEVE_CODE:
                    mCurrentPadPropertyAssistBean = (PadPropertyAssistBean) msg.obj;
                    mCurrentMarkMap.clear();
                    mCurrentMarkMap.putAll(mCurrentPadPropertyAssistBean.getCheckProperty());

                    //校验库存
                    if (mCurrentMarkMap.size() > 0) {
                        LoggerDebug.i(TAG, "检查库存：" + mCurrentMarkMap.toString());
                        // The last argument is "0" on the 33 path and "1" otherwise; the code
                        // checked is the one stored in textChange.
                        mPadPropertyPresenterImp.checkPadInventory(RedeemActivity.this, true, GsonUtil.gson().toJson(mCurrentMarkMap), "", mRedeemCode, PAY_TYPE == 33 ? "0" : "1");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加载设备属性
     *
     * @param padPropertyDatas
     */
    public void loadPadProperty(List<PadPropertyBean.ResultInfoBean> padPropertyDatas) {

        if (padPropertyDatas != null && padPropertyDatas.size() > 0) {
            mPadPropertyParentAdapter.addData(padPropertyDatas);
        }
        checkNextAction();
    }

    /**
     * 检查选中的属性
     */
    private void checkNextAction() {
        // Builds a snapshot of the property selection on the main thread and posts it to mHanlder,
        // so the snapshots are applied in the order of the selection changes. Keys
        // are option types, so each group has at most one entry, and the last checked attribute in
        // a group wins. Example: three groups, two needing a check, one flagged selection gives
        // needCheckGroupIndex [0,2] and a map of size 1.
        new Runnable() {
            @Override
            public void run() {
                PadPropertyAssistBean assistBean = new PadPropertyAssistBean();
                Map<String, String> checkPropertyMap = new HashMap<>();
                List<Integer> needCheckGroupIndex = new ArrayList<Integer>();
                List<PadPropertyBean.ResultInfoBean> datas = mPadPropertyParentAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    PadPropertyBean.ResultInfoBean padPropertyBean = datas.get(i);
                    // A group counts as required from isNeedCheck alone, even when its attribute
                    // list is null.
                    if (padPropertyBean.isNeedCheck()) {
                        needCheckGroupIndex.add(i);//需要选中组的下标
                    }
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = padPropertyBean.getAttributes();
                    if (attributes != null) {
                        for (int j = 0; j < attributes.size(); j++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);
                            // Only attributes with checkFlag "1" that are also checked are
                            // recorded; a checked attribute with any other flag is ignored.
                            if ("1".equals(attributesBean.getCheckFlag()) && attributesBean.isCheck()) {
                                checkPropertyMap.put(padPropertyBean.getOptionsType(), attributesBean.getAttributeValue());//检查符合符合条件的属性
                            }
                        }
                    }
                }
                assistBean.setNeedCheckPropertyGroupNum(needCheckGroupIndex);
                assistBean.setCheckProperty(checkPropertyMap);
                Message msg = new Message();
                msg.what = PROPERTY_DATA_RECEVE_CODE;
                msg.obj = assistBean;
                mHanlder.sendMessage(msg);
            }
        }.run();

    }


    /**
     * 根据必选属性组中被选中的属性的组数返回的checkflag来决定是否可以下一步
     */
    public void nextStepBtnStatusToggle() {
        List<Integer> markGroup = mCurrentPadPropertyAssistBean.getNeedCheckPropertyGroupNum();
        Map<String, String> padProperty = mCurrentPadPropertyAssistBean.getCheckProperty();

        if (markGroup.size() == padProperty.size()) {
            nextSubmitStatus(true);
        } else {
            nextSubmitStatus(false);
        }
    }

    /**
     * 存在其他提示框
     */
    public void otherWarnDialog(String msg) {
        // Any earlier dialog is closed before a new one is built, at 80% of the screen width.
        dialogDismiss();
        mAutoAllotDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8))
                .setText(R.id.tv_content, msg)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                }).show();
    }

    /**
     * 关闭气泡框等
     */
    public void dialogDismiss() {
        if (mAutoAllotDialog != null) {
            try {
                mAutoAllotDialog.dismiss();
            } catch (Throwable t) {

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the warning dialog whenever the screen leaves the foreground.
        dialogDismiss();
    }

    /**
     * 兑换码点击兑换点击
     */
    public void redeemPadByCodeBuired() {
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", "code");
        map.put("stay_time", String.valueOf(getRemaidTime()));
        // The action is "buy" when PAY_TYPE is 33 and "renew" otherwise; stay_time comes from
        // getRemaidTime.
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_click", "RedeemPay", map);
    }

    /**
     * 兑换码兑换成功
     */
    public void redeemSuccessBuired() {
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", "code");
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_success", "RedeemPay", map);
    }

    /**
     * 兑换码兑换失败
     */
    public void redeemFail(int code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", "code");
        map.put("errcode", String.valueOf(code));
        map.put("msg", msg);
        map.put("stay_time", String.valueOf(getRemaidTime()));
        // Adds the error code and message to the same order event as the click.
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_failed", "RedeemPay", map);
    }

    /**
     * Depends on PAY_TYPE only, unlike the isBuy string built at submit, which depends on whether
     * mPadCode is set.
     */
    private boolean isBuy() {
        return PAY_TYPE == 33;
    }
}
