/*
 * Holds the saveLangs arguments as AroundClosure state; when run, it casts slots 0, 1 and 2 back
 * to manager, Context and JoinPoint and calls saveLangsBody.
 */
package com.brivitor.databaseapi.lang;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveLangsClosure extends AroundClosure {

    public SaveLangsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LanguageDataManager.saveLangsBody((LanguageDataManager) state[0],(Context)state[1], (JoinPoint) state[2]);
        return null;
    }
}
