/*
 * Drives the screen where the user picks pads and a target grade, loads the upgrade options (ROM
 * version and IDC) for that grade, pings the IDCs to preselect the quickest one, asks for a
 * pre-upgrade quote for the chosen combination and then submits the upgrade. The pad chooser
 * returns through onActivityResult, which leads to onQueryUpdatePads, then setGrade,
 * getUpdateProperty and the property presenter. The reply arrives in getNewUpdatePropertySuccess,
 * which fills idcList and starts startIdcPing; its callback leads to onPropertychange,
 * preUpdateGrade and preUpdateAction. The submit button sends the PadUpdateGradeParam that
 * preUpdateAction stored, so a quote must come before a submit. The callbacks share state kept in
 * fields: the cached pads, the cached grades, idcList, currentRomVersionPosition, the last
 * property response and a refresh counter that drops stale ping results.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.update.OnUpdateGradeDatabaseListener;
import com.brivitor.databaseapi.update.OnUpdatePadDatabaseListener;
import com.brivitor.device.R;
import com.brivitor.device.adapter.UpdatePadPropertyParentAdapter;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.bean.UpdatePadPropertyAssistBean;
import com.brivitor.device.fragment.UpdatePadGradeFragment;
import com.brivitor.device.helper.PreUpdatePadResultHelper;
import com.brivitor.device.helper.UpdateGradeUIHelper;
import com.brivitor.device.helper.UpdatePadPropertyHelper;
import com.brivitor.device.presenter.imp.PadUpdateGradePresenterImp;
import com.brivitor.device.presenter.imp.PreUpdatePresenterImp;
import com.brivitor.device.presenter.imp.UpdatePadPropertyPresenterImp;
import com.brivitor.device.presenter.imp.UpdateRulePresenterImp;
import com.brivitor.device.view.PreUpdateResultView;
import com.brivitor.device.view.UpdateGradePropertyView;
import com.brivitor.device.view.UpdatePadView;
import com.brivitor.device.view.UpdateRuleView;
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;
import com.brivitor.deviceapi.helper.PadDataSetManager;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.helper.IdcPingHelper;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reachable through this ARouter path; the activity is the view for four presenters and also the
 * listener for both property lists, so presenter replies and list selections all come back to the
 * methods below.
 */
@Route(path = "/pad_layer/update")
public class UpdateActivity extends BaseMVPActivity implements UpdateRuleView, View.OnClickListener, UpdateGradePropertyView, UpdatePadGroupPropertyLayout.OnPropertyChangeListener, PreUpdateResultView, UpdatePadView {
    private static final String TAG = "UpdateActivity";
    /**
     * Any result for this request closes this screen, and onActivityResult does the same for
     * request codes it does not know.
     */
    private static final int UPDATE_DETAIL_REQUEST_CODE = 1001;//进 入详情页
    /**
     * The chooser answers with one of UpdatePadGradeFragment's result codes, and onActivityResult
     * branches on them.
     */
    private static final int CHOOSE_PAD_REQUEST_CODE = 1002; //选择万能分组回来

    private TextView ruleTitle;
    private TextView ruleTv;
    private TextView choosePadTv;
    private TextView tvLeftTime;
    private TextView tvRomVersion;
    @InjectPresenter
    public volatile PreUpdatePresenterImp preUpdatePresenterImp;
    private AppCompatTextView chooseGradeTv;
    private View mPopBaselineView;
    private ImageView mPadGradeIconImv;
    @InjectPresenter
    public UpdatePadPropertyPresenterImp mPadPropertyPresenterImp;
    public RecyclerView mRvIdcCodeProperty;
    public RecyclerView mRvRomVersionProperty;

    private MultipleStateLayout multipleStateLayout;// 升级显示状态
    private TextView mUpdateSubmit;
    @InjectPresenter
    public PadUpdateGradePresenterImp padUpdateGradePresenterImp;
    @InjectPresenter
    public UpdateRulePresenterImp updateRulePresenterImp;
    public UpdatePadPropertyParentAdapter idcPropertyAdapter;
    public UpdatePadPropertyParentAdapter romVersionPropertyAdapter;
    /**
     * These two lists are handed to the adapters in setPadCodePropertyRv and
     * setRoomVersionPropertyRv; later updates go through the adapters rather than through these
     * fields.
     */
    private final List<UpdatePadPropertyBean.ResultInfoBean> padPropertyDatas = new ArrayList<>();
    private final List<UpdatePadPropertyBean.ResultInfoBean> romVersionPropertyDatas = new ArrayList<>();
    /**
     * Holds one entry per distinct ROM version, in the order the versions first appear in the
     * property response. Each entry is a one-element list holding the IDC group offered with that
     * version, so idcList.get(i) belongs to the ROM version option at position i.
     */
    private final List<List<UpdatePadPropertyBean.ResultInfoBean>> idcList = new ArrayList<>();
    /**
     * Index into idcList of the IDC group on screen; getNewUpdatePropertySuccess resets it to 0
     * and onPropertychange moves it.
     */
    private int currentRomVersionPosition = 0;// 标记系统位置
    /**
     * Generation counter raised each time a property response produces IDC data; startIdcPing's
     * callback compares it with the value it captured and drops results from older loads.
     */
    private int markIdcRefreshCount = 0; //标记IDC第几次刷新
    private final UpdatePadPropertyHelper padPropertyHelper = new UpdatePadPropertyHelper();
    /**
     * showGradePop also offers this list, so a grade removed by requestAgainHighGrade leaves the
     * picker until setGrade reads the grades again.
     */
    private List<UpdateGradeEntity> updateGradeEntities;// 用于请求属性失败时再次请求剩下的最高档位数据
    /**
     * Filled by setPads from the local database; its pad ids are joined with commas for the
     * property and pre-upgrade requests.
     */
    private final List<UpdatePadEntity> updatePadEntities = new ArrayList<>();
    /**
     * Set by setGradeUI; its padClassifyId goes into the pre-upgrade request, and preUpdateAction
     * does nothing while it is null.
     */
    private volatile UpdateGradeEntity currentUpdateGradeEntity;
    /**
     * Built by preUpdateAction from the same values sent for the quote, then sent unchanged by
     * onPadUpdateGrade.
     */
    private PadUpdateGradeParam padUpdateGradeParam;
    /**
     * Classify value returned by the pad chooser; it is passed back to the chooser as
     * padClassifyId and compared on return to decide whether the grade UI must be reset.
     */
    private String mCurrentClassifyValue;
    /**
     * Set before the upgrade request and cleared on success or failure, so onClick ignores the
     * submit button while a request is in flight.
     */
    private boolean isUpdating = false;
    private UpdateGradeUIHelper updateGradeUIHelper;
    /**
     * Last property response; getGoodsClassifyId searches its IDC and ROM version pairs for the
     * one the user selected.
     */
    private UpdateNewPadPropertyBean resultBean;
    private boolean sameClassifyValue = false;
    private final PreUpdatePadResultHelper preUpdatePadResultHelper = new PreUpdatePadResultHelper();

