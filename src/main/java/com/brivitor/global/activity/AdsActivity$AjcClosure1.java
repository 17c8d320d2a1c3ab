/*
 * Wraps a two-entry state array holding the activity and a join point; run passes those two
 * entries to AdsActivity.showCheck and returns null.
 */
package com.brivitor.global.activity;

public class AdsActivity$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public AdsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            AdsActivity ajc$this = (AdsActivity)state[0];
            AdsActivity.showCheck(ajc$this, (org.aspectj.lang.JoinPoint)state[1]);
        }
        return null;
    }
}
