/*
 * Shows a questionnaire of reasons and lets the user pick one, typing text for reasons that need
 * it, then reports the choice for the order id received through the route. Picking a row stores it
 * in currentReason and shows or hides the input. A text watcher installed in loadDataforMvp writes
 * the typed text into that same bean and sets how the submit button looks. Submitting sends the
 * order id, reason type and text through the presenter; success ends the activity with result code
 * 405, and failure shows the error as a toast.
 */
package com.brivitor.pay.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.R;
import com.brivitor.pay.adapter.QuestionSelectAdapter;
import com.brivitor.pay.bean.QuestionBean;
import com.brivitor.pay.helper.QuestionDataHelper;
import com.brivitor.pay.helper.ReasonInputHelper;
import com.brivitor.pay.helper.ReasonSubmitHelper;
import com.brivitor.pay.listener.OnQuestionListener;
import com.brivitor.pay.presenter.imp.PayQuestionResaonPresenterImp;
import com.brivitor.pay.view.PayQuestionResaonView;

@Route(path = "/pay_layer/unpay_questionnaire")
public class UnPayQuestionnaireActivity extends BaseMVPActivity implements PayQuestionResaonView, View.OnClickListener {
    /**
     * The companion injector copies the orderId extra here, keeping the current value when the
     * extra is absent.
     */
    @Autowired(name = "orderId")
    public String orderId;
    @InjectPresenter
    public PayQuestionResaonPresenterImp payQuestionResaonPresenterImp;
    private String tag = "UnPayQuestionnaireActivity";

    private RecyclerView recyclerView;
    private QuestionSelectAdapter adapter;
    private EditText inputEt;
    private TextView submit;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    /**
     * The bean last tapped in the list; the text watcher writes into it and report reads its type
     * and text, so submit does nothing until a row is picked.
     */
    private QuestionBean currentReason;
    private LinearLayoutManager layoutManager;

    @Override
    public int getContentLayoutId() {
        return R.layout.pay_unpay_questionnaire;
    }

    @Override
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = findViewById(R.id.layout_contents);
        recyclerView = findViewById(R.id.questionnaire_rv);
        inputEt = findViewById(R.id.other_reason_input);
        // Stays hidden until a question that needs input is picked.
        inputEt.setVisibility(View.GONE);
        submit = findViewById(R.id.submit);

        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar,
                mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_questionnaire))
                .setViewVisvable(R.id.rl_back, View.GONE)
                .create();

        setAdapter();
        setClickListener(submit, this);
        // Submit starts dimmed because no reason is picked yet.
        toggleSubmit(false);
    }

    @Override
    public void loadDataforMvp() {
        // Text changes go into currentReason, with empty text stored as null, and the helper's
        // isSubmit decides whether submit looks active.
        ReasonSubmitHelper.monitor(inputEt, new ReasonSubmitHelper.OnSubmitResultListener() {
            @Override
            public void onStatus(CharSequence charSequence, boolean isSubmit) {
                if (currentReason != null) {
                    currentReason.setReason(TextUtils.isEmpty(charSequence) ? null : String.valueOf(charSequence));
                }

                LoggerDebug.i(tag,"onStatus "+isSubmit);
                toggleSubmit(isSubmit);
            }
        });
    }

    private void setAdapter() {
        // Question rows come from QuestionDataHelper.create, and the adapter reports taps through
        // the listener set below.
        adapter = new QuestionSelectAdapter(UnPayQuestionnaireActivity.this, QuestionDataHelper.create(UnPayQuestionnaireActivity.this),
                R.layout.pay_question_item);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnQuestionListener() {
            @Override
            public void onQuestionClick(QuestionBean questionBean, int position) {
                setCurrentReason(questionBean);
                toggleInput(questionBean);
                // A reason that needs text dims submit and clears earlier typing so the new reason
                // starts empty; other reasons look submittable at once.
                if(questionBean.isNeedInput()){
                    toggleSubmit(false);
                    inputEt.setText("");
                    inputEt.setHint(questionBean.getHint());
                }else{
                    toggleSubmit(true);
                }

                LoggerDebug.i(tag,"onQuestionClick "+questionBean.isNeedInput());
            }
        });

    }

    public void setCurrentReason(QuestionBean currentReason) {
        this.currentReason = currentReason;
    }

    private void toggleInput(QuestionBean data) {
        // Visibility follows ReasonInputHelper.isNeedInput, while the click handler dims submit by
        // the bean's own isNeedInput.
        if (ReasonInputHelper.isNeedInput(data)) {
            inputEt.setVisibility(View.VISIBLE);
            inputEt.setHint(data.getHint());
        } else {
            inputEt.setVisibility(View.GONE);
            inputEt.setHint("");
        }
    }

    /**
     * Only the alpha changes, to 1 when active and 0.4 otherwise; taps still reach onClick, and
     * report applies its own checks.
     */
    private void toggleSubmit(boolean isSelected) {
        LoggerDebug.i(tag,"toggleSubmit "+isSelected);
        submit.setAlpha(isSelected ? 1 : 0.4f);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            report();
        }
    }

    /**
     * Sends nothing until a reason with a non-null pay reason type is picked.
     */
    private void report() {
        if (currentReason != null && currentReason.getPayReasonType() != null) {
            payQuestionResaonPresenterImp.report(this, orderId, currentReason.getPayReasonType().getType(),
                    currentReason.getReason(),true);
        }
    }

    @Override
    public void onReportSuccess() {
        // The launching activity receives 405 as the result code.
        setResult(405);
        finish();
    }

    @Override
    public void onReportFail(int code, String errMsg) {
        shortToast(errMsg);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public void onError(int code, String msg) {
    }

    // Swallows all key presses, so the questionnaire cannot be left with the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onRequestFail(int code, String msg) {
    }
}
