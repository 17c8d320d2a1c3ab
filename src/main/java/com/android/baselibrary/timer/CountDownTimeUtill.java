package com.android.baselibrary.timer;

import com.android.baselibrary.utils.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */

public class CountDownTimeUtill {


    public interface CountDowmListener {
        void countdownProcess( Long aLong);//倒计时进行中的事件

        void countdownCompile();//倒计时结束

        void countdownFail(String msg);//倒计时失败
    }


    //倒计时的disposable 集合
    private static List<Disposable> disposables = new ArrayList<>();

    /**
     * Returns null and never calls the listener when leftTimeInSencond is zero or negative.
     * Callbacks run on the main thread.
     */
    public static Disposable countdown( final long leftTimeInSencond,
                                       final CountDowmListener countDowmListener) {

        Disposable disposable = null;

        if (leftTimeInSencond>0) {
            // The first value arrives at once, then one per second, and take keeps
            // leftTimeInSencond + 1 of them. For 3, values 0 to 3 give countdownProcess(3), (2),
            // (1), then countdownCompile at 3.
            SystemUtil.out("time_log_v1","倒计时开始");
            //递增的
            disposable =Observable.interval(0,  1000, TimeUnit.MILLISECONDS)
                    .take(leftTimeInSencond + 1)//限制递增请求次数
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (leftTimeInSencond == aLong){
                                SystemUtil.out("time_log_v1","倒计时结束: " + leftTimeInSencond + "  " +aLong);
                                countDowmListener.countdownCompile();//结束倒计时
                            } else {
                                countDowmListener.countdownProcess( (leftTimeInSencond -  aLong));//进行中的倒计时
                                SystemUtil.out("time_log_v1","倒计时1****: " + aLong);
                            }
                            SystemUtil.out("time_log_v1","倒计时 aLong: "+ aLong + " leftTimeInSencond:" + (leftTimeInSencond -  aLong));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            countDowmListener.countdownFail(throwable.getMessage());//失败返回
                        }
                    });
            // The disposable is kept in the static list so that stopCountDown acts only on timers
            // started here. Finished or stopped timers are dropped from the list first.
            for (int i = disposables.size() - 1; i >= 0; i--) {
                if (disposables.get(i).isDisposed()) {
                    disposables.remove(i);
                }
            }
            disposables.add(disposable);
        }
        return disposable;
    }

    /**
     * Disposes the given timer only when it is in the list. Null or foreign disposables are
     * ignored, and the entry stays in the list after disposal until the next countdown call.
     */
    public static void stopCountDown (Disposable disposable){
        if (disposable != null) {
            for (int i = 0; i < disposables.size(); i++) {
                if (disposable == disposables.get(i)){
                    disposable.dispose();
                }
            }
        }
    }
}
