/*
 * Helpers for writing encoded audio through RandomAccessFile: createFile opens a new empty file,
 * saveEncodeData appends buffers to it, and closeWriting releases it. Failures are logged or
 * printed rather than thrown, so callers must check createFile for null.
 */
package com.brivitor.global.device.media;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.android.baselibrary.utils.LoggUtils;

public class MediaFileUtil {


    /**
     * An existing file at the path is deleted first, so each recording starts empty, and missing
     * parent folders are created. The result is null for an empty path, when createNewFile returns
     * false (for example if the old file could not be deleted), or on any exception.
     */
    public static RandomAccessFile createFile(String audifile) {
        if (TextUtils.isEmpty(audifile)) {
            return null;
        }
        RandomAccessFile audiofile = null;
        try {
            File file = new File(audifile);
            if (file.exists()) {
                file.delete();
            }
            File fileDir = file.getParentFile();
            if(fileDir!=null&&!fileDir.exists()){
                fileDir.mkdirs();
            }

            boolean isSuccess= file.createNewFile();
            if(isSuccess){
                audiofile = new RandomAccessFile(file, "rw");
            }else{
                return null;
            }
            return audiofile;
        } catch (Exception e) {
            LoggUtils.e("MediaFileUtil", "create audio file failed:" + e);
            return null;
        }

    }



    public static void saveEncodeData(RandomAccessFile mAudioSaveFile, byte[] encodeData) {

        // A null file, or null or empty data, skips the write and only logs.
        if (mAudioSaveFile != null && encodeData != null && encodeData.length != 0) {
            try {
                // Seeking to the current length makes every write an append, even if the file
                // pointer was moved elsewhere.
                mAudioSaveFile.seek(mAudioSaveFile.length());
                mAudioSaveFile.write(encodeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("MediaFileUtil","mAudioSaveFile == null !");
        }
    }

    /**
     * A null handle is ignored, and errors during close are only printed.
     */
    public static void closeWriting(RandomAccessFile randomAccessFile) {
        if (randomAccessFile == null) {
            return;
        }
        try {
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