    @Override
    public void loadDataforMvp() {
        // The rule text arrives in onRuleSuccess or onRuleFail.
        updateRulePresenterImp.getUpdaRule(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update;
    }

    @BuriedTrace(category = "page", scrren = "DeviceUpgrade", action = "view", label = "DeviceUpgrade")
    @Override
    public void initView() {
        // Builds the navigation bar with a back button and an entry to the upgrade history, binds
        // the views, disables submit until a quote is possible and creates both property adapters
        // before any data arrives.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        ViewGroup content = findViewById(R.id.layout_content);
        new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, content)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_pad_update))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_update_history))
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_237aff))
                .setOnClickListener(R.id.rl_back, v -> {
                    // isFastClick drops repeated taps so finish or navigation runs once per burst
                    // of taps.
                    if (isFastClick()) return;
                    finish();
                })
                .setOnClickListener(R.id.tv_nav_right, v -> {
                    if (isFastClick()) return;
                    ARouter.getInstance().build("/pad_layer/update_pad_history")
                            .navigation();
                })
                .create();

        ruleTv = findViewById(R.id.update_rule_tv);
        ruleTitle = findViewById(R.id.rule_title);
        choosePadTv = findViewById(R.id.choose_pad_tv);
        tvLeftTime = findViewById(R.id.tv_left_time);
        tvRomVersion = findViewById(R.id.tv_room_version);
        View choosePadLayout = findViewById(R.id.ll_choose_pad);
        chooseGradeTv = findViewById(R.id.choose_grade_layout);
        mPopBaselineView = findViewById(R.id.pop_baseline);
        mPadGradeIconImv = findViewById(R.id.pad_grade_icon_imv);
        mRvIdcCodeProperty = findViewById(R.id.rv_idc_code_property);
        mRvRomVersionProperty = findViewById(R.id.rv_room_version_property);
        multipleStateLayout = findViewById(R.id.pre_update_status_layout);
        mUpdateSubmit = findViewById(R.id.pad_update_grade_submit);
        ViewGroup clickGradeLayout = findViewById(R.id.update_grade_layout);
        setClickListener(choosePadLayout, this);
        setClickListener(chooseGradeTv, this);
        setClickListener(mUpdateSubmit, this);
        setClickListener(clickGradeLayout, this);
        // The submit button stays disabled until preUpdateGrade finds a complete selection.
        submitStatus(false);
        setPadCodePropertyRv();
        setRoomVersionPropertyRv();
    }

    public void setPadCodePropertyRv() {
        // The adapter receives this activity as its change listener, so picks in the list come
        // back through onPropertychange.
        idcPropertyAdapter = new UpdatePadPropertyParentAdapter(this, padPropertyDatas, R.layout.res_update_pad_group_property, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvIdcCodeProperty.setLayoutManager(linearLayoutManager);
        mRvIdcCodeProperty.setAdapter(idcPropertyAdapter);
    }

    public void setRoomVersionPropertyRv() {
        // Same row layout as the IDC list; the ROM version list reports to the same listener, and
        // onPropertychange tells the two apart with isIdc.
        romVersionPropertyAdapter = new UpdatePadPropertyParentAdapter(this, romVersionPropertyDatas, R.layout.res_update_pad_group_property, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvRomVersionProperty.setLayoutManager(linearLayoutManager);
        mRvRomVersionProperty.setAdapter(romVersionPropertyAdapter);
    }

    public void getPadProperty(String classifyValue) {
        // Joins the cached pad ids with commas, for example ids 5, 8 and 9 give "5,8,9" and an
        // empty cache gives "". The reply comes back in getNewUpdatePropertySuccess or
        // getUpdatePropertyFail.
        StringBuilder stringBuilder = new StringBuilder();
        int updatingCount = getUpdatePadEntities().size();
        for (int i = 0; i < updatingCount; i++) {
            UpdatePadEntity updatePadEntity = getUpdatePadEntities().get(i);
            if (i == 0) {
                stringBuilder.append(updatePadEntity.getPadId());
            } else {
                stringBuilder.append(",").append(updatePadEntity.getPadId());
            }
        }
        mPadPropertyPresenterImp.getNewUpdateProperty(this, classifyValue, "upgrade", stringBuilder.toString());
    }

    public void setPadUpdateGradeParam(PadUpdateGradeParam param) {
        padUpdateGradeParam = param;
    }

    public PadUpdateGradeParam getPadUpdateGradeParam() {
        return padUpdateGradeParam;
    }

    public List<UpdatePadEntity> getUpdatePadEntities() {
        return updatePadEntities;
    }

    public String getCurrentClassifyValue() {
        return this.mCurrentClassifyValue;
    }

    public void setCurrentClassifyValue(String classifyValue) {
        mCurrentClassifyValue = classifyValue;
    }

    @Override
    public void onRuleSuccess(final String rule) {
        // Non-empty rule text is rendered as rich text below a visible title; empty text hides the
        // title only and leaves ruleTv as it was.
        if (!TextUtils.isEmpty(rule)) {
            ruleTitle.setVisibility(View.VISIBLE);
            RichText.from(rule).into(ruleTv);
        } else {
            ruleTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRuleFail(int code, String message) {
        ruleTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The chooser opens with the current classify value, which is null before the first
        // choice, and reports back to onActivityResult under CHOOSE_PAD_REQUEST_CODE.
        if (id == R.id.ll_choose_pad) {
            ARouter.getInstance()
                    .build("/pad_layer/choose")
                    .withString("padClassifyId", getCurrentClassifyValue())
                    .navigation(this, CHOOSE_PAD_REQUEST_CODE);
        } else if (id == R.id.choose_grade_layout || id == R.id.update_grade_layout) {
            if (isFastClick()) return;
            // The grade picker only opens once at least one pad has been loaded into the cache.
            if (getUpdatePadEntities() == null || getUpdatePadEntities().size() <= 0) return;
            onGradeClickAction();
        } else if (id == R.id.pad_update_grade_submit) {
            if (isFastClick()) return;
            // A second tap during a running upgrade request is ignored.
            if (isUpdating()) return;
            onPadUpdateGrade();
        }
    }

    public void onPadUpdateGrade() {
        LoggerDebug.i(TAG, "开始升级0");
        // The flag is raised before the request so onClick rejects further taps, and the button
        // text switches to its in-progress wording.
        setUpdating(true);
        submitTextStatus(isUpdating());
        LoggerDebug.i(TAG, "开始升级1");
        // The outcome arrives in padUpdateGradeSuccess or padUpdateGradeFail, both of which clear
        // the flag again.
        padUpdateGradePresenterImp.update(this, getPadUpdateGradeParam());
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void onGradeClickAction() {
        // Uses the grades cached by setGrade, which requestAgainHighGrade may have shortened.
        showGradePop(updateGradeEntities);
    }

    public void getPadGrades(OnUpdateGradeDatabaseListener listener) {
        AppDatabaseManager.getInstance().getUpdateGradles(this, listener);
    }

    public void showGradePop(final List<UpdateGradeEntity> updateGradeEntities) {
        // A null or empty grade list shows the same toast used when no further grade is available,
        // and no picker opens.
        if (updateGradeEntities == null || updateGradeEntities.size() == 0) {
            toastShort(getResources().getString(R.string.basecomp_max_pad_grade));
            return;
        }
        // The picker helper is created on first use and reused for later openings.
        if (updateGradeUIHelper == null)
            updateGradeUIHelper = new UpdateGradeUIHelper();
        // Picking a grade shows it, closes the picker, reloads the upgrade options for its
        // classify value and stores the new checked state in the database.
        updateGradeUIHelper.showPads(this, updateGradeEntities, mPopBaselineView, data -> {
            setGradeUI(data);
            updateGradeUIHelper.dimiss();
            getUpdateProperty(data.getClassifyValue());
            setGradeState(updateGradeEntities, data);
        });

    }

    @MainThreadRun
    public void submitStatus(boolean state) {
        // The two drawables give enabled and greyed styling; setEnabled stops clicks on the button
        // while it is greyed. The method is annotated to run on the main thread.
        if (state) {
            mUpdateSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        } else {
            mUpdateSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_in_gray_out_gray));
        }
        mUpdateSubmit.setEnabled(state);
    }

    public void submitTextStatus(boolean isUpdating) {
        if (isUpdating) {
            mUpdateSubmit.setText(getResources().getString(R.string.basecomp_date_pad_grade_upgrading));
        } else {
            mUpdateSubmit.setText(getResources().getString(R.string.basecomp_update_now));
        }
    }


    /**
     * 设置档位
     *
     * @param updateGradleEntities
     * @param chooseGradle         选择档位
     */
    public void setGradeState(final List<UpdateGradeEntity> updateGradleEntities, final UpdateGradeEntity chooseGradle) {
        // A null choice changes nothing. Otherwise the chosen grade is checked and every other
        // entry with a different padClassifyId is unchecked, so entries sharing the chosen id keep
        // their flag; the whole list is then written back to the database without a listener.
        if (chooseGradle != null) {
            chooseGradle.setCheck(true);
            //先清空
            for (int i = 0; i < updateGradleEntities.size(); i++) {
                UpdateGradeEntity updateGradeEntity = updateGradleEntities.get(i);
                if (!chooseGradle.getPadClassifyId().equals(updateGradeEntity.getPadClassifyId()))
                    updateGradeEntity.setCheck(false);
            }
            AppDatabaseManager.getInstance().insertOrUpdateGradles(this, updateGradleEntities, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the upgrade detail page closes this screen, whatever its result code.
        if (requestCode == UPDATE_DETAIL_REQUEST_CODE) {
            finish();
        } else if (requestCode == CHOOSE_PAD_REQUEST_CODE) {
            if (resultCode == UpdatePadGradeFragment.UPDATE_CHOOSE_RESULT_CODE) {
                // Starts false, so a missing Intent or an empty previous classify value counts as
                // a new classify and leads to a reset.
                boolean isSameClassifyValue = false;
                if (data != null) {
                    String classifyValue = data.getStringExtra("classifyValue");
                    // Example: previous value "A" and returned "A" keep the grade UI and only
                    // re-query the pads; returned "B" resets the grade UI before re-querying.
                    if (!TextUtils.isEmpty(getCurrentClassifyValue()))
                        isSameClassifyValue = getCurrentClassifyValue().equals(classifyValue);
                    // The returned value replaces the old one even when it is null or empty.
                    setCurrentClassifyValue(classifyValue);
                }
                setSameClassifyValue(isSameClassifyValue);
                if (!isSameClassifyValue()) resetGradeStatus();
                onQueryUpdatePads();
            } else if (resultCode == UpdatePadGradeFragment.UPDATE_NOT_CHOOSE_RESULT_CODE) {
                // The user left without choosing, so both the pad label and the grade UI go back
                // to their empty state.
                resetChoosePad();
                resetGradeStatus();
            } else {
                // 已选手机被清空时重置选择
                AppDatabaseManager.getInstance().getUpdatePads(this, new OnUpdatePadDatabaseListener() {
                    @Override
                    public void onUpdate(List<UpdatePadEntity> padEntities) {
                        //ignore
                    }

                    @Override
                    public void onQuerys(List<UpdatePadEntity> padEntities) {
                        // Resets only on an empty non-null list; a null list or a non-empty
                        // selection leaves the screen as it is.
                        if (padEntities != null && padEntities.size() == 0) {
                            resetChoosePad();
                            resetGradeStatus();
                        }
                    }

                    @Override
                    public void onDelete() {
                        //ignore
                    }

                    @Override
                    public void onFail(int code) {
                        //ignore
                    }
                });
            }
        } else {
            // Request codes other than the two above also close the screen.
            finish();
        }
    }

    public void resetGradeStatus() {
        //1. base
        chooseGradeTv.setText("");
        GlideLoadUtils.getInstance().glideLoad(this, "https//sss", mPadGradeIconImv, 0);
        //2. 档位详情
        resetGradeContent();
        submitStatus(false);
    }

    private void resetGradeContent() {
        //清空idc和roomVersion property
        if (idcPropertyAdapter != null) idcPropertyAdapter.deleteAllData();
        if (romVersionPropertyAdapter != null) romVersionPropertyAdapter.deleteAllData();
        //预升级信息
        preUpdatePadResultHelper.clear();
        //multipleStateLayout
        multipleStateLayout.setBackground(null);
    }

    public void setSameClassifyValue(boolean sameClassifyValue) {
        this.sameClassifyValue = sameClassifyValue;
    }

    public boolean isSameClassifyValue() {
        return sameClassifyValue;
    }

    public void onQueryUpdatePads() {
        //查询升级的手机
        AppDatabaseManager.getInstance().getUpdatePads(this, new OnUpdatePadDatabaseListener() {
            @Override
            public void onUpdate(List<UpdatePadEntity> padEntities) {
                //ignore
            }

            @Override
            public void onQuerys(List<UpdatePadEntity> padEntities) {
                // Order matters: setPads fills the cache that getPadProperty joins into ids, and
                // setChoosePads sets the choosePadTv tag that getUpdateProperty checks, so both
                // must run before setGrade starts the property request.
                setPads(padEntities);
                setChoosePads(padEntities);
                setGrade();
            }

            @Override
            public void onDelete() {
                //ignore
            }

            @Override
            public void onFail(int code) {
                //ignore
            }
        });
    }

    public void setGrade() {
        // Reads the stored grades, caches them for the picker and for requestAgainHighGrade, then
        // shows the last entry and requests its options. An empty or null list only replaces the
        // cache.
        getPadGrades(new OnUpdateGradeDatabaseListener() {
            @Override
            public void onUpdate(List<UpdateGradeEntity> gradeEntities) {
                // do nothing now
            }

            @Override
            public void onQuerys(List<UpdateGradeEntity> gradeEntities) {
                updateGradeEntities = gradeEntities;
                if (gradeEntities != null && gradeEntities.size() > 0) {
                    UpdateGradeEntity updateGradeEntity = gradeEntities.get(gradeEntities.size() - 1);
                    setGradeUI(updateGradeEntity);
                    getUpdateProperty(updateGradeEntity.getClassifyValue());
                }
            }

            @Override
            public void onDelete() {
                //ignore
            }

            @Override
            public void onFail(int code) {
                //ignore
            }
        });
    }

    /**
     * 再获取高档位
     */
    private Boolean requestAgainHighGrade() {
        // Needs at least two grades. It removes the last one and moves to the new last one, for
        // example [g0, g1, g2] becomes [g0, g1] and g1 is shown and requested. With one grade or
        // none nothing is removed and false is returned, so the caller shows the max-grade toast.
        if (updateGradeEntities != null && updateGradeEntities.size() > 1) {
            int cut = updateGradeEntities.size();
            updateGradeEntities.remove(cut - 1);
            UpdateGradeEntity updateGradeEntity = updateGradeEntities.get(cut - 2);
            setGradeUI(updateGradeEntity);
            getUpdateProperty(updateGradeEntity.getClassifyValue());
            return true;
        }
        return false;
    }

    public void setGradeUI(UpdateGradeEntity updateGradeEntity) {
        // Keeps the grade for preUpdateAction and shows its name and icon.
        currentUpdateGradeEntity = updateGradeEntity;
        chooseGradeTv.setText(updateGradeEntity.getClassifyName());
        GlideLoadUtils.getInstance().glideLoad(this, updateGradeEntity.getClassifyIcon(), mPadGradeIconImv, 0);
    }

    public void setPads(List<UpdatePadEntity> updatePadEntities) {
        // Replaces the cache instead of appending, so it mirrors the latest database query.
        this.updatePadEntities.clear();
        this.updatePadEntities.addAll(updatePadEntities);
    }

    public void setChoosePads(List<UpdatePadEntity> updatePadEntities) {
        // A null or empty list leaves the label as it was. One pad shows its name, or its pad code
        // when the name is empty, plus remaining time and ROM version; several pads show a
        // formatted count rendered from HTML and hide the per-pad details.
        if (updatePadEntities != null && updatePadEntities.size() > 0) {
            if (updatePadEntities.size() == 1) {
                UpdatePadEntity entity = updatePadEntities.get(0);
                StringBuilder stringBuilder = new StringBuilder();
                String padName = entity.getPadName();
                stringBuilder.append(TextUtils.isEmpty(padName) ? entity.getPadCode() : padName);
                //获取时间
                String days = PadDataSetManager.getPadLastTimeWithDes(this, entity.getLeftOnlineTime());
                choosePadTv.setText(TextUtils.isEmpty(padName) ? entity.getPadCode() : padName);
                // The non-empty tag marks that a pad is chosen; resetChoosePad sets it back to ""
                // and getUpdateProperty reads it.
                choosePadTv.setTag("padName");
                tvLeftTime.setText(days);
                tvRomVersion.setText(entity.getRomVersion());
                tvLeftTime.setVisibility(View.VISIBLE);
                tvRomVersion.setVisibility(View.VISIBLE);
            } else {
                String string = this.getResources().getString(R.string.basecomp_pad_group_choice_number_tip);
                String format = String.format(string, String.valueOf(updatePadEntities.size()));
                choosePadTv.setText(Html.fromHtml(format));
                choosePadTv.setTag("padName");
                tvLeftTime.setVisibility(View.GONE);
                tvRomVersion.setVisibility(View.GONE);
            }
        }
    }

    private void resetChoosePad() {
        // Clearing the tag to "" stops getUpdateProperty from sending property requests until pads
        // are chosen again.
        choosePadTv.setText(this.getResources().getString(R.string.basecomp_select_pad_hint));
        choosePadTv.setTag("");
        tvLeftTime.setVisibility(View.GONE);
        tvRomVersion.setVisibility(View.GONE);
    }

    /**
     * 选择或者切换档位取获取相应的过滤属性
     *
     * @param padClassfyId
     */
    public void getUpdateProperty(String padClassfyId) {
        // The tag is null before any choice and "" after a reset, and TextUtils.isEmpty is true
        // for both, so a property request goes out only after setChoosePads has marked a
        // selection.
        if (!TextUtils.isEmpty((CharSequence) choosePadTv.getTag()))
            getPadProperty(padClassfyId);
    }

    @Override
    public void getUpdateProperty(UpdatePadPropertyBean updatePadPropertyBean) {
        //ignore
    }

    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean updatePadPropertyBean) {
        // A missing response or result leaves the current lists and button state as they were.
        if (updatePadPropertyBean == null || updatePadPropertyBean.getResultInfo() == null)
            return;
        //1. reset data
        resetGradeContent();
        submitStatus(false);
        //2. set data
        resultBean = updatePadPropertyBean;
        UpdateNewPadPropertyBean.ResultInfoBean resultInfo = updatePadPropertyBean.getResultInfo();
        String idcCodeTitle = resultInfo.getIdcCodeTitle();
        String romVersionTitle = resultInfo.getRomVersionTitle();
        String idcCodeOptionsType = resultInfo.getIdcCodeOptionsType();
        String romVersionOptionsType = resultInfo.getRomVersionOptionsType();
        List<UpdateNewPadPropertyBean.AttributesBean> attributes = resultInfo.getAttributes();
        // No attributes means this grade has no options; requestAgainHighGrade moves to the
        // previous grade and requests again, or the max-grade toast appears when none is left.
        if (attributes == null) {
            boolean canRequest = requestAgainHighGrade();
            if (!canRequest)
                ToastHelper.toastShort(getResources().getString(R.string.basecomp_max_pad_grade));
        }
        List<UpdatePadPropertyBean.ResultInfoBean> roomVersionList = new ArrayList<>();
        //romVersion的设置
        UpdatePadPropertyBean.ResultInfoBean romVersionRi = new UpdatePadPropertyBean.ResultInfoBean();
        romVersionRi.setNeedCheck(false);
        romVersionRi.setOptionsType(romVersionOptionsType);
        romVersionRi.setTitle(romVersionTitle);
        List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> romVersionAtts = new ArrayList<>();
        romVersionRi.setAttributes(romVersionAtts);
        roomVersionList.add(romVersionRi);
        //idc code设置
        if (attributes != null && attributes.size() > 0) {
            idcList.clear();
            for (UpdateNewPadPropertyBean.AttributesBean attributesBean : attributes) {
                UpdateNewPadPropertyBean.IdcCodeBean romVersion = attributesBean.getRomVersion();
                boolean isExistRomVersion = false;
                String romVersionAttributeValue = romVersion.getAttributeValue();
                for (int i = 0; i < romVersionAtts.size(); i++) {
                    UpdatePadPropertyBean.ResultInfoBean.AttributesBean attributesBean1 = romVersionAtts.get(i);
                    // Matches on attribute value only, so a ROM version repeated across pairs
                    // yields one option.
                    if (romVersionAttributeValue.equals(attributesBean1.getAttributeValue())) {
                        isExistRomVersion = true;
                        break;
                    }
                }
                if (!isExistRomVersion) {
                    romVersionAtts.add(generateAttributesBean(romVersion, false));
                    List<UpdatePadPropertyBean.ResultInfoBean> idcPropertyRiList = new ArrayList<>();
                    UpdatePadPropertyBean.ResultInfoBean idcPropertyRi = new UpdatePadPropertyBean.ResultInfoBean();
                    idcPropertyRi.setNeedCheck(false);
                    idcPropertyRi.setOptionsType(idcCodeOptionsType);
                    idcPropertyRi.setTitle(idcCodeTitle);
                    List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> idcPropertyAts = new ArrayList<>();
                    idcPropertyRi.setAttributes(idcPropertyAts);
                    idcPropertyRiList.add(idcPropertyRi);
                    idcList.add(idcPropertyRiList);
                    for (UpdateNewPadPropertyBean.AttributesBean attributesBean2 : attributes) {
                        UpdateNewPadPropertyBean.IdcCodeBean idcCode = attributesBean2.getIdcCode();
                        if (romVersionAttributeValue.equals(attributesBean2.getRomVersion().getAttributeValue())) {
                            idcPropertyAts.add(generateAttributesBean(idcCode, true));
                        }
                    }
                }
            }
            //设置生成数据
            currentRomVersionPosition = 0;
            updateRoomVersionProperty(roomVersionList);//system
            updateIdcProperty(idcList.get(currentRomVersionPosition));//idc
            markIdcRefreshCount++;
            //提取Ping接口参数：去重后的idc属性
            List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> currentIdcAttrs = new ArrayList<>();
            // Deduplicates by attribute value across all groups and keeps the first object seen,
            // so in the example above I1 is pinged once although it appears in two groups.
            for (List<UpdatePadPropertyBean.ResultInfoBean> idcs : idcList) {
                for (UpdatePadPropertyBean.ResultInfoBean ri : idcs) {
                    List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans = ri.getAttributes();
                    for (UpdatePadPropertyBean.ResultInfoBean.AttributesBean attr : attributesBeans) {
                        String attributeValue1 = attr.getAttributeValue();
                        boolean isNew = true;
                        for (UpdatePadPropertyBean.ResultInfoBean.AttributesBean currentIdcAttr : currentIdcAttrs) {
                            if (attributeValue1.equals(currentIdcAttr.getAttributeValue())) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) currentIdcAttrs.add(attr);
                    }
                }
            }
            // Passes the current generation so the callback can tell whether a newer response has
            // arrived since.
            startIdcPing(currentIdcAttrs, markIdcRefreshCount);
        }
        LoggUtils.i("getNewUpdatePropertySuccess",
                "padPropertyDatas " + roomVersionList + " roomVersionList " + idcList);
    }

    private void startIdcPing(List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans,
                              final int scheduleIdc) {
        // With no IDC options nothing is pinged and no IDC is preselected.
        if (attributesBeans.size() == 0) {
            return;
        }
        IdcPingHelper idcPingHelper = new IdcPingHelper();
        // Copies the value, ping URL and name of each option into the bean type IdcPingHelper
        // takes.
        PadPropertyBean.ResultInfoBean ri = new PadPropertyBean.ResultInfoBean();
        ri.setType(2);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeanList = new ArrayList<>();
        UpdatePadPropertyBean.ResultInfoBean.AttributesBean attributesBean;
        PadPropertyBean.ResultInfoBean.AttributesBean newAB;
        for (int i = 0; i < attributesBeans.size(); i++) {
            newAB = new PadPropertyBean.ResultInfoBean.AttributesBean();
            attributesBean = attributesBeans.get(i);
            newAB.setAttributeValue(attributesBean.getAttributeValue());
            newAB.setPingUrl(attributesBean.getPingUrl());
            newAB.setName(attributesBean.getName());
            attributesBeanList.add(newAB);
        }
        ri.setAttributes(attributesBeanList);
        idcPingHelper.startPing(this, ri, ri.getAttributes(), pingResults -> {
            // Results are dropped when null, when the activity is going away, before the adapter
            // exists or when markIdcRefreshCount has moved past the captured generation.
            if (pingResults == null) return;
            if (isDestroyed() || isFinishing()) return;
            if (idcPropertyAdapter == null) return;
            if (markIdcRefreshCount != scheduleIdc) return;
            //根据AttributeValue匹配ping结果
            for (int i = 0; i < idcList.size(); i++) {
                List<UpdatePadPropertyBean.ResultInfoBean> idcPropertyRis = idcList.get(i);
                for (int j = 0; j < idcPropertyRis.size(); j++) {
                    UpdatePadPropertyBean.ResultInfoBean idcPropertyRi = idcPropertyRis.get(j);
                    // Starts at Integer.MAX_VALUE with index 0, so in a group where no result
                    // matches, the first option is checked; the strict comparison keeps the
                    // earlier option on ties. Example: I1 at 40 and I2 at 25 leaves I2 checked.
                    long pingTime = Integer.MAX_VALUE;
                    int index = 0;
                    List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> idcPropertyAtts = idcPropertyRi.getAttributes();
                    for (int k = 0; k < idcPropertyAtts.size(); k++) {
                        UpdatePadPropertyBean.ResultInfoBean.AttributesBean idcPropertyAt = idcPropertyAtts.get(k);
                        for (int l = 0; l < pingResults.size(); l++) {
                            String mPingUrl = pingResults.get(l).getPingUrl();
                            String mAttributeValue = pingResults.get(l).getAttributeValue();
                            long mPingTime = pingResults.get(l).getPingValue();
                            if (mPingUrl.equals(idcPropertyAt.getPingUrl())
                                    && mAttributeValue.equals(idcPropertyAt.getAttributeValue())) {
                                if (mPingTime < pingTime) {
                                    pingTime = mPingTime;
                                    index = k;
                                }
                                idcPropertyAt.setCheck(false);//先清空状态
                                idcPropertyAt.setPingValue(mPingTime);//标记ping结果
                            }
                        }
                    }
                    //ping结果处理:选中ping值最小的idc
                    if (idcPropertyAtts.size() > index)
                        idcPropertyAtts.get(index).setCheck(true);
                }
            }
            //刷新UI
            if (romVersionPropertyAdapter != null && romVersionPropertyAdapter.getDatas().size() > 0) {
                List<UpdatePadPropertyBean.ResultInfoBean> adapterDatas = romVersionPropertyAdapter.getDatas();
                // The items are held in a separate list while updateRoomVersionProperty clears the
                // adapter and adds them back.
                List<UpdatePadPropertyBean.ResultInfoBean> roomVersionList = new ArrayList<>(adapterDatas);
                for (int i = 0; i < roomVersionList.size(); i++) {
                    List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans1 = roomVersionList.get(i).getAttributes();
                    for (int j = 0; j < attributesBeans1.size(); j++) {
                        attributesBeans1.get(j).setCheck(j == 0 ? true : false);
                    }
                }
                updateRoomVersionProperty(roomVersionList);//设置到adapter
                if (roomVersionList.size() > 0)
                    onPropertychange(0, roomVersionList.get(0), null);//刷新adapter
            }
        });
    }

    private UpdatePadPropertyBean.ResultInfoBean.AttributesBean
    generateAttributesBean(UpdateNewPadPropertyBean.IdcCodeBean atts, boolean isIdc) {
        // Builds an unchecked option from a response entry; isIdc tells the two lists apart in
        // onPropertychange, and the ping value starts at -1 until startIdcPing's callback stores a
        // result.
        UpdatePadPropertyBean.ResultInfoBean.AttributesBean attributesBean = new UpdatePadPropertyBean.ResultInfoBean.AttributesBean();
        attributesBean.setAttributeValue(atts.getAttributeValue());
        attributesBean.setCheck(false);
        attributesBean.setName(atts.getName());
        attributesBean.setCheckFlag(atts.getCheckFlag());
        attributesBean.setRemark(atts.getRemark());
        attributesBean.setDefaultSelectFlag("0");
        attributesBean.setIdc(isIdc);
        attributesBean.setPingUrl(atts.getPingUrl());
        attributesBean.setPingValue(-1L);
        return attributesBean;
    }

    @Override
    public void getUpdatePropertyFail(int code, String msg) {
        // Unlike resetGradeContent this leaves the pre-upgrade result and its background in place.
        toastShort(msg);
        if (idcPropertyAdapter != null) idcPropertyAdapter.deleteAllData();
        if (romVersionPropertyAdapter != null) romVersionPropertyAdapter.deleteAllData();
        submitStatus(false);
    }

    /**
     * 更新idc 的列表数据
     */
    public void updateIdcProperty(List<UpdatePadPropertyBean.ResultInfoBean> newIdcList) {
        // The adapter is cleared first, so a null or empty group leaves the IDC list empty.
        if (idcPropertyAdapter != null) idcPropertyAdapter.deleteAllData();
        if (idcPropertyAdapter != null && newIdcList != null && newIdcList.size() > 0) {
            idcPropertyAdapter.addDataNotifyPosition(newIdcList);
        }
    }

    /**
     * 更新system 的列表数据
     */
    public void updateRoomVersionProperty(List<UpdatePadPropertyBean.ResultInfoBean> newRoomVersionList) {
        // Same clear-then-add steps as updateIdcProperty, for the ROM version list.
        if (romVersionPropertyAdapter != null) romVersionPropertyAdapter.deleteAllData();
        if (romVersionPropertyAdapter != null && newRoomVersionList != null && newRoomVersionList.size() > 0) {
            romVersionPropertyAdapter.addDataNotifyPosition(newRoomVersionList);
        }
    }

    /**
     * 选择系统版本时切换对应的idc列表
     */
    @Override
    public void onPropertychange(int pos, UpdatePadPropertyBean.ResultInfoBean result, String propertyValue) {
        // Only a pick on a ROM version option, one whose isIdc is false, switches the IDC group;
        // pos serves both as the option index and as the idcList index, which relies on the
        // grouping in getNewUpdatePropertySuccess. An IDC pick leaves the group as it is.
        if (result != null) {
            List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> attributes = result.getAttributes();
            if (attributes.size() > pos
                    && !attributes.get(pos).isIdc()) {
                currentRomVersionPosition = pos;
                if (idcList.size() > pos)
                    updateIdcProperty(idcList.get(currentRomVersionPosition));
            }
        }
        //处理按钮是否可点击状态
        preUpdateGrade();
    }

    public UpdatePadPropertyAssistBean onPropertySelect() {
        // IDC groups come before ROM version groups in the list handed to the helper; both
        // adapters are created together in initView, so the one null check covers both. Returns
        // null before that.
        if (idcPropertyAdapter != null) {
            List<UpdatePadPropertyBean.ResultInfoBean> padPropertyRis = new ArrayList<>();
            padPropertyRis.addAll(idcPropertyAdapter.getDatas());
            padPropertyRis.addAll(romVersionPropertyAdapter.getDatas());
            return padPropertyHelper.checkNextAction(padPropertyRis);
        }
        return null;
    }

    /**
     * 在主线程处理
     */
    @MainThreadRun
    public void preUpdateGrade() {
        // canStepNext is asked after onPropertySelect has passed the current groups to
        // checkNextAction on the same helper.
        UpdatePadPropertyAssistBean assistBean = onPropertySelect();
        boolean isEnable = padPropertyHelper.canStepNext();
        if (isEnable) {
            LoggerDebug.i(TAG, "preUpdateGrade " + Thread.currentThread().getName());
            //获取手机ids
            StringBuilder stringBuilder = new StringBuilder();
            int updatingCount = getUpdatePadEntities().size();
            for (int i = 0; i < updatingCount; i++) {
                UpdatePadEntity updatePadEntity = getUpdatePadEntities().get(i);
                if (i == 0) {
                    stringBuilder.append(updatePadEntity.getPadId());
                } else {
                    stringBuilder.append(",").append(updatePadEntity.getPadId());
                }
            }
            //根据选择的属性,请求选择的商品，返回goodsClassifyId -> 预升级价格，可用数量
            String goodsClassifyId = getGoodsClassifyId(assistBean);
            LoggUtils.i("preUpdateGrade", "goodsClassifyId: " + goodsClassifyId);
            preUpdateAction(stringBuilder.toString(), assistBean, goodsClassifyId);
            // Submit is enabled as soon as the quote is requested, not when its reply arrives.
            submitStatus(true);
        } else {
            // An incomplete selection disables submit and sends no quote request.
            submitStatus(false);
        }
    }

    /**
     * 根据选择的属性组合获取goodsClassifyId
     */
    private String getGoodsClassifyId(UpdatePadPropertyAssistBean updatePadPropertyAssistBean) {
        // Returns the goods classify id of the first pair whose IDC value sits under the IDC
        // options-type key and whose ROM value sits under the ROM options-type key of the
        // selection; both must match, hence count 2. Example: selection {idcType: "I2", romType:
        // "R1"} picks pair (R1, I2). No match or any missing input gives null.
        if (updatePadPropertyAssistBean == null) return null;
        if (updatePadPropertyAssistBean.getCheckProperty() == null) return null;
        Map<String, String> checkProperty = updatePadPropertyAssistBean.getCheckProperty();
        //根据属性组合 -> goodsClassifyId的映射 -> 然后返回goodsClassifyId
        if (resultBean == null) return null;
        if (resultBean.getResultInfo() == null) return null;
        if (resultBean.getResultInfo().getAttributes() == null) return null;
        UpdateNewPadPropertyBean.ResultInfoBean resultInfo = resultBean.getResultInfo();
        String idcCodeOptionsType = resultInfo.getIdcCodeOptionsType();
        String romVersionOptionsType = resultInfo.getRomVersionOptionsType();
        List<UpdateNewPadPropertyBean.AttributesBean> attributes = resultInfo.getAttributes();
        for (int i = 0; i < attributes.size(); i++) {
            UpdateNewPadPropertyBean.AttributesBean attributesBean = attributes.get(i);
            Integer goodsClassifyId = attributesBean.getGoodsClassifyId();
            String idcVal = attributesBean.getIdcCode().getAttributeValue();
            String romVal = attributesBean.getRomVersion().getAttributeValue();
            int count = 0;
            for (Map.Entry<String, String> propertySet : checkProperty.entrySet()) {
                String key = propertySet.getKey();
                String value = propertySet.getValue();
                if (idcCodeOptionsType.equals(key) && idcVal.equals(value))
                    count++;
                if (romVersionOptionsType.equals(key) && romVal.equals(value))
                    count++;
            }
            if (count == 2)
                return goodsClassifyId.toString();
        }
        return null;
    }

    /**
     * 主线程调用
     */
    @MainThreadRun
    public void preUpdateAction(String padIds, UpdatePadPropertyAssistBean assistBean, String goodsClassifyId) {
        // The selection map is sent as Gson JSON, and the same string, pad ids and goods classify
        // id are stored for submit, so the upgrade matches the quote shown.
        LoggerDebug.i(TAG, "preUpdateAction " + Thread.currentThread().getName());
        if (assistBean == null) return;
        String checkPropertyStr = GsonUtil.gson().toJson(assistBean.getCheckProperty());
        if (currentUpdateGradeEntity != null) {
            setPadUpdateGradeParam(new PadUpdateGradeParam(currentUpdateGradeEntity.getPadClassifyId(), padIds, checkPropertyStr, goodsClassifyId));
            // Loading is shown before the request and replaced in onPreUpdateResult or
            // onPreUpdateResultFail.
            preUpdating();
            preUpdatePresenterImp.preUpdate(this, padIds, checkPropertyStr,
                    currentUpdateGradeEntity.getPadClassifyId(), goodsClassifyId);
        }
    }

    @Override
    public void onPreUpdateResult(PreUpdateResultBean preUpdateBena) {
        preUpdateFinish();
        // A result with log entries is shown in the result list with its background; two or more
        // entries fix the state layout at 200dp high. A missing result or an empty list only
        // removes the background.
        if (preUpdateBena.getResultInfo() != null && preUpdateBena.getResultInfo().getRenewalLogList().size() > 0) {
            //1.set data
            if (preUpdateBena.getResultInfo().getRenewalLogList().size() >= 2) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multipleStateLayout.getLayoutParams();
                layoutParams.height = UIUtils.dip2px(this, 200);
                multipleStateLayout.setLayoutParams(layoutParams);
            }
            //2.complete ui
            preUpdatePadResultHelper
                    .setResultUI(this, (RecyclerView) findViewById(R.id.pre_update_result_rv),
                            preUpdateBena.getResultInfo().getRenewalLogList());
            //3.設置背景
            multipleStateLayout.setBackground(ContextCompat.
                    getDrawable(this, R.drawable.res_pre_update_grade_result_shape));
        } else {
            multipleStateLayout.setBackground(null);
        }
    }

    @Override
    public void onPreUpdateResultFail(int code, String msg) {
        // Besides stopping the loading state, the old quote rows and their background are removed
        // so no outdated result stays visible.
        preUpdateFinish(); //loading
        toastShort(msg);
        preUpdatePadResultHelper.clear();
        multipleStateLayout.setBackground(null);
    }

    public void preUpdating() {
        if (multipleStateLayout != null)
            multipleStateLayout.showLoading();
    }

    public void preUpdateFinish() {
        if (multipleStateLayout != null)
            multipleStateLayout.showSuccess();
    }

    @Override
    public void padUpdateGradeSuccess(String userPadRenewalTaskId) {
        // The flag is cleared, then the task detail page opens; returning from it closes this
        // screen through onActivityResult.
        setUpdating(false);
        submitTextStatus(isUpdating());
        ARouter.getInstance().build("/pad_layer/update_pad_ordertail")
                .withString("userPadRenewalTaskId", userPadRenewalTaskId)
                .navigation(this, UPDATE_DETAIL_REQUEST_CODE);
    }

    @Override
    public void padUpdateGradeFail(int code, String msg) {
        // Shows the message and restores the button text so the user can retry.
        toastShort(msg);
        setUpdating(false);
        submitTextStatus(isUpdating());
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onRequestFail(int code, String msg) {
        //ignore
    }

    @Override
    public void onPadGradeSelected(int pos, UpdatePadPropertyBean.ResultInfoBean resultInfo) {
        //ignore
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(int code, String msg) {
        //ignore
    }

    @Override
    protected void onDestroy() {
        // Releases RichText's resources, then deletes the pad selection stored in the database so
        // the next visit starts with no pads chosen.
        super.onDestroy();
        RichText.recycle();
        onClearData();
    }

    @ThreadRun
    public void onClearData() {
        // Annotated ThreadRun and called with a null listener, so no result is reported back.
        AppDatabaseManager.getInstance().deleteUpdatePads(this, null);
    }
}
