/*
 * Around closure for onCallBack: its state array holds the manager, six entity lists, listener and
 * join point, and run passes them on to the static delivery body.
 */
package com.brivitor.upload.helper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadFileDataHandleManager$AjcClosure3 extends AroundClosure {
    public UploadFileDataHandleManager$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 0 to 8 must match the order of the args array built in onCallBack.
        UploadFileDataHandleManager.onCallBack_aroundBody2((UploadFileDataHandleManager)state[0], (List)state[1], (List)state[2], (List)state[3], (List)state[4], (List)state[5], (List)state[6], (UploadFileDataHandleManager.OnUploadFileDataHandleListener)state[7], (JoinPoint)state[8]);
        // The wrapped method is void, so null is returned.
        return null;
    }
}
