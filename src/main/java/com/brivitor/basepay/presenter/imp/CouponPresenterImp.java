/*
 * Loads the user's coupons for a goods item and payment channel, sorts them and hands them to the
 * view. getCoupons posts the request. On success, onCouponRefact wraps the sort in
 * CouponPresenterImp$AjcClosure1 and passes it to ThreadRunAspectj.runThread. The sorted list then
 * goes to onCouponCallback, which wraps delivery in CouponPresenterImp$AjcClosure3 and passes it
 * to MainThreadRunAspectj.mainUIThread, ending in getCouponsSuccess. Both failure callbacks go
 * straight to getCouponsFail.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.helper.CouponDataSortHelper;
import com.brivitor.basepay.presenter.CouponPresenter;
import com.brivitor.basepay.view.CouponView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponPresenterImp extends CouponPresenter {
    /**
     * Filled once in the static initializer and shared by every instance; each call of
     * onCouponRefact or onCouponCallback builds its JoinPoint from one of these two.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Fallback view used only by getCoupons when no view is attached; it is null with the
     * no-argument constructor.
     */
    private CouponView couponView;
    /**
     * Each presenter owns its own sorter, which the sorting body reaches through the presenter
     * passed into it.
     */
    private CouponDataSortHelper couponDataSortHelper=new CouponDataSortHelper();

    static {
        // Must run before either annotated method is called, because they read ajc$tjp_0 and
        // ajc$tjp_1.
        ajc$preClinit();
    }

    // join point descriptors used by the thread-switching aspects
    private static void ajc$preClinit() {
        Factory factory = new Factory("CouponPresenterImp.java", CouponPresenterImp.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCouponRefact", "com.brivitor.basepay.presenter.imp.CouponPresenterImp",
                "java.util.List:java.lang.String", "couponListBeans:payChannelCode", "", "void"), 86);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCouponCallback", "com.brivitor.basepay.presenter.imp.CouponPresenterImp",
                "java.util.List", "couponListBeans", "", "void"), 94);
    }

    public CouponPresenterImp() {
    }

    public CouponPresenterImp(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void getCoupons(Context context, String goodsId, String payChannelCode) {
        // Attaches the constructor's view only when none is set, so a view attached earlier takes
        // precedence; with the no-argument constructor this passes null.
        if(getView()==null){setProxyView(couponView);}
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.COUPON_LIST_URL)
                .param("goodsId", goodsId)
                .param("payChannelCode", payChannelCode)
                .execute()
                .subscribe(new BaseCommonRequestResult<UserCouponBean>(context,UserCouponBean.class,true){

                    @Override
                    public void onSuccess(UserCouponBean t) {
                        // A response without resultInfo is dropped silently, so neither success
                        // nor failure reaches the view.
                        if(getView()!=null) {
                            if(t.getResultInfo()!=null) {
                                // Forwards the channel code captured from getCoupons' argument to
                                // the sorter together with the list.
                                onCouponRefact(t.getResultInfo().getCouponList(),payChannelCode);
                            }
                        }

                    }

                    // Server errors and request failures are reported the same way, through
                    // getCouponsFail with their code and message.
                    @Override
                    protected void onError(int code, String message) {
                        if(getView()!=null) {
                            getView().getCouponsFail(code,message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if(getView()!=null) {
                            getView().getCouponsFail(code,message);
                        }
                    }
                });



    }

    /**
     * Body of onCouponRefact: sorts the list with the presenter's helper and passes the result on
     * to onCouponCallback.
     */
    static final void onCouponRefact_aroundBody0(CouponPresenterImp couponPresenterImp, List t, String payChannelCode, JoinPoint joinPoint) {
        List<UserCouponBean.ResultInfoBean.CouponListBean> refactData=couponPresenterImp.couponDataSortHelper.sort(t,payChannelCode);
        couponPresenterImp.onCouponCallback(refactData);
    }

    @ThreadRun
    public void onCouponRefact(List<UserCouponBean.ResultInfoBean.CouponListBean> t,String payChannelCode) {
        // The JoinPoint records this and both arguments, and it is stored at state index 3.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, t, payChannelCode);
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        // Keeps the order presenter, list, channel code, join point, matching the casts in
        // CouponPresenterImp$AjcClosure1.run; reordering would fail there with a
        // ClassCastException.
        Object[] state = {this, t, payChannelCode, joinPoint};
        aspectj.runThread(new CouponPresenterImp$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of onCouponCallback: passes the sorted list to the view's getCouponsSuccess.
     */
    static final void onCouponCallback_aroundBody2(CouponPresenterImp couponPresenterImp, List refactData, JoinPoint joinPoint) {
        couponPresenterImp.getView().getCouponsSuccess(refactData);
    }

    @MainThreadRun
    public void onCouponCallback(List<UserCouponBean.ResultInfoBean.CouponListBean> refactData) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, refactData);
        MainThreadRunAspectj aspectj = MainThreadRunAspectj.aspectOf();
        // Keeps the order presenter, list, join point, matching the casts in
        // CouponPresenterImp$AjcClosure3.run.
        Object[] state = {this, refactData, joinPoint};
        aspectj.mainUIThread(new CouponPresenterImp$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }
}
