package com.jalvinia.libaudiorecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File the encoder writes its AAC output to. No path means no file; every method accepts a null
 * file and then does nothing.
 */
class MediaFileUtil {
    static RandomAccessFile createFile(String path) {
        if (path == null) {
            return null;
        }
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.setLength(0);
            return raf;
        } catch (IOException e) {
            ARLog.e("MediaFileUtil", "createFile exception", e);
            return null;
        }
    }

    static void saveEncodeData(RandomAccessFile file, byte[] data) {
        if (file == null || data == null) {
            return;
        }
        try {
            file.write(data);
        } catch (IOException e) {
            ARLog.e("MediaFileUtil", "saveEncodeData exception", e);
        }
    }

    static void closeWriting(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            ARLog.e("MediaFileUtil", "closeWriting exception", e);
        }
    }
}
