/*
 * Loads native .so libraries from the app's private libs directory, extracting them from a bundled
 * asset zip when needed. The one-argument loadSo only loads an already extracted file and reports
 * whether it did. The two-argument form can delete the existing file, copy soName.zip out of
 * assets with copyZiptoSdcard, unpack it through DynamicLoadLibHelper into the same directory and
 * then load the result. Both are synchronized on the class, so two threads cannot extract or load
 * at the same time.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.util.Log;

import com.brivitor.global.BriviTor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 加载So
 */
public class SoLibUtils {

    /**
     * 加载 so
     *
     */
    public synchronized static boolean loadSo(String soName) {
        Log.d("zipFile",soName+" load");
        File brivitorSo = new File(BriviTor.instance.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath(), soName+".so");
        // Nothing is extracted here, so a false result means the caller must use the two-argument
        // overload to unpack from assets.
        if (brivitorSo.exists()&&brivitorSo.isFile()) {
            System.load(brivitorSo.getAbsolutePath());
            Log.d("zipFile","brivitorSo.exists");
            return true;
        } else {
            return false;
        }
    }
    /**
     * 加载 so，keepExisting 为 false 时先删除已有的 so 再从 assets 解压
     *
     */
    public synchronized static void loadSo(String soName, boolean keepExisting) {
        Log.d("zipFile",soName+" load");
        File brivitorSo = new File(BriviTor.instance.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath(), soName+".so");
        // With keepExisting false the old file is removed first, so the else branch below extracts
        // a fresh copy from assets.
        if (!keepExisting&&brivitorSo.exists()&&brivitorSo.isFile()) {
            brivitorSo.delete();
        }
        if (brivitorSo.exists()&&brivitorSo.isFile()) {
            System.load(brivitorSo.getAbsolutePath());
            Log.d("zipFile","brivitorSo.exists");
        } else {
            Log.d("zipFile","no found:"+soName);
            String path = BriviTor.instance.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath();
            File lib_brivitor_ZIP = new File(path, soName+".zip");
            // The copy result is only logged. The method carries on if any zip file exists at that
            // path and returns without loading if none does.
            Log.d("zipFile","copy:"+copyZiptoSdcard(lib_brivitor_ZIP,soName));
            if (!lib_brivitor_ZIP.exists()) {
                return;
            }
            Log.d("zipFile","unzip:"+lib_brivitor_ZIP.getAbsolutePath());
            // The target is the .so file's parent directory, which matches the path loaded below.
            boolean unZipResult = DynamicLoadLibHelper.unZipDynamicLoadLib(lib_brivitor_ZIP,
                    brivitorSo.getParent(), soName);
            if (unZipResult) {
                Log.d("zipFile","loadSo_4");
                System.load(brivitorSo.getAbsolutePath());
                Log.d("zipFile","loadSo_5");
            } else {
                Log.d("zipFile","unZipResult:解压失败"+unZipResult);
            }
        }
        Log.d("zipFile","finish");
    }

    /**
     * 将assets中的压缩包复制到指定文件
     *
     * @param localSO 要保存的文件所在路径
     * @return 成功或失败
     */
    private static boolean copyZiptoSdcard(File localSO,String soName) {
        try {
            InputStream is = BriviTor.instance.getAssets().open(soName+".zip");
            byte[] buff = new byte[1024];
            // Overwrites any earlier zip at localSO. Data is streamed in 1 KB chunks, and any
            // IOException becomes a false return.
            FileOutputStream fos = new FileOutputStream(localSO);
            int len;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
