/*
 * Closure that unpacks the captured presenter, coupon list, channel code and join point from its
 * state array, runs the sorting body of onCouponRefact, and returns null.
 */
package com.brivitor.basepay.presenter.imp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponPresenterImp$AjcClosure1 extends AroundClosure {
    public CouponPresenterImp$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramss) {
        Object[] state = this.state;
        CouponPresenterImp.onCouponRefact_aroundBody0((CouponPresenterImp)state[0], (List)state[1], (String)state[2], (JoinPoint)state[3]);
        return null;
    }
}
