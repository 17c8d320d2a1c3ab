/*
 * Around closure for uploadFileDataHandle: its state array holds the manager, context, entity
 * list, listener and join point, and run passes them on in that order to the static sorting body.
 */
package com.brivitor.upload.helper;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadFileDataHandleManager$AjcClosure1 extends AroundClosure {
    public UploadFileDataHandleManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; every argument comes from the state array built in
        // uploadFileDataHandle.
        Object[] state = this.state;
        UploadFileDataHandleManager.uploadFileDataHandle_aroundBody0((UploadFileDataHandleManager)state[0], (Context)state[1], (List)state[2], (UploadFileDataHandleManager.OnUploadFileDataHandleListener)state[3], (JoinPoint)state[4]);
        return null;
    }
}
