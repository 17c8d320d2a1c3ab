/*
 * Closure that ThreadRunAspectj runs in place of startPing. run unpacks the state array in the
 * order startPing builds it (helper, context, property, idc list, listener, join point), calls
 * startPing_aroundBody0, and returns null because startPing is void.
 */
package com.brivitor.mall.helper;

import android.content.Context;

import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IdcPingHelper$AjcClosure1 extends AroundClosure {
    public IdcPingHelper$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.startPing_aroundBody0((IdcPingHelper)state[0],(Context) state[1], (PadPropertyBean.ResultInfoBean) state[2],(List) state[3],(IdcPingHelper.OnPingListener)state[4], (JoinPoint) state[5]);
        return null;
    }
}
