/*
 * On a thread obtained from ThreadOperator, creates a "play" cache folder and initializes
 * SWRuntime with that folder path. It returns early when FileUtils yields an empty path. An
 * exception from the SDK init is logged and not rethrown, so the thread ends normally either way.
 */
package com.brivitor.global.init;

import android.os.Environment;

import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.BriviTor;
import com.brivitor.global.util.ThreadOperator;
import com.fenvitia.play.SWRuntime;

import java.io.File;

public class PadControllerInit {

    public static void initPlay(final BriviTor application) {
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                LoggerDebug.d("NativeInitPlayer", " Player.onInit1;");
                String sdStatus = Environment.getExternalStorageState();
                "mounted".equals(sdStatus);
                LoggerDebug.d("NativeInitPlayer", " Player.onInit2;");
                // An empty result means no cache root could be made, and the SDK is then not
                // initialized at all.
                String path = FileUtils.crteaCancheFileRoot(application, "play");
                if (StringUtil.isEmpty(path)) {
                    return;
                }
                // The SDK gets the folder with a trailing separator: a path p is passed as p +
                // "/".
                String file_dir = path + "/";
                File file = new File(file_dir);
                if (!file.exists()) {//如果文件夹不存在
                    // mkdirs also creates any missing parent folders.
                    file.mkdirs();//创建文件夹
                    LoggerDebug.d("NativeInitPlayer", " 文件夹不存在");
                } else {
                    LoggerDebug.d("NativeInitPlayer", " 文件夹已存在");
                }
                try {
                    LoggerDebug.i("NativeInitPlayer", " Player.onInit(file_dir):" + file_dir);
                    // The context comes from BriviTor.getInstance(), not from the application
                    // argument.
                    SWRuntime.getInstance().init(BriviTor.getInstance(), null, 1, true, file_dir);
                    LoggerDebug.d("NativeInitPlayer", " 已经写入了SDK");
                } catch (Exception e) {
                    LoggerDebug.d("NativeInitPlayer", "BUG!!!!!!!!:" + e.toString());
                }

                LoggerDebug.d("NativeInitPlayer", "          Player.onInit(file_dir);");
            }
        });
    }

}
