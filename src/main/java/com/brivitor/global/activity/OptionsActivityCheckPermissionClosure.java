/*
 * Holds an OptionsActivity and JoinPoint in its state array so AspectJ around advice can invoke
 * checkPermissionBody through run.
 */
package com.brivitor.global.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OptionsActivityCheckPermissionClosure extends AroundClosure {
	public OptionsActivityCheckPermissionClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OptionsActivity.checkPermissionBody((OptionsActivity) state[0], (JoinPoint) state[1] );
		return null;

	}
}
