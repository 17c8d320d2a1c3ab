package com.brivitor.mall.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs pingBuired_aroundBody4 for the thread aspect. The state order must match the array built
 * in pingBuired; the long and boolean arguments arrive boxed.
 */
public class IdcPingHelper$AjcClosure5 extends AroundClosure {
    public IdcPingHelper$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.pingBuired_aroundBody4((IdcPingHelper) state[0], (String) state[1], Conversions.longValue(state[2]),
                (String) state[3], Conversions.longValue(state[4]), Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
