package brivitor.netlibrary.utils;

/**
 * Callers import this name; it is com.android.baselibrary.timer.CountDownTimeUtill.
 */
public class CountDownTimeUtill extends com.android.baselibrary.timer.CountDownTimeUtill {
}
