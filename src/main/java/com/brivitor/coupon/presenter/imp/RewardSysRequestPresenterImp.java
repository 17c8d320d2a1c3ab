/*
 * Fetches the system's automatic reward result and passes it to a RewardSysRequestView. getCoupons
 * first makes sure a view is attached, falling back to the one given to the constructor, then
 * posts a request with no parameters. The response is parsed as SysSenRewardBean, and the view
 * gets either the result info through rewards or a code and message through onRewardsFail.
 */
package com.brivitor.coupon.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.RewardSysRequestPresenter;
import com.brivitor.coupon.view.RewardSysRequestView;

public class RewardSysRequestPresenterImp extends RewardSysRequestPresenter {

    /**
     * Kept only so getCoupons can attach it later; it stays null when the no-argument constructor
     * is used.
     */
    private RewardSysRequestView couponSysRequestView;

    public RewardSysRequestPresenterImp(){

    }

    public RewardSysRequestPresenterImp(RewardSysRequestView couponSysRequestView) {
        this.couponSysRequestView = couponSysRequestView;
    }

    @Override
    public void getCoupons(Context context) {
        // An already attached view takes precedence; the constructor view is attached only when
        // none is present, so with the no-argument constructor and no view set, the callbacks
        // below find no view and do nothing.
        if (getView() == null){
            setProxyView(couponSysRequestView);
        }

        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.SYS_AUTO_SEND_REWARD_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<SysSenRewardBean>(context, SysSenRewardBean.class, false) {
                    @Override
                    public void onSuccess(SysSenRewardBean model) {

                        // A null model or a null result info reaches neither callback, so the view
                        // gets no answer at all in that case.
                        if (RewardSysRequestPresenterImp.this.getView() != null && model != null && model.getResultInfo() != null){
                            RewardSysRequestPresenterImp.this.getView().rewards(model.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        // Server-side errors and transport failures both arrive at the view as
                        // onRewardsFail, told apart only by the code they carry.
                        if (RewardSysRequestPresenterImp.this.getView() != null){
                            RewardSysRequestPresenterImp.this.getView().onRewardsFail(errorCode,msg);
                       }
                    }

                    @Override
                    public void requestFail(int statusCode, String msg) {
                        if (RewardSysRequestPresenterImp.this.getView() != null){
                            RewardSysRequestPresenterImp.this.getView().onRewardsFail(statusCode,msg);
                        }
                    }
                });
    }
}
