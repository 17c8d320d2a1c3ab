/*
 * Lets the user pick one of their cloud pads and go on to the authorization process screen for it.
 * initData asks the device database for the cached user's and IDC's pads and keeps only the
 * qualifying ones in mPadBeans. Tapping the selector opens a drop-down list over that list.
 * onItemClick records the chosen pad, updates the selector label and enables the next button. The
 * next button then routes to the process screen with the pad code.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.PadDataListener;
import com.brivitor.device.adapter.RenewPadAdapter;
import com.brivitor.global.R;
import com.brivitor.global.activity.BaseFirebaseActivity;
import com.brivitor.global.widget.DevicePopuWindow;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * Picks a pad to authorize and opens AuthorizationProcessActivity for it. This screen finishes
 * with NEET_BACK_MAIN when that screen returns 535.
 */
public class AuthorizationChoiceActivity extends BaseFirebaseActivity implements
        DevicePopuWindow.OnPopuwwindowListener,
        PopupWindow.OnDismissListener,
        RenewPadAdapter.ItemClickListener {

    /**
     * Result code handed back to the caller from onActivityResult; 0x82 is 130.
     */
    public static final int NEET_BACK_MAIN = 0x82;
    private TextView mPadSelectedTv, nextTv;
    private RecyclerView mPadRec;
    private LinearLayoutManager mPadLayoutManager;
    DevicePopuWindow popupWindow;
    private SimpleToolbar simpleToolbar;
    private RenewPadAdapter mRenewPadAdapter;
    /**
     * Starts empty rather than null, so the size checks in processClick and onItemClick work
     * before any data arrives; only initData's callback fills it.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();
    /**
     * Last pad tapped in the list; while it is null, tapping next does nothing.
     */
    PadEntity selectedPad;

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    return;
                }
                finish();
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.authorization_device_title));


        mPadSelectedTv = F(R.id.selected_tv_device);
        nextTv = F(R.id.tv_next);
        nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
    }

    @Override
    protected void initData() {
        // The account's pads come from the device database; with none, mPadBeans stays empty and
        // tapping the selector shows the no-device toast.
        PadDataManager.getInstance().getPads(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new PadDataListener() {
            @Override
            public void onPadDataChangeSuccess(List<PadEntity> padBeans) {
                // A null list from the database leaves mPadBeans unchanged.
                if (null != padBeans) {
                    for (int i = 0; i < padBeans.size(); i++) {
                        PadEntity padBean = padBeans.get(i);
                        boolean isGuardian = "3".equals(padBean.getPadGrantStatus());
                        // Precedence groups this as (non-empty code and grant status "0") or
                        // status "3". So a status "3" pad is kept even with an empty code, while a
                        // status "0" pad with an empty code is dropped.
                        if (!StringUtil.isEmpty(padBean.getPadCode()) && "0".equals(padBean.getPadGrantStatus())
                                || isGuardian) {//没授权的和 自已的guardian角色的
                            mPadBeans.add(padBean);
                        }
                    }
                }
            }

            @Override
            public void onPadDataChangeFali(int businessCode, String reason) {

            }

            @Override
            public void onPadDataChangeReceiver(List<PadEntity> receivePadBeans) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        C(mPadSelectedTv);
        C(nextTv);
        // Next starts greyed and unclickable; only onItemClick with a pad whose status is not "0"
        // turns it back on.
        nextTv.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_choice);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.selected_tv_device) {//云机选择
            //如果没有云机则弹出提示
            if (mPadBeans.size() <= 0) {
                showLongToast(getResources().getString(R.string.grant_device_no));
                return;
            }
            showPads();
        } else if (id == R.id.tv_next) {
            if (null == selectedPad) {
                return;
            }
            // Request code 9 is passed, but onActivityResult reacts to result 535 without looking
            // at the request code.
            ARouter.getInstance().build("/pad_layer/authorization_process")
                    .withString("pad_code", selectedPad.getPadCode()).navigation(this, 9);

        }
    }

    public void showPads() {
        // The popup and its list are built only on first use and reused afterwards, so the pad
        // count at that moment fixes the popup height.
        if (null == popupWindow) {
            View view = LayoutInflater.from(this).inflate(R.layout.pad_rv, null);
            mPadRec = view.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (null == popupWindow) {
                // More than five pads caps the height at 740 px so the list scrolls: 6 pads give
                // 740, while 5 or fewer wrap their content. The width matches the selector view.
                if (mPadBeans.size() > 5) {
                    popupWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), 740);
                } else {
                    popupWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // A transparent background together with focusable and outside-touchable lets a tap
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setShowListener(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
        }
        // Anchored 20 px below the selector, left-aligned with it.
        popupWindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }

    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemClick(int position) {
        // The popup closes on every tap, even when the position is out of range.
        if (popupWindow != null) popupWindow.dismiss();
        // A position past the end of the list is ignored and leaves the earlier selection and
        // label as they were.
        if (position < mPadBeans.size()) {
            selectedPad = mPadBeans.get(position);
            // Pad status "0" shows the fault toast and disables next. By then selectedPad has
            // already been reassigned, and the label keeps its old text.
            if ("0".equals(selectedPad.getPadStatus())) {
                showLongToast(getResources().getString(R.string.cloud_phone_fault));
                nextTv.setClickable(false);
                nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                return;
            }
            String padName = selectedPad.getPadName();
            String padCode = selectedPad.getPadCode();
            // The label prefers the pad name and falls back to the pad code when the name is
            // empty.
            if (!StringUtil.isEmpty(padName)) {
                mPadSelectedTv.setText(padName);
            } else {
                mPadSelectedTv.setText(padCode);
            }
            // Grade "2" gets the free icon and any other grade the VIP icon; the down arrow stays
            // on the right either way.
            if ("2".equals(selectedPad.getPadGrade())) {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null, getResources().getDrawable(R.drawable.icon_down), null);
            } else {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip), null, getResources().getDrawable(R.drawable.icon_down), null);
            }

            nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
            nextTv.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 535 is passed up as NEET_BACK_MAIN and this screen closes, whatever the request
        // code was.
        if (resultCode == 535) {
            setResult(NEET_BACK_MAIN);
            finish();
        }
    }
}
