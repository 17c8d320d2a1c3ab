/*
 * Runs the screen where a user applies for a free trial device: it loads recommended games, then
 * device grades, then the options for the chosen grade, and the submit button stays disabled until
 * a stock check on the chosen options succeeds. Choosing games asks the server for a matching
 * grade, selects it, and can auto-pick options once option pings finish. Submitting first reloads
 * the user info: an uncertified email routes to email verification, otherwise an optional rewarded
 * ad is played and the application is sent. The selection map built by the last stock check is
 * what applyFreeTrial sends, so check must have run before submit is possible.
 */
package com.brivitor.mall.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.htj.HtjManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.ads.helper.ApplyFreeTrialAdsRewardPlay;
import com.brivitor.ads.listener.OnAdsApplyFreeTrialListener;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsConfigBean;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.adapter.RecommendSoftMutileAdapter;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.basepay.helper.SoftWareAdapterHelper;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.basepay.presenter.imp.SoftRecommendPresenterImp;
import com.brivitor.basepay.view.SoftRecommendView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.helper.ApplyFreeTrialAdsDialogHelper;
import com.brivitor.mall.helper.FreeTrialAdsBuiredHelper;
import com.brivitor.mall.helper.OptionPadPropertyAdapterHelper;
import com.brivitor.mall.helper.PadGradeAdapterHelper;
import com.brivitor.mall.helper.PadPropertyAutoMatchByGamesHelper;
import com.brivitor.mall.presenter.imp.ApplyExperPresenterImp;
import com.brivitor.mall.presenter.imp.AutoPadPropertyByGamesPresenterImp;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.view.ApplyExperView;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;
import com.brivitor.mall.view.PadGradeView;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;
import com.brivitor.user.helper.HtjAccountCreateHelper;
import com.brivitor.userapi.bean.UserInfoBean;
import com.brivitor.userapi.presenter.imp.UserInfoWithCertifiedEmailPresenterImp;
import com.brivitor.userapi.view.UserInfoWithCertifiedEmailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请设备体验的页面
 */
