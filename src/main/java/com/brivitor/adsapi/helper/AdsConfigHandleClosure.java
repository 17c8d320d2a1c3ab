/*
 * AroundClosure that carries the helper, list and join point captured by AdsConfigDataHandleHelper
 * and, when run, passes them to its static body method; run ignores its own args and returns null.
 */
package com.brivitor.adsapi.helper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdsConfigHandleClosure extends AroundClosure {
    public AdsConfigHandleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AdsConfigDataHandleHelper.onHandleAdsConfigToAdsConfigEntity_aroundBody0((AdsConfigDataHandleHelper) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
