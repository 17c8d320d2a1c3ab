/*
 * Holds the arguments of one onCombinationAdsAction call in its state array. When the ThreadRun
 * aspect runs it, it casts them back in order (helper, pad list, config list, listener, join
 * point) and calls onCombinationAdsActionAroundBody.
 */
package com.brivitor.deviceapi.helper;

import com.brivitor.deviceapi.listener.OnPadCombinationAdsListener;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PadCombinationAdsHelper$CombinationAdsActionClosure extends AroundClosure {
   public PadCombinationAdsHelper$CombinationAdsActionClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PadCombinationAdsHelper.onCombinationAdsActionAroundBody((PadCombinationAdsHelper)state[0], (List)state[1], (List)state[2], (OnPadCombinationAdsListener)state[3], (JoinPoint)state[4]);
      return null;
   }
}
