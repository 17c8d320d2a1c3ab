/*
 * Routed screen at /pay_layer/order that shows the pay layout. When the MVP base calls
 * loadDataforMvp, it asks the injected PayPresenterImp to generate orders, passing null as the
 * second argument. View setup, data init and both error callbacks are empty, so presenter failures
 * produce no reaction here.
 */
package com.brivitor.pay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.pay.R;
import com.brivitor.pay.presenter.imp.PayPresenterImp;

@Route(path = "/pay_layer/order")
public class PayActivity extends BaseMVPActivity {
    @InjectPresenter
    public PayPresenterImp payPresenterImp;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pay_activity_pay;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    @Override
    public void loadDataforMvp() {
        payPresenterImp.generateOrders(this, null);
    }
}
