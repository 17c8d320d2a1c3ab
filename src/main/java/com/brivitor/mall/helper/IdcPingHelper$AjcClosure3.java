package com.brivitor.mall.helper;

import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs compasePingResult_aroundBody2 for the main-thread aspect. The state order must match the
 * array built in compasePingResult.
 */
public class IdcPingHelper$AjcClosure3 extends AroundClosure {
    public IdcPingHelper$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.compasePingResult_aroundBody2((IdcPingHelper) state[0], (List<PadPropertyBean.ResultInfoBean.AttributesBean>) state[1],
                (IdcPingHelper.OnPingListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
