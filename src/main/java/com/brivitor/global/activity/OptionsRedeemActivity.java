/*
 * Shows two redeem-code entries, add device and renewal, and each opens the /app/redeem_pad route.
 * A click sets the static PAY_TYPE to 33 or 50, passes the same value as pay_way along with an
 * empty map, and starts the route for a result. When any child returns result 405, this screen
 * passes 405 back to its own caller and finishes.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;

import java.util.HashMap;

@Route(path = "/app/pre_excchage_code_option")
public class OptionsRedeemActivity extends BaseMVPActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity and other classes can read it; each click overwrites it
     * before navigating.
     */
    public static int PAY_TYPE = 33;//兑换码默认为普通兑换码
    private ViewGroup mContentLayout;//布局
    private DefaultNavigationBar mToolBar;//导航
    private View mAddPadLayout;
    private View mRenewalPadLayout;

    @BuriedTrace(action = "view", label = "CodeRedeem", category = "page", scrren = "CodeRedeem")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = this.findViewById(R.id.layout_redeem_main);

        // The back button finishes the screen unless isFastClick reports a repeated tap.
        mToolBar = new DefaultNavigationBar.Builder(
                this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.red_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();

        mAddPadLayout = this.findViewById(R.id.layout_add_device);
        mRenewalPadLayout = this.findViewById(R.id.layout_renewal);
        setClickListener(mAddPadLayout, this);
        setClickListener(mRenewalPadLayout, this);
        AppConstant.mPadCode = "";//每次进来板子条形码都置空
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 405 coming back from the renewal route, which was
        // started with request code 0, also closes this screen.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onError(int action, String errorStr) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_device:
                PAY_TYPE = 33;
                // An empty map is passed under goodsOptionsTypeValueJson for both entries.
                HashMap<String, String> paraMap = new HashMap<>();
                ARouter.getInstance()
                        .build("/app/redeem_pad")
                        .withInt("pay_way", 33)
                        .withObject("goodsOptionsTypeValueJson", paraMap)
                        .navigation(this, 405);
                break;
            case R.id.layout_renewal:
                PAY_TYPE = 50;
                HashMap<String, String> map = new HashMap<>();
                ARouter.getInstance()
                        .build("/app/redeem_pad")
                        .withObject("goodsOptionsTypeValueJson", map)
                        .withInt("pay_way", 50)
                        .navigation(this, 0);
                break;
        }
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int type, String message) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_options_redeem;
    }
}
