/*
 * Carries getKey's presenter, map and join point, and runs LoginPresenterImp.performGetKey with
 * them.
 */
package com.brivitor.global.presenter;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginPresenterImp$GetKeyClosure extends AroundClosure {
  public LoginPresenterImp$GetKeyClosure(Object[] args) {
    super(args);
  }

  /**
   * The indexes must match the array that getKey builds: presenter, map, join point.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      LoginPresenterImp.performGetKey((LoginPresenterImp) state[0], (Map) state[1], (((JoinPoint) state[2])));
    }
    return null;
  }
}
