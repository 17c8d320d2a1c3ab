package com.brivitor.device.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.widget.DevicePopuWindow;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.RenewPadAdapter;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.PadDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a pad to authorize and opens AuthorizationProcessActivity for it (the module copy of
 * global.activity.AuthorizationChoiceActivity). Finishes with NEET_BACK_MAIN when that screen
 * returns 535.
 */
@Route(path = "/pad_layer/authorization/type")
public class AuthorizationChoiceActivity extends BaseMVPActivity implements
        DevicePopuWindow.OnPopuwwindowListener,
        PopupWindow.OnDismissListener,
        RenewPadAdapter.ItemClickListener, View.OnClickListener {

    public static final int NEET_BACK_MAIN = 0x82;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private TextView mPadSelectedTv, nextTv;
    private RecyclerView mPadRec;
    DevicePopuWindow popupWindow;
    private RenewPadAdapter mRenewPadAdapter;
    private List<PadEntity> mPadBeans = new ArrayList<>();
    PadEntity selectedPad;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_choice;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.authorization_device_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                }).create();
        mPadSelectedTv = findViewById(R.id.selected_tv_device);
        nextTv = findViewById(R.id.tv_next);
        nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        setClickListener(mPadSelectedTv, this);
        setClickListener(nextTv, this);
        nextTv.setClickable(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        PadDataManager.getInstance().getPads(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new PadDataListener() {
            @Override
            public void onPadDataChangeSuccess(List<PadEntity> padBeans) {
                mPadBeans.clear();
                if (padBeans == null) {
                    return;
                }
                for (PadEntity padBean : padBeans) {
                    boolean isGuardian = "3".equals(padBean.getPadGrantStatus());
                    // Pads not granted yet, and my own pads in the guardian role.
                    if (!StringUtil.isEmpty(padBean.getPadCode()) && "0".equals(padBean.getPadGrantStatus())
                            || isGuardian) {
                        mPadBeans.add(padBean);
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selected_tv_device) {//云机选择
            //如果没有云机则弹出提示
            if (mPadBeans.size() <= 0) {
                longToast(getResources().getString(R.string.grant_device_no));
                return;
            }
            showPads();
        } else if (id == R.id.tv_next) {
            if (null == selectedPad) {
                return;
            }
            ARouter.getInstance().build("/pad_layer/authorization_process")
                    .withString("pad_code", selectedPad.getPadCode()).navigation(this, 9);
        }
    }

    public void showPads() {
        if (null == popupWindow) {
            View view = LayoutInflater.from(this).inflate(R.layout.pad_rv, null);
            mPadRec = view.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mPadRec.setAdapter(mRenewPadAdapter);
            // More than five pads gives a fixed height of 740. Otherwise the list wraps its content.
            if (mPadBeans.size() > 5) {
                popupWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), 740);
            } else {
                popupWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setShowListener(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
        }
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
        if (popupWindow != null) popupWindow.dismiss();
        if (position < mPadBeans.size()) {
            selectedPad = mPadBeans.get(position);
            // An offline pad stays selected, but Next is disabled for it.
            if ("0".equals(selectedPad.getPadStatus())) {
                longToast(getResources().getString(R.string.cloud_phone_fault));
                nextTv.setClickable(false);
                nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                return;
            }
            String padName = selectedPad.getPadName();
            mPadSelectedTv.setText(!StringUtil.isEmpty(padName) ? padName : selectedPad.getPadCode());
            // Grade "2" shows the free icon. Any other grade shows the VIP icon.
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                    "2".equals(selectedPad.getPadGrade()) ? R.drawable.icon_pad_free : R.drawable.icon_pad_vip),
                    null, getResources().getDrawable(R.drawable.icon_down), null);
            nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
            nextTv.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 535 from the process screen is passed up as NEET_BACK_MAIN (0x82).
        if (resultCode == 535) {
            setResult(NEET_BACK_MAIN);
            finish();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
