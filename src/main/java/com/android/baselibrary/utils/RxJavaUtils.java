/*
 * Empty utility class with no members or behavior.
 */
package com.android.baselibrary.utils;

public class RxJavaUtils {
}
