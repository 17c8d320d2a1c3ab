/*
 * resetCountDowm and the ControlTimer callbacks have empty bodies, so they do no work.
 * ControlTimer is a non-static inner class, so creating one needs an enclosing
 * DeviceUnControllerCountDownHelper instance.
 */
package com.brivitor.global.device;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

public class DeviceUnControllerCountDownHelper {
    private Context mContext;
    public static void resetCountDowm(Context context, long interval, long internal){
    }


    public class ControlTimer extends CountDownTimer {
        private View count_down_layout;
        public ControlTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    }

}
