package com.brivitor.libvideorecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Files the encoder writes its .h264 output to. Every method accepts a null file and then does nothing.
 */
class VideoFileUtil {
    static RandomAccessFile createFile(String path) {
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
            VRLog.e("VideoFileUtil", "createFile exception", e);
            return null;
        }
    }

    static String getDirByAbsPath(String path) {
        int index = path.lastIndexOf('/');
        return index > 0 ? path.substring(0, index) : path;
    }

    static void saveEncodeData(RandomAccessFile file, byte[] data) {
        if (file == null || data == null) {
            return;
        }
        try {
            file.write(data);
        } catch (IOException e) {
            VRLog.e("VideoFileUtil", "saveEncodeData exception", e);
        }
    }

    static void closeWriting(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            VRLog.e("VideoFileUtil", "closeWriting exception", e);
        }
    }
}