@Route(path = "/mall_layer/free_trial")
public class ApplyFreeTrialActivity extends BasePageArgMVPActivity
        implements SoftRecommendView, PadGradeView, PadPropertyView, View.OnClickListener,
        ApplyExperView, FreePadView, AutoPadPropertyByGamesView, PadActivityInfoView, UserInfoWithCertifiedEmailView {

    public static final String TAG = "ApplyFreeTrialActivity";
    @InjectPresenter
    public SoftRecommendPresenterImp softRecommendPresenterImp;
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    @InjectPresenter
    public PadGradePresenterImp padGradePresenterImp;
    @InjectPresenter
    public ApplyExperPresenterImp applyExperPresenterImp;
    @InjectPresenter
    public FreePadPresenterImp freePadPresenterImp;
    @InjectPresenter
    public AutoPadPropertyByGamesPresenterImp autoPadPropertyByGamesPresenterImp;
    @InjectPresenter
    public UserInfoWithCertifiedEmailPresenterImp userInfoPresenterImp;
    @InjectPresenter
    public PadActivityInfoPresenterImp activityInfoPresenterImp;

    /**
     * Route argument that may be null; every read in this class guards it, and it carries the game
     * ids preselected on the pay page plus the low and high grade values written by
     * setPadClassValue.
     */
    @Autowired(name = "pay_property")
    public PayPropertyBean payPropertyBean;
    private TextView applySubmit;
    private final SoftWareAdapterHelper softWareAdapterHelper = new SoftWareAdapterHelper();
    private RecyclerView contentRv;
    private RecyclerView gameRv;
    private TextView titleTv;
    private final PadGradeAdapterHelper padGradeAdapterHelper = new PadGradeAdapterHelper();
    private final PadPropertyAutoMatchByGamesHelper autoMatchByGamesHelper = new PadPropertyAutoMatchByGamesHelper();
    private CommonDialog dialog;
    /**
     * Replaced wholesale by setIdcMap; the getter hands out this live map, so callers see later
     * replacements.
     */
    public Map<String, String> idcMap = new HashMap<>();
    /**
     * Filled only through setPropertyMap, which ignores a null map rather than clearing.
     */
    private final Map<String, String> choosePropertyMap = new HashMap<>();
    /**
     * Rebuilt on every check call from the chosen options plus the chosen grade under key
     * classify_value; applyFreeTrial serializes this same map, so the application carries the
     * selection of the last stock check.
     */
    private final Map<String, String> choosePadGradeWithPropertyMap = new HashMap<>();
    private final OptionPadPropertyAdapterHelper optionPadPropertyAdapterHelper = new OptionPadPropertyAdapterHelper();
    /**
     * Grade list from the last classification response, or null before it arrives or when the bean
     * is null; getCurrentPadGradeLevel searches it.
     */
    private List<PadClassifyBean.ResultInfo> padGradesData;
    /**
     * Set by onAutoPropertySuccess when the server returned a high grade value;
     * autoChoosePropertyAction consumes it once and resets it to false.
     */
    private boolean isAutoChoose = false;
    /**
     * Passed to the grade adapter as the grade to preselect when the classification arrives; it is
     * null until setPadGradeAutoChoose is called.
     */
    private String padGradeAutoChoose;
    private final ApplyFreeTrialAdsDialogHelper applyFreeTrialAdsDialogHelper = new ApplyFreeTrialAdsDialogHelper();
    private final FreeTrialAdsBuiredHelper freeTrialAdsBuiredHelper = new FreeTrialAdsBuiredHelper();
    /**
     * True until the first ping completion after a property load; that completion runs the initial
     * stock check and clears it, and picking a grade sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * One option group per distinct value of the non-idc group, at the same index as that value in
     * its group, filled by structureProperty and read by index in getPropertys.
     */
    private final List<PadPropertyBean.ResultInfoBean> idcResultInfoBeanList = new ArrayList<>();
    /**
     * Last game-based match result; autoChoosePropertyAction passes it to the matching helper.
     */
    private AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean;


    @Override
    protected boolean customLayout() {
        return true;
    }

    /**
     * Starts three independent requests; the grade list is not requested here but from each
     * recommended-game callback, so grades load only after the game response, success or failure.
     */
    @Override
    public void loadDataforMvp() {
        checkFreeTrial();
        getSoftware();
        getAdsConfig();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mall_activity_apply_free_trial;
    }

    @Override
    public void initData() {

    }

    @BuriedTrace(
            category = "page", action = "view", label = "FreeTrial",
            scrren = "FreeTrial")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // The navigation bar is built into layout_content, with the right text opening the
        // purchase flow and the back area calling exit.
        ViewGroup parent = (ViewGroup) this.findViewById(R.id.layout_content);
        new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, parent)
                .setText(R.id.tv_title, this.getResources().getString(R.string.free))
                .setText(R.id.tv_nav_right, this.getResources().getString(R.string.basecomp_buy_pad))
                .setTextColor(R.id.tv_nav_right, this.getResources().getColor(R.color.n_black))
                .setOnClickListener(R.id.tv_nav_right,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both bar handlers ignore taps judged too quick by isFastClick, so a
                        // double tap does not open two purchase pages or finish twice.
                        if (isFastClick()) {
                            return;
                        }
                        jumpBuy();
                    }
                })
                .setOnClickListener(R.id.rl_back,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        exit();
                    }
                })
                .create();
        contentRv = (RecyclerView) this.findViewById(R.id.pad_property_rv);
        setPadGradeRv();
        gameRv = (RecyclerView) this.findViewById(R.id.soft_rv);
        applySubmit = (TextView) this.findViewById(R.id.btn_apply_free);
        titleTv = (TextView) this.findViewById(R.id.software_choose_title);
        setClickListener(applySubmit, this);
        // The button starts disabled; only checkPadPropertySuccess enables it.
        nextSubmitStatus(false);
    }

    /**
     * Installs the grade list; a user tap records the grade level, resets isFirst so the next ping
     * completion runs a fresh stock check, and loads that grade's options.
     */
    public void setPadGradeRv() {
        RecyclerView gradeRv = (RecyclerView) this.findViewById(R.id.pad_grade_rv);
        padGradeAdapterHelper.setPadGradeRv(this, gradeRv, payPropertyBean, new PadGradeAdapterHelper.OnPadGradeListener() {
            @Override
            public void onPadGrade(String classifyValue) {
                // Yields -1 when the grade list has not loaded yet or the value is not in it.
                PadLevelHelper.setCurrentPadGradeLevel(getCurrentPadGradeLevel(classifyValue));
                setFirst(true);
                LoggerDebug.i(TAG, "onPadGrade getPadProperty");
                getPropertyByClassValue(classifyValue);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same number 200015 is passed to smeEvent in onTouchEvent.
        HtjManager.getInstance().getSessionId(this, 200015);
        HtjAccountCreateHelper.getInstance().addUserHjtsFromDatabase(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerDebug.i(TAG, "onPause()");
    }

    /**
     * true makes the submit button clickable with the normal background; false makes it
     * unclickable with the other background, whatever the caller.
     */
    public void nextSubmitStatus(boolean isFromFragment) {
        LoggerDebug.i(TAG, "触发nextSubmitStatus:" + isFromFragment + "  " + this.toString());
        if (isFromFragment) {
            applySubmit.setClickable(true);
            applySubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.basecomp_submit_normal_state_bg));
        } else {
            applySubmit.setClickable(false);
            applySubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }

    /**
     * 获取软件库
     */
    public void getSoftware() {
        // The response arrives in one of the onRecommendSoft overloads or onRecommendSoftFail, all
        // of which go on to load grades.
        softRecommendPresenterImp.getRecommendSofts(this, "free-trial", "9");
    }

    public void checkFreeTrial() {
        // A presenter missing after injection is created here before use; getAdsConfig does the
        // same for its presenter.
        if (null == freePadPresenterImp) {
            freePadPresenterImp = new FreePadPresenterImp(this);
        }
        freePadPresenterImp.check(this);
    }

    public void getAdsConfig() {
        if (null == activityInfoPresenterImp) {
            activityInfoPresenterImp = new PadActivityInfoPresenterImp(this);
        }
        // The platform argument is "6" when ChannelManager reports a Google app build and "5"
        // otherwise.
        activityInfoPresenterImp.getAdPlatformInfo(ChannelManager.getInstance().isGoogleApp() ? "6" : "5");
    }

    public void getUserInfo() {
        // The result drives the submit flow in getUserInfoWithCertifiedEmailSuccess; a failure
        // only shows a toast.
        userInfoPresenterImp.getUserInfo(this, false);
    }

    public void getFreePadGradeClassify() {
        // The response arrives in onClassifySuccess; onClassifyFail does nothing, so the grade
        // list stays empty.
        padGradePresenterImp.getNewPadGrade(this, "free-trial");
    }

    public void setAutoChoose(boolean autoChoose) {
        this.isAutoChoose = autoChoose;
    }

    public boolean isAutoChoose() {
        return isAutoChoose;
    }


    /**
     * 跳到购买页面
     */
    public void jumpBuy() {
        // The purchase page keeps the preselected games; with ids present the tracking label is
        // buy-games, otherwise go-buy, for example ids "12,34" give buy-games.
        boolean hadGamesPageChoose = payPropertyBean != null && !TextUtils.isEmpty(payPropertyBean.getGameIds());
        PayPropertyBean payBean = new PayPropertyBean(false, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType()
                , "", "", "", "", 0L
                , payPropertyBean != null ? payPropertyBean.getGameIds() : "");
        PageUtmArgBean pageUtmBean = new PageUtmArgBean("free-trail", "buy",
                hadGamesPageChoose ? "buy-games" : "go-buy",
                true, false);
        PayJumpManager.jumGoodsPlan(this, payBean, pageUtmBean);
        Map<String, String> extMap = new HashMap<>();
        String levelBadge = PadLevelHelper.getLevelBadge();
        // The level badge is sent only when non-empty, the same rule used by the submit and result
        // logs.
        if (!TextUtils.isEmpty(levelBadge)) {
            extMap.put("levelBadge",levelBadge);
        }
        BuiredLogUploadHelper.logEvent("free-trail","click","go-buy","FreeTrial",extMap);
    }

    /**
     * 点击返回退出
     */
    public void exit() {
        // The back-click event is only logged when route arguments were given; the page closes
        // either way.
        if (payPropertyBean != null) {
            BuiredLogUploadHelper.logEvent("order", "free-trial",
                    "click_back", "FreeTrial", getRemaidTime());
        }
        finish();
    }


    @Override
    public void onClassifySuccess(PadClassifyBean bean) {
        // Storing the list first lets getCurrentPadGradeLevel resolve levels for taps that follow.
        padGradesData = null != bean ? bean.getResultInfo() : null;
        padGradeAdapterHelper.setPadGradeData(getPadGradeAutoChoose(), bean, new PadGradeAdapterHelper.OnPadGradeListener() {
            @Override
            public void onPadGrade(String classifyValue) {
                // An empty value from the adapter means no grade fits, which opens the no-match
                // dialog instead of loading options.
                if (TextUtils.isEmpty(classifyValue)) {
                    notMatchTip();
                } else {
                    getPropertyByClassValue(classifyValue);
                }
            }
        });
    }

    /**
     * 获取当前被点中的设备等级在后台设定的等级高低值；
     * 在设备等级上报里面用到；
     *
     * @param classifyValue String
     * @return int
     */
    public int getCurrentPadGradeLevel(String classifyValue) {
        // Precondition: classifyValue is non-null, since equals is called on it; for a list
        // holding values A level 1 and B level 3, passing B gives 3 and passing C gives -1.
        if (null == padGradesData) {
            return -1;
        } else {
            for (int i = 0; i < padGradesData.size(); i++) {
                PadClassifyBean.ResultInfo resultInfo = padGradesData.get(i);
                if (classifyValue.equals(resultInfo.getClassifyValue())) {
                    return resultInfo.getGradeLevel();
                }
            }
        }
        return -1;
    }

    @Override
    public void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoList, boolean isFromFragment) {
        // Only the title-carrying overload renders games; this one just moves on to grade loading.
        getFreePadGradeClassify();
    }

    @Override
    public void onRecommendSoftTitle(String title) {

    }

    @Override
    public void onRecommendSoft(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoList, String title, boolean isFromFragment) {
        titleTv.setText(title);
        // The game ids from the pay page are handed to the helper's filter before the list is
        // bound.
        softWareAdapterHelper.filter(gameInfoList, payPropertyBean != null ? payPropertyBean.getGameIds() : "");
        softWareAdapterHelper.setSoftWareData(this, true, gameRv, gameInfoList, new RecommendSoftMutileAdapter.OnSoftCheckListener() {
            @Override
            public void onSoftSelect(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean) {
                // Selections are written back into the route bean so jumpBuy and
                // isGamesByPageChoose see the current games.
                if (null != payPropertyBean) {
                    payPropertyBean.setGameIds(softWareAdapterHelper.getGameIds());
                }
                onGameAutoMathPadGradeWithPropertyAction();
                onGameClick(gameInfoListBean.isCheck(), gameInfoListBean.getGameName(), String.valueOf(gameInfoListBean.getGameId()));
            }
        });
        // Games preselected on the pay page trigger the grade match without waiting for a tap.
        if (isGamesByPageChoose()) {
            //从支付页面过来的默认选中的游戏
            onGameAutoMathPadGradeWithPropertyAction();
        }
        // Grades load after the game list is bound, so a match response and the classification can
        // arrive in either order.
        getFreePadGradeClassify();
    }

    @Override
    public void onRecommendSoftFail(int code, String errMsg) {
        getFreePadGradeClassify();
    }

    /**
     * 是否从从支付页面过来的默认选中的游戏
     *
     * @return boolean
     */
    public boolean isGamesByPageChoose() {
        return null != payPropertyBean && !TextUtils.isEmpty(payPropertyBean.getGameIds());
    }

    /**
     * 选中了游戏,自动匹配设备等级和设备属性的Action
     */
    public void onGameAutoMathPadGradeWithPropertyAction() {
        //根据游戏属性获取等级
        autoPadPropertyByGamesPresenterImp.getHighestConfigs(this, softWareAdapterHelper.getGameIds(), true);
    }

    @Override
    public void onCheckPadProbation(int code) {

    }

    @Override
    public void onCheckPadProbation(boolean useGameGuide, String tip) {
        // A false flag blocks the page with a tip; an empty tip falls back to the no_more_data
        // string.
        if (!useGameGuide) {
            notFreeTrialTip(TextUtils.isEmpty(tip) ? getResources().getString(R.string.no_more_data) : tip);
        }
    }

    @Override
    public void onCheckPadProbationFail(int code, String msg) {

    }

    /**
     * 根据设备等级的分类去获取对应的设备属性信息
     */
    public void getPropertyByClassValue(String classValue) {
        LoggerDebug.i(TAG, "开始请求设备属性：" + classValue);
        // The pad grade from the route bean is sent when present, otherwise "2"; the result
        // arrives in getNewUpdatePropertySuccess.
        mPadPropertyPresenterImp.
                getNewUpdateProperty(this, classValue, payPropertyBean != null ? payPropertyBean.getPadGrade() : "2"
                        , "free-trial");
    }

    public String getPadGradeAutoChoose() {
        return padGradeAutoChoose;
    }

    public void setPadGradeAutoChoose(String padGradeAutoChoose) {
        this.padGradeAutoChoose = padGradeAutoChoose;
    }

    public Map<String, String> getChoosePropertyMap() {
        return choosePropertyMap;
    }

    public void setPropertyMap(Map<String, String> map) {
        // A null map leaves the current selection untouched.
        if (null != map) {
            this.choosePropertyMap.clear();
            this.choosePropertyMap.putAll(map);
        }
    }

    /**
     * Clears and copies, so the caller's map is not kept; a null argument would throw on putAll.
     */
    public void setIdcMap(Map<String, String> idcMap) {
        this.idcMap.clear();
        this.idcMap.putAll(idcMap);
    }

    public Map<String, String> getIdcMap() {
        return idcMap;
    }

    @Override
    public void getPadPropertySuccess(PadPropertyBean bean) {
        displayProperty(bean, isFirst);
    }

    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean bean) {
        if (null != bean && null != bean.getResultInfo()) {
            displayProperty(structureProperty(bean), isFirst);
        }
    }

    /**
     * Each call rebinds the option list with a new listener; getPropertys calls this too, so a
     * change re-renders with the reduced group list.
     */
    private void displayProperty(PadPropertyBean bean, boolean isFirst) {
        LoggerDebug.i(TAG, "获取设备属性成功：" + bean);
        if (null != bean) {
            optionPadPropertyAdapterHelper.filterate(bean, isFirst, false, false);
            LoggerDebug.i(TAG, "重新设置设备属性设");
            optionPadPropertyAdapterHelper.setPropertyRv(this, contentRv, bean.getResultInfo(), new OptionsPadPropertyLayout.OnPropertyChangeListener() {
                @Override
                public void onPropertyChange(int position, PadPropertyBean.ResultInfoBean resultInfoBean, String value) {
                    // Changing an option narrows the groups and runs a stock check; the isIdc flag
                    // of the changed group becomes the auto-match flag.
                    check(getPropertys(resultInfoBean.isIdc()));
                }

                @Override
                public void onPadGradeSelected(int position, PadPropertyBean.ResultInfoBean resultInfoBean) {

                }

                @Override
                public void onPingCompile() {
                    LoggerDebug.i(TAG, "onPingCompile 开始检查库存");
                    autoChoosePropertyAction();
                    // The initial stock check runs only on the first ping completion of a load,
                    // with auto-match forced on.
                    if (isFirst()) {
                        setFirst(false);
                        check(getPropertys(true));
                    }
                }
            });
        }
    }

    /**
     * Builds two kinds of groups from the flat list of (non-idc, idc) pairs: one group of distinct
     * non-idc values in first-seen order, and for each such value an idc group of the idc codes
     * paired with it, first one checked. Example: pairs (A,1),(A,2),(B,3) give values A,B and idc
     * groups [1 checked,2] and [3 checked]. The result holds the non-idc group and only idc group
     * 0; getPropertys swaps in another by index. An empty or null list gives a bean with no
     * groups. Attribute values must be non-null.
     */
    private PadPropertyBean structureProperty(UpdateNewPadPropertyBean updatedData) {
        idcResultInfoBeanList.clear();
        PadPropertyBean bean;
        bean = new PadPropertyBean();
        List<PadPropertyBean.ResultInfoBean> resultInfoBeans = new ArrayList<>();
        bean.setResultInfo(resultInfoBeans);
        UpdateNewPadPropertyBean.ResultInfoBean resultInfo = updatedData.getResultInfo();
        String idcCodeTitle = resultInfo.getIdcCodeTitle();
        String romTitle = resultInfo.getRomVersionTitle();

        String idcCodeOptionsType = resultInfo.getIdcCodeOptionsType();
        String romVersionOptionsType = resultInfo.getRomVersionOptionsType();

        List<UpdateNewPadPropertyBean.AttributesBean> attributes = resultInfo.getAttributes();

        PadPropertyBean.ResultInfoBean romResultInfoBean = generateCommonResultInfoBean(romTitle, romVersionOptionsType, false);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> romAttributesList = romResultInfoBean.getAttributes();
        // Clearing idcResultInfoBeanList first keeps its indices aligned with the freshly built
        // non-idc group.
        if (null != attributes && attributes.size() > 0) {
            boolean hadSame = false;
            for (UpdateNewPadPropertyBean.AttributesBean attributesBean : attributes) {
                UpdateNewPadPropertyBean.IdcCodeBean romVersionBean = attributesBean.getRomVersion();
                String attributeValue = romVersionBean.getAttributeValue();
                // Reset per entry so a value is added only when no earlier option has the same
                // value.
                hadSame = false;
                for (int i = 0; i < romAttributesList.size(); i++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attributesBean1 = romAttributesList.get(i);
                    hadSame = attributeValue.equals(attributesBean1.getAttributeValue());
                    if (hadSame) {
                        break;
                    }
                }
                // A new non-idc value gets its option and a matching idc group in the same step,
                // which is what keeps both indices equal.
                if (!hadSame) {
                    PadPropertyBean.ResultInfoBean.AttributesBean romAttributesBean = generateAttributesBean(romVersionBean);
                    romAttributesList.add(romAttributesBean);
                    // Scans the whole input again, so idc codes paired with this value are
                    // collected even when they come later in the list.
                    PadPropertyBean.ResultInfoBean idcResultInfo = generateCommonResultInfoBean(idcCodeTitle, idcCodeOptionsType, true);
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesList = idcResultInfo.getAttributes();
                    idcResultInfoBeanList.add(idcResultInfo);
                    for (UpdateNewPadPropertyBean.AttributesBean attributesBean1 : attributes) {
                        UpdateNewPadPropertyBean.IdcCodeBean idcCodeBean = attributesBean1.getIdcCode();
                        String romVersionAttributeValue = attributesBean1.getRomVersion().getAttributeValue();
                        if (attributeValue.equals(romVersionAttributeValue)) {
                            PadPropertyBean.ResultInfoBean.AttributesBean structureAttributesBean = generateAttributesBean(idcCodeBean);
                            attributesList.add(structureAttributesBean);
                            // Only the first idc code of each group starts checked, giving every
                            // group a default choice.
                            if (attributesList.size() == 1) {
                                attributesList.get(0).setCheck(true);
                            }
                        }
                    }
                }
            }
            // Both groups are added only when input was present; groups built by
            // generateCommonResultInfoBean carry order 0.
            resultInfoBeans.add(romResultInfoBean);
            if (idcResultInfoBeanList.size() > 0) {
                resultInfoBeans.add(idcResultInfoBeanList.get(0));
            }
        }
        LoggUtils.i("getNewUpdatePropertySuccess", "padPropertyDatas " + romResultInfoBean + " roomVersionList " + idcResultInfoBeanList);
        return bean;
    }


    /**
     * Copies name, value, remark and ping address from the server item and resets checked, ping,
     * recommend, colour and default-select to fixed values.
     */
    private PadPropertyBean.ResultInfoBean.AttributesBean generateAttributesBean(UpdateNewPadPropertyBean.IdcCodeBean bean) {
        PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = new PadPropertyBean.ResultInfoBean.AttributesBean();
        attributesBean.setAttributeValue(bean.getAttributeValue());
        attributesBean.setCheck(false);
        attributesBean.setName(bean.getName());
        attributesBean.setCheckFlag(bean.getCheckFlag());
        attributesBean.setRemark(bean.getRemark());
        attributesBean.setDefaultSelectFlag("0");
        attributesBean.setPingUrl(bean.getPingUrl());
        // This later call overrides the flag copied above, so every converted option ends with
        // check flag "1".
        attributesBean.setCheckFlag("1");
        attributesBean.setColorResId(0);
        attributesBean.setPing(false);
        attributesBean.setRecommend(false);
        return attributesBean;
    }

    /**
     * Creates an empty group with the given title and options type; isIdc is what getPropertys
     * uses to tell the two kinds apart.
     */
    private PadPropertyBean.ResultInfoBean generateCommonResultInfoBean(String title, String optionsType, boolean isIdc) {
        PadPropertyBean.ResultInfoBean romResultInfoBean;
        romResultInfoBean = new PadPropertyBean.ResultInfoBean();
        romResultInfoBean.setAttributes(new ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean>());
        romResultInfoBean.setChange(false);
        romResultInfoBean.setNeedCheck(false);
        romResultInfoBean.setOptionsType(optionsType);
        romResultInfoBean.setTitle(title);
        romResultInfoBean.setOrder(0);
        romResultInfoBean.setIdc(isIdc);
        romResultInfoBean.setAutoByServiceMatch(false);
        return romResultInfoBean;
    }

    @Override
    public void getPadPropertySuccess(NewPadProperty propertyProgressBean) {
    }

    @ThreadRun
    public void onGameClick(boolean isCheck, String gameName, String gameId) {
        // The game id travels in the extra map and the game name is the event label.
        Map<String, String> map = new HashMap<>();
        map.put("gameId", gameId);
        BuiredLogUploadHelper.logEvent("free-trial", isCheck ? "game_click" : "game_unclick", gameName,
                "FreeTrial", map);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Runs the game-based option matching at most once per match result, since the flag is cleared
     * right after starting it; the matcher's completion triggers a stock check with auto-match on.
     */
    public void autoChoosePropertyAction() {
        if (isAutoChoose()) {
            LoggerDebug.i(TAG, "开始自动匹配属性 autoChoosePropertyAction");
            //选择设备属性;
            autoMatchByGamesHelper.autoMatchByProperty(getAutoPropertyByGames()
                    , optionPadPropertyAdapterHelper.getProperties()
                    , new PadPropertyAutoMatchByGamesHelper.OnPropertyListener() {
                        @Override
                        public void onAutoMatchCompile() {
                            check(getPropertys(true));
                        }
                    });
            setAutoChoose(false);
        } else {
            LoggerDebug.i(TAG, "不需要自动匹配属性 autoChoosePropertyAction");
        }

    }

    @Override
    public void getPadPropertyFail(int code, String errMsg) {
        // Clearing the helper drops the previously shown options so stale ones cannot be checked.
        shortToast(errMsg);
        optionPadPropertyAdapterHelper.clear();
    }

    public void check(List<PadPropertyBean.ResultInfoBean> properties) {
        // Clearing first means options from an earlier grade never leak into this check.
        choosePadGradeWithPropertyMap.clear();
        Map<String, String> chooseProperty = optionPadPropertyAdapterHelper.getChooseProperty(properties);
        choosePadGradeWithPropertyMap.putAll(chooseProperty);
        // The grade key is added only when a grade is chosen, so an inventory request can go out
        // without one.
        if (padGradeAdapterHelper.getChoosePadGrade() != null){
            choosePadGradeWithPropertyMap.put("classify_value",padGradeAdapterHelper.getChoosePadGrade().getClassifyValue());
        }
        String choosePropertyString = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap);
        // The result arrives in checkPadPropertySuccess or one of the failure callbacks, which
        // toggle the submit button.
        mPadPropertyPresenterImp.checkPadInventory(this, true, choosePropertyString, "2", "", PayType.BUY.getType());
    }

    @Override
    public void checkPadPropertySuccess(int code, String msg) {
        nextSubmitStatus(true);
    }

    @Override
    public void checkPadPropertyRequestFail(int code, String msg) {
        toastShort(msg);
        // Both failure kinds disable submit again, so a failed check after an earlier success
        // blocks applying.
        nextSubmitStatus(false);
    }

    @Override
    public void checkPadPropertyError(int code, String msg) {
        toastShort(msg);
        nextSubmitStatus(false);
    }

    public void notMatchTip() {
        // Any open dialog is closed first, since the field holds only one dialog at a time.
        dismiss();
        dialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.82)).setText(R.id.tv_content,
                        this.getResources().getString(R.string.basecomp_no_match_property))
                .setText(R.id.tv_confirm,
                        this.getResources().getString(R.string.contract_customer_service))
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        //懂你客服
                        ARouter.getInstance().build("/customer_layer/customer_center").navigation();
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }).setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 消失弹窗
     */
    public void dismiss() {
        // The field is cleared only when dismissal did not throw; a thrown error is logged and the
        // field kept.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }
        }
    }

    /**
     * 点击申请试用
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_apply_free) {
            LoggerDebug.i("HtjManager", "申请体验");
            // Submitting starts with a user-info reload; the actual application is sent later from
            // the ad flow.
            getUserInfo();
            onSubmiteBuired();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and up events are passed to smeEvent and reported as not handled; other actions are
        // passed to the superclass implementation.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                HtjManager.getInstance().smeEvent(this, 200015, event);
                return false;
            default:
                super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Logs the submit tap with the level badge when one exists.
     */
    public void onSubmiteBuired() {
        Map<String,String> extMap = new HashMap<>();
        String levelBadge = PadLevelHelper.getLevelBadge();
        if (!TextUtils.isEmpty(levelBadge)) {
            extMap.put("levelBadge",levelBadge);
        }
        BuiredLogUploadHelper.logEvent("free-trail",
                "click","submit","FreeTrial",extMap);
    }

    /**
     * 申请体验
     */
    public void applyFreeTrial() {
        // Sends the map built by the last stock check, serialized to JSON, plus the selected game
        // ids.
        HtjManager.getInstance().getZToken(this);
        String userEmail = UserCacheManager.getInstance().getUserEmail();
        String choosePropertyString = "";
        if (null != choosePadGradeWithPropertyMap) {
            choosePropertyString = GsonUtil.gson().toJson(choosePadGradeWithPropertyMap);
        }
        // Accounts not logged in by email use thirdApplyPad, email logins use bindTastePad; both
        // report to the bindExpPad callbacks.
        if (!UserCacheManager.getInstance().isLoginEmailType()) {
            LoggerDebug.i("AdsRewardPlay", "第三方登录方式进入申请体验设备");
            // The page may already be gone when an ad callback lands, so the request is skipped
            // then, and any thrown error is logged rather than raised.
            if (!isDestroyed()) {
                try {
                    applyExperPresenterImp.thirdApplyPad(this,
                            userEmail, choosePropertyString, softWareAdapterHelper.getGameIds());
                } catch (Throwable throwable) {
                    LoggerDebug.i(throwable.getMessage());
                }
            }
        } else {
            //邮箱登录
            LoggerDebug.i("AdsRewardPlay", "邮箱登录方式进入申请体验设备");
            if (!isDestroyed()) {
                try {
                    applyExperPresenterImp.bindTastePad(this, userEmail,
                            choosePropertyString, softWareAdapterHelper.getGameIds());
                } catch (Throwable throwable) {
                    LoggerDebug.i(throwable.getMessage());
                }
            }
        }
    }

    private boolean isApply = false;

    @Override
    public void bindExpPadSuccess(JSONObject object) {
        // Marks the page as applied so later failure callbacks stay silent.
        isApply = true;
        try {
            longToast(object.getString("resultMsg"));
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        Map<String,String> extMap = new HashMap<>();
        String levelBadge = PadLevelHelper.getLevelBadge();
        if (!TextUtils.isEmpty(levelBadge)) {
            extMap.put("levelBadge",levelBadge);
        }
        BuiredLogUploadHelper.logEvent("order",
                "free_trial",
                "success","FreeTrial",extMap);
        // An empty padCode is stored as "brivitor", so readers of pPadCode never get an empty
        // value from this path.
        SPCacheManager.getInstance().putString("pPadCode", TextUtils.isEmpty(object.getString("padCode")) ? "brivitor" : object.getString("padCode"));
        // Result code 405 is returned to the caller before the page closes.
        setResult(405);
        finish();
    }

    @Override
    public void bindExpPadFail(int code, String errMsg) {
        // Code 1106 routes to email verification instead of a toast; other codes toast unless an
        // application already succeeded.
        if (1106 == code) {
            //体验设备无邮箱单独出现的逻辑
            jumpVerEmail();
        } else {
            if (!isApply) {
                longToast(errMsg);
            }
        }
        Map<String,String> extMap = new HashMap<>();
        String levelBadge = PadLevelHelper.getLevelBadge();
        if (!TextUtils.isEmpty(levelBadge)) {
            extMap.put("levelBadge",levelBadge);
        }
        // Code 2108 is logged as no_phone_toast; every other code is logged as failed with its
        // code and message.
        if (2108 == code) {
            BuiredLogUploadHelper.logEvent("order",
                    "free_trial",
                    "no_phone_toast","FreeTrial",extMap);
        } else {
            extMap.put("errcode",String.valueOf(code));
            extMap.put("msg",errMsg);
            BuiredLogUploadHelper.logEvent("order",
                    "free_trial",
                    "failed","FreeTrial",extMap);
        }
    }

    @Override
    public void bindExpPadError(int errCode, String errMsg) {
        // Transport errors always toast, even after a success, and use the failure variant of the
        // logger.
        longToast(errMsg);
        BuiredLogUploadHelper.logEventFail("order", "free_trial", "failed",
                "FreeTrial", errCode, errMsg);
    }

    public void notFreeTrialTip(String tip) {
        // Shown from the probation check; not cancelable, so only its confirm or close button
        // dismisses it.
        dismiss();
        dialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_single_btn_center_notify)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.82)).setCancelable(false)
                .setText(R.id.tv_content, tip).setOnClick(R.id.tv_confirm,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        }).setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }).show();
    }

    /**
     * With an email on record the user is sent to verify it, request code 8056; without one to the
     * bind page flagged for this flow, request code 301.
     */
    public void jumpVerEmail() {
        //跳转到发送验证邮箱页面
        if (!TextUtils.isEmpty(UserCacheManager.getInstance().getUserEmail())) {
            ARouter.getInstance().build("/mall_layer/ver_email")
                    .navigation(this, 8056);
        } else {
            ARouter.getInstance().build("/bind/bindemail")
                    .withBoolean("isApplayFreePad", true)
                    .navigation(this, 301);
        }
    }

    /**
     * 激励视频广告
     */
    public volatile ApplyFreeTrialAdsRewardPlay applyFreeTrialAdsRewardPlay = new ApplyFreeTrialAdsRewardPlay();


    /**
     * Plays the rewarded ad; load or init failure, completion and an empty ad each lead to
     * applyFreeTrial, a play failure retries, and closing early offers a retry dialog.
     */
    public void playAds() {
        applyFreeTrialAdsRewardPlay.play(this, "", "", new OnAdsApplyFreeTrialListener() {
            @Override
            public void onAdsInit(boolean success) {
                // A failed ad setup must not block the user, so it applies anyway through
                // onAdsFailedToLoadAction.
                if (!success) {
                    onAdsFailedToLoadAction();
                }
            }

            @Override
            public void onAdsStart() {
                // Each ad stage reports the ad request bean from the player to the tracking
                // helper.
                onWatchAdsAction(applyFreeTrialAdsRewardPlay.getAds());
            }

            @Override
            public void onAdsClosed() {
                LoggerDebug.i(TAG, "onAdsClosed: 激励视频广告");
                applyFreeTrialAdsDialogHelper.closeAdsDialog(ApplyFreeTrialActivity.this,
                        new ApplyFreeTrialAdsDialogHelper.OnAdsListener() {
                            @Override
                            public void onAdsClick(boolean next) {
                                // Choosing to continue in the close dialog replays the ad;
                                // declining only logs and does not apply.
                                if (next) {
                                    onPlayAdsAction();
                                } else {
                                    onCloseAdsCloseDialogAction(applyFreeTrialAdsRewardPlay.getAds());
                                }
                            }

                            @Override
                            public void onShow() {
                                onAdsCloseDialogAction(applyFreeTrialAdsRewardPlay.getAds());
                            }
                        });
            }

            @Override
            public void onAdsLoadResult(boolean success) {
                if (!success) {
                    onAdsFailedToLoadAction();
                }
            }

            @Override
            public void onAdsPlayCompelete() {
                // The application is sent before the completion event is logged.
                applyFreeTrial();
                onWatchAdsCompeleteAction(applyFreeTrialAdsRewardPlay.getAds());
            }

            @Override
            public void onAdsPlayFail() {
                // A failed playback starts the ad again.
                onPlayAdsAction();
            }

            @Override
            public void onAdsEmpty() throws NoSuchMethodException {
                // With no ad to show the application goes ahead directly.
                applyFreeTrial();
                onEmptyWatchAdsAction();
            }
        });
    }

    @MainThreadRun
    public void onAdsFailedToLoadAction(){
        applyFreeTrial();
        onAdsLoadFailAction(applyFreeTrialAdsRewardPlay.getAds());
    }

    public void onWatchAdsAction(AdsRequestBean adsRequestBean){
        freeTrialAdsBuiredHelper.adsShow(adsRequestBean);
    }

    public void onAdsLoadFailAction(AdsRequestBean adsRequestBean){
        freeTrialAdsBuiredHelper.loadAdsFail(adsRequestBean);
    }

    public void onWatchAdsCompeleteAction(AdsRequestBean adsRequestBean){
        freeTrialAdsBuiredHelper.watchAdsCompelete(adsRequestBean);
    }

    /**
     * Sends the application and logs the empty-ad event; also used when no ad is required.
     */
    public void onEmptyWatchAdsAction() throws NoSuchMethodException {
        applyFreeTrial();
        freeTrialAdsBuiredHelper.onEmptyWatchAdsAction();
    }

    public void onAdsCloseDialogAction(AdsRequestBean adsRequestBean) {
        freeTrialAdsBuiredHelper.againDialogBuire(adsRequestBean);
    }

    public void onCloseAdsCloseDialogAction(AdsRequestBean adsRequestBean) {
        freeTrialAdsBuiredHelper.onCloseAgainDialogBuire(adsRequestBean);
    }

    @Override
    public void getUserInfoWithCertifiedEmailSuccess(UserInfoBean userInfoBean) {
        if (null != userInfoBean && null != userInfoBean.getResultInfo()) {
            String certifiedEmail = userInfoBean.getResultInfo().getCertifiedEmail();
            // Only a certified email value of "1" continues to the ad check; anything else goes to
            // email verification; a null bean or result does nothing.
            if ("1".equals(certifiedEmail)) {
                applyFreeTrialAdsRewardPlay.onCheckAdsPlay(this, new ApplyFreeTrialAdsRewardPlay.OnCheckAdsResultListener() {
                    @Override
                    public void isNeedPlayAds(boolean isNeedPlay) throws NoSuchMethodException {
                        // When an ad is needed a prompt is shown first; declining only logs, and
                        // the user must submit again.
                        if (isNeedPlay) {
                            applyFreeTrialAdsDialogHelper.adsDialog(ApplyFreeTrialActivity.this, new ApplyFreeTrialAdsDialogHelper.OnAdsListener() {
                                @Override
                                public void onAdsClick(boolean next) {
                                    if (next) {
                                        playAds();
                                        freeTrialAdsBuiredHelper.receiveNow(applyFreeTrialAdsRewardPlay.getAds());
                                    } else {
                                        freeTrialAdsBuiredHelper.onCloseFirstDialogBuire(applyFreeTrialAdsRewardPlay.getAds());
                                    }
                                }

                                @Override
                                public void onShow() {
                                    freeTrialAdsBuiredHelper.onFirstDialogBuire(applyFreeTrialAdsRewardPlay.getAds());
                                }
                            });

                        } else {
                            // No ad needed means the application is sent at once.
                            onEmptyWatchAdsAction();
                        }
                    }
                });
            } else {
                jumpVerEmail();
            }
        }
    }

    @Override
    public void getUserInfoWithCertifiedEmailFail(int code, String errMsg) {
        toastShort(errMsg);
    }

    public void onPlayAdsAction(){
        playAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ad platform info so a later screen does not reuse this page's copy.
        AdConfig.mAdPlatformInfo = null;
        HtjManager.getInstance().release(this);
    }

    @Override
    public void onPadActivityConfig(AdsConfigBean bean) {

    }

    @Override
    public void onPadActivityConfig(PadAdsConfigBean bean) {

    }

    @Override
    public void onPadActivityConfigFail(int code, String errMsg) {

    }

    @Override
    public void onAutoPropertySuccess(AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean) {
        // Precondition: the bean is non-null; it is stored for autoChoosePropertyAction before any
        // option load begins.
        setAutoPropertyByGame(autoPropertyByGamesBean);
        String highClassifyValue = autoPropertyByGamesBean.getHighClassifyValue();
        String classifyValue = autoPropertyByGamesBean.getClassifyValue();
        setPadClassValue(classifyValue,autoPropertyByGamesBean.getClassifyValueGradeLevel(),
                highClassifyValue,autoPropertyByGamesBean.getHighClassifyValueGradeLevel());
        // Prefers the high value, then the low value, then null; for high empty and low B the
        // choice is B.
        classifyValue = TextUtils.isEmpty(highClassifyValue) ? (TextUtils.isEmpty(classifyValue) ?
                null : classifyValue) : highClassifyValue;
        PadLevelHelper.setHightPadLevelGrade(autoPropertyByGamesBean.getHighClassifyValueGradeLevel());
        PadLevelHelper.setLowPadLevelGrade(autoPropertyByGamesBean.getClassifyValueGradeLevel());
        // The adapter may return a different or empty value when the grade cannot be checked, and
        // that value decides whether options load.
        classifyValue = padGradeAdapterHelper.setDefaultCheckPadGrade(classifyValue);
        if (!TextUtils.isEmpty(classifyValue)) {
            padGradeAdapterHelper.notifyPadGrade();
            // Auto-picking options is armed only when a high value came back; it fires after the
            // next ping completion.
            if (!TextUtils.isEmpty(highClassifyValue)) {
                setAutoChoose(true);
            }
        }
        // No options are requested when no grade could be selected.
        if (!TextUtils.isEmpty(classifyValue)) {
            getPropertyByClassValue(classifyValue);
        }
    }

    @Override
    public void onAutoPropertyFail(int code, String errMsg) {

    }

    public void setAutoPropertyByGame(AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean) {
        this.autoPropertyByGamesBean = autoPropertyByGamesBean;
    }

    public AutoPropertyByGamesBean.ResultInfoBean getAutoPropertyByGames() {
        return autoPropertyByGamesBean;
    }

    /**
     * Stores both grade values and levels in the route bean; classifyValue is overwritten only
     * when a high value exists, and then it is always that high value.
     */
    public void setPadClassValue(String lowClassValue, int level,String highClassValue,int highLevel) {
        if (null != payPropertyBean) {
            payPropertyBean.setLowClassifyValueGradeLevel(level);
            payPropertyBean.setLowClassifyValue(lowClassValue);
            payPropertyBean.setHighClassifyValueGradeLevel(highLevel);
            payPropertyBean.setHighClassifyValue(highClassValue);
            if (!TextUtils.isEmpty(highClassValue)) {
                payPropertyBean.setClassifyValue(TextUtils.isEmpty(highClassValue) ? (TextUtils.isEmpty(lowClassValue) ?
                        null : lowClassValue) : highClassValue);
            }
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Narrows the shown groups to the first non-idc group with a checked option plus the idc group
     * at that option's index. Example: option 1 checked gives [that group, idcResultInfoBeanList
     * entry 1]. Without any checked non-idc option the helper's list is kept. The result is
     * redisplayed and returned for check.
     */
    public List<PadPropertyBean.ResultInfoBean> getPropertys(boolean isAutoChoose) {
        List<PadPropertyBean.ResultInfoBean> properties = optionPadPropertyAdapterHelper.getProperties();
        if (null != properties && properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                PadPropertyBean.ResultInfoBean resultInfoBean = properties.get(i);
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfoBean.getAttributes();
                boolean needBreak = false;
                // idc groups are skipped here; they are replaced by index, not searched.
                if (!resultInfoBean.isIdc() && null != attributes && attributes.size() > 0) {
                    for (int j = 0; j < attributes.size(); j++) {
                        if (attributes.get(j).isCheck()) {
                            properties = new ArrayList<>();
                            properties.add(resultInfoBean);
                            // A missing idc group at this index leaves only the non-idc group in
                            // the list.
                            if (idcResultInfoBeanList.size() > j) {
                                PadPropertyBean.ResultInfoBean idcResultInfoBean = idcResultInfoBeanList.get(j);
                                List<PadPropertyBean.ResultInfoBean.AttributesBean> idcAttributes = idcResultInfoBean.getAttributes();
                                // ping ends true if any option of the chosen idc group has pinged,
                                // because the loop stops at the first one that did.
                                boolean ping = false;
                                if (null != idcAttributes) {
                                    for (int k = 0; k < idcAttributes.size(); k++) {
                                        ping = idcAttributes.get(k).isPing();
                                        if (ping) {
                                            break;
                                        }
                                    }
                                }
                                // Auto-match turns on when the caller asks for it or when a ping
                                // result exists.
                                idcResultInfoBean.setAutoMatch(isAutoChoose || ping);
                                properties.add(idcResultInfoBean);
                            }
                            needBreak = true;
                            break;
                        }
                    }
                }
                if (needBreak) {
                    break;
                }
            }
        }
        // Redisplaying with isFirst false keeps the ping completion from rerunning the initial
        // stock check.
        PadPropertyBean propertyBean = new PadPropertyBean();
        propertyBean.setResultInfo(properties);
        displayProperty(propertyBean, false);
        return properties;
    }

    @Override
    public void onClassifyFail(int code, String errMsg) {

    }

    @Override
    public void onError(int code, String errMsg) {

    }

    @Override
    public void onRequestFail(int code, String errMsg) {

    }
}
