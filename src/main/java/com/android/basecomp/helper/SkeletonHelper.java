package com.android.basecomp.helper;

/**
 * 骨架图帮助类
 */
public class SkeletonHelper {
}
