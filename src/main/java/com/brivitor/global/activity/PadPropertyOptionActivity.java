/*
 * Lets the user pick one value per property group, checks the picks, then routes on to a purchase
 * or redeem screen. loadDataforMvp either skips straight to nextAction for one channel or asks the
 * presenter for the groups, which come back through mHanlder and fill the adapter. Each selection
 * change calls onPropertychange, which rescans the adapter data, stores the picks in
 * mCurrentMarkMap and enables the next button only when the pick count equals the required-group
 * count. The next button sends the picks as JSON for an inventory check. Success, or confirming
 * one specific warning code, opens the next screen with request code 405.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadPropertyPresenterImp;
import com.brivitor.global.view.PadPropertyView;
import com.brivitor.mall.adapter.PadPropertyParentAdapter;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/pad_property")
public class PadPropertyOptionActivity extends BaseMVPActivity implements PadPropertyView, View.OnClickListener, PadGroupPropertyLayout.OnPropertyChangeListener {

    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private MultipleStateLayout mPageStatusLayout;

    /**
     * It is never assigned in this class, so it relies on the InjectPresenter annotation being
     * processed before loadDataforMvp runs.
     */
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;

    private RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    private PadPropertyParentAdapter mAdapter;
    /**
     * Passed to the adapter in initRv; checkNextAction reads the groups back through
     * mAdapter.getDatas rather than this list.
     */
    private List<PadPropertyBean.ResultInfoBean> mDatas = new ArrayList<>();
    private TextView mNextTv;

    /**
     * Message code for a selection rescan result; the next value, 0x12, is the branch that takes
     * loaded property groups.
     */
    private final int PROPERTY_DATA_RECEVE_CODE = 0x11;
    /**
     * Current picks, keyed by group options type with the chosen attribute value. It is rebuilt on
     * every rescan, sent as JSON for the inventory check and passed on to the next screen.
     */
    private Map<String, String> mCurrentMarkMap = new HashMap<>();
    /**
     * Only one warning dialog is kept: each dialog builder first dismisses the previous one
     * through dialogDismiss.
     */
    private CommonDialog mAutoAllotDialog;

    /**
     * Copied from the "enter_type" intent extra by the generated injector; 0x01 sends nextAction
     * to the redeem route, and any other value sends it to the shop route.
     */
    @Autowired(name = "enter_type")
    public int ENTER_TYPE_CODE = 0x02;//该值是2号的时候表示pad购买，为1表示物品兑换

    @Override
    protected boolean customLayout() {
        return true;
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_property_option;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_pad_property_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }

                    }
                }).create();

        mRv = findViewById(R.id.rv_group_property);
        mNextTv = findViewById(R.id.btn_next);
        setClickListener(mNextTv, this);
        initRv();
        mPageStatusLayout = findViewById(R.id.layout_status);
        // The loading state stays until getPadPropertys or the failure callback replaces it.
        mPageStatusLayout.showLoading();
    }

    public void initRv() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new PadPropertyParentAdapter(this, mDatas, R.layout.item_pad_group_property, this);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void loadDataforMvp() {
        // For the channel whose configured id matches the current channel code, property selection
        // is skipped: the empty state is shown and nextAction runs with an empty mCurrentMarkMap.
        if (AppTypeConfig.AGENT_BAIDU_PROMOTE_APP.getChanned_id().equals(ChannelManager.getInstance().getChannelCode())) {
            mPageStatusLayout.showEmpty();
            nextAction();
        } else {
            // The next button stays disabled until the loaded groups show that none are required
            // or the user has picked enough of them.
            nextSubmitStatus(false);
            // mHanlder is handed over; its PROPERTY_DATA_RECEVE_CODE + 1 branch is the one that
            // takes a loaded group list and passes it to getPadPropertys.
            mPadPropertyPresenterImp.getPadPropertys(this, false, mHanlder);
        }
    }

    @Override
    public void getPadPropertys(List<PadPropertyBean.ResultInfoBean> padPropertys) {
        // A null or empty list means there is nothing to choose, so the flow moves straight on
        // with whatever mCurrentMarkMap holds.
        if (padPropertys != null && padPropertys.size() > 0) {
            mPageStatusLayout.showSuccess();
            mAdapter.addData(padPropertys);
        } else {
            mPageStatusLayout.showEmpty();
            //没有可选属性时直接进入下一步
            nextAction();
        }
    }

    @Override
    public void getPadPropertysFail(int code, String msg) {
        mPageStatusLayout.showEmpty();
        longToast(msg);
        // Finishes with result code 0x195, the same code onActivityResult here reacts to from the
        // next screen.
        setResult(0x195);
        finish();
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void checkPadPropertySuccess(int code, String msg) {
        nextAction();
    }

    @Override
    public void checkPadPropertyRequestFail(int code, String msg) {
        // Code 20000002 gets a two-button dialog whose confirm clears the picks and proceeds
        // anyway; every other failure code gets a single-button notice.
        if (code == 20000002) {
            warnAutoAllotDialog(code, msg);
        } else {
            otherWarnDialog(msg);
        }
    }

    public void warnAutoAllotDialog(int code, String msg) {
        LoggUtils.i("接收到的提示错误信息1：" + code + "    " + msg);
        dialogDismiss();
        // The dialog width is 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
        mAutoAllotDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.basecomp_dialog_notification_defacult)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8))
                .setText(R.id.tv_content, msg)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                        // Confirming only proceeds for code 20000002; the picks are cleared first,
                        // so the next screen receives an empty map.
                        if (code == 20000002) {
                            mCurrentMarkMap.clear();
                            nextAction();
                        } else {
                            dialogDismiss();
                        }
                    }
                })
                .show();
    }

    public void otherWarnDialog(String msg) {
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
                })
                .show();
    }

    public void dialogDismiss() {
        if (mAutoAllotDialog != null) {
            // Any Throwable from dismiss is caught and ignored, so callers such as onStop and
            // onDestroy continue regardless.
            try {
                mAutoAllotDialog.dismiss();
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public void checkPadPropertyError(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (!isFastClick()) {
                    // The picks are serialized with Gson to a JSON object string, e.g.
                    // {"color":"black"}; the outcome arrives in checkPadPropertySuccess,
                    // checkPadPropertyRequestFail or checkPadPropertyError.
                    mPadPropertyPresenterImp.checkPadInventory(this, true, GsonUtil.gson().toJson(mCurrentMarkMap));
                }
                break;
            default:
                break;
        }
    }

    public void nextAction() {
        // Both routes pass the picks under goodsOptionsTypeValueJson and start with request code
        // 405; only the redeem route adds pay_way 33.
        if (ENTER_TYPE_CODE == 0x01) {
            ARouter.getInstance().build("/app/redeem_pad").withObject("goodsOptionsTypeValueJson", mCurrentMarkMap).withInt("pay_way", 33).navigation(this, 405);
        } else {
            ARouter.getInstance().build("/app/shop_ist").withObject("goodsOptionsTypeValueJson", mCurrentMarkMap).navigation(this, 405);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0x195 is checked first, whatever the request code. Otherwise any result for
        // request 405 also ends this screen, and in both cases 405 is reported to the caller.
        if (resultCode == 0x195) {
            setResult(405);
            finish();
        } else if (requestCode == 405) {
            setResult(405);
            finish();
        }
    }

    private BaseActivity.MyHanlder mHanlder = new BaseActivity.MyHanlder(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // On a rescan result the picks replace mCurrentMarkMap, and the button is enabled
                // only when the number of picked groups equals the number of groups marked as
                // needing a check. For example, three required groups with three picks enable it,
                // and two picks keep it disabled.
                case PROPERTY_DATA_RECEVE_CODE:
                    PadPropertyAssistBean checkInventoryBean = (PadPropertyAssistBean) msg.obj;
                    mCurrentMarkMap.clear();
                    mCurrentMarkMap.putAll(checkInventoryBean.getCheckProperty());
                    List<Integer> mNeedCheckItemNum = checkInventoryBean.getNeedCheckPropertyGroupNum();
                    Map<String, String> mSelectItem = checkInventoryBean.getCheckProperty();
                    if (mNeedCheckItemNum.size() == mSelectItem.size()) {
                        nextSubmitStatus(true);
                    } else {
                        nextSubmitStatus(false);
                    }
                    break;

                // With loaded groups, the button starts enabled only when no group needs a check,
                // and then the list is shown through getPadPropertys.
                case PROPERTY_DATA_RECEVE_CODE + 1:
                    PadPropertyAssistBean assistBean = (PadPropertyAssistBean) msg.obj;
                    List<PadPropertyBean.ResultInfoBean> padGroupPropertys = assistBean.getPadGroupPropertys();
                    if (assistBean.getNeedCheckPropertyGroupNum().size() > 0) {
                        nextSubmitStatus(false);
                    } else {
                        nextSubmitStatus(true);
                    }
                    getPadPropertys(padGroupPropertys);
                    break;

            }
        }
    };

    private void checkNextAction() {
        // Each selection change rescans on the main thread, and the result is posted back through
        // mHanlder.
        new Runnable() {
            @Override
            public void run() {
                PadPropertyAssistBean checkInventoryBean = new PadPropertyAssistBean();
                Map<String, String> mCheckItemBean = new HashMap<>();

                List<Integer> mNeedCheckItemNum = new ArrayList<>();
                List<PadPropertyBean.ResultInfoBean> mData = mAdapter.getDatas();
                // Required groups are recorded by adapter position. Within each group, only
                // checked attributes whose check flag is "1" count as a pick, and a later pick in
                // the same group overwrites an earlier one under the same options type key.
                for (int i = 0; i < mData.size(); i++) {//父布局循环
                    PadPropertyBean.ResultInfoBean resultInfoBean = mData.get(i);
                    if (resultInfoBean.isNeedCheck()) {
                        mNeedCheckItemNum.add(i);
                    }
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeans = resultInfoBean.getAttributes();
                    if (attributesBeans != null) {
                        for (int j = 0; j < attributesBeans.size(); j++) {//遍历子布局
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesBeans.get(j);
                            if ("1".equals(attributesBean.getCheckFlag())) {
                                if (attributesBean.isCheck()) {
                                    mCheckItemBean.put(resultInfoBean.getOptionsType(), attributesBean.getAttributeValue());
                                }
                            }
                        }
                    }
                }
                checkInventoryBean.setNeedCheckPropertyGroupNum(mNeedCheckItemNum);
                checkInventoryBean.setCheckProperty(mCheckItemBean);

                // Posting to mHanlder means the result is applied when the handler processes the
                // message, after this call returns.
                Message message = new Message();
                message.what = PROPERTY_DATA_RECEVE_CODE;
                message.obj = checkInventoryBean;
                mHanlder.sendMessage(message);
            }
        }.run();
    }

    /**
     * Besides blocking clicks, the background drawable is swapped so the enabled and disabled
     * states look different.
     */
    public void nextSubmitStatus(boolean isClickable) {
        if (isClickable) {
            mNextTv.setClickable(true);
            mNextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            mNextTv.setClickable(false);
            mNextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    @Override
    public void onPropertychange(int position, String value) {//选择变化的时候每次都检查参数变化
        checkNextAction();
    }

    /**
     * Dialogs are dismissed on stop as well as on destroy, so none stays shown over a stopped
     * screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();
    }
}
