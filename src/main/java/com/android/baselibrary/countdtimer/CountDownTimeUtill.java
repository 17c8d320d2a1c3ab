package com.android.baselibrary.countdtimer;

/**
 * Callers import this name; the countdown lives in com.android.baselibrary.timer.CountDownTimeUtill,
 * whose static methods and CountDowmListener are reached through this subclass.
 */
public class CountDownTimeUtill extends com.android.baselibrary.timer.CountDownTimeUtill {
}
