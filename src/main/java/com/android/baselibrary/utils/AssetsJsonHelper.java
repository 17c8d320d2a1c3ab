/*
 * Loads a named file from the root of the app's assets and returns its contents as a string.
 * Returns null when the name is not listed there or when reading throws IOException.
 */
package com.android.baselibrary.utils;

import android.content.Context;

import java.io.IOException;

/**
 * Assets目录下的json工具类
 *
 */
public class AssetsJsonHelper {

    public final static String TAG = "AssetsJsonHelper";

    /**
     * 读取根目录中固定的json文件
     *
     * @param fileName 获取文件名字（根目录）
     */
    public static String readChannelJson(Context context, String fileName) {
        String resp = null;
        boolean have = false;
        try {
            // Only the assets root is listed, so a name containing a subfolder path never matches
            // exactly.
            String[] files = context.getResources().getAssets().list("");
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (fileName.equals(files[i])) {
                        have = true;
                        break;
                    }
                }
            }
            if (have) {
                resp = FileUtils.readFile(context.getResources().getAssets().open(fileName));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;

    }


}
