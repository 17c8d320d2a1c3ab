/*
 * A closure that lets ThreadRunAspectj run the body of PadInitManager.refactData with the
 * instance, context, both lists and join point stored when it was created.
 */
package com.brivitor.deviceapi.manager;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PadInitManager$AjcClosure3 extends AroundClosure {
    public PadInitManager$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 4 must follow the order of the args array built in refactData; both lists are
        // cast as raw List.
        PadInitManager.refactData_aroundBody2((PadInitManager) state[0], (Context) state[1], (List) state[2], (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
