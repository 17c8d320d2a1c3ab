/*
 * A closure that lets ThreadRunAspectj run the body of PadInitManager.readPadModeJson, using the
 * instance and join point stored when it was created.
 */
package com.brivitor.deviceapi.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PadInitManager$AjcClosure1 extends AroundClosure {
    public PadInitManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the args array built in readPadModeJson.
        PadInitManager.readPadModeJson_aroundBody0((PadInitManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
