/*
 * Closure that unpacks the captured presenter, sorted list and join point from its state array and
 * runs the body of onCouponCallback, which delivers the list.
 */
package com.brivitor.basepay.presenter.imp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponPresenterImp$AjcClosure3 extends AroundClosure {
    public CouponPresenterImp$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramss) {
        Object[] state = this.state;
        CouponPresenterImp.onCouponCallback_aroundBody2((CouponPresenterImp)state[0], (List)state[1], (JoinPoint)state[2]);
        return null;
    }
}
