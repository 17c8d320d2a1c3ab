/*
 * Opens a file read-only with RandomAccessFile and serves it in chunks of up to 512,000 bytes.
 * getContent seeks to the requested offset and packs the bytes and the read count into a Detail.
 * Each method reports an I/O error through a default value instead of throwing: -1 from write, a
 * count of 0 from getContent, and 0 from getFileLength.
 */
package com.brivitor.global.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class FileAccessI implements Serializable {
    RandomAccessFile oSavedFile;
    long nPos;

    public FileAccessI() throws IOException {
        this("", 0);
    }

    public FileAccessI(String sName, long nPos) throws IOException {
        // The file is opened in "r" mode and the constructor's nPos argument is only used for the
        // initial seek.
        oSavedFile = new RandomAccessFile(sName, "r");
        oSavedFile.seek(nPos);
    }

    /**
     * Returns nLen when the write succeeds and -1 when it throws an IOException.
     */
    public synchronized int write(byte[] b, int nStart, int nLen) {
        int n = -1;
        try {
            oSavedFile.write(b, nStart, nLen);
            n = nLen;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * 读取 从什么位置开始
     *
     * @param start 读取 从什么位置开始
     * @return 读取到的内容及字节 个数
     */
    public synchronized Detail getContent(long start) {
        Detail detail = new Detail();
        // 1024 * 500 = 512,000 bytes are allocated on every call, so one call returns at most that
        // many bytes.
        detail.be = new byte[1024 * 500];
        try {
            oSavedFile.seek(start);
            // read returns -1 at end of file; if seek or read throws, length keeps its default of
            // 0.
            detail.length = oSavedFile.read(detail.be);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detail;
    }

    public synchronized void close() {
        try {
            oSavedFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public long getFileLength() {
        Long length = 0L;
        try {
            length = oSavedFile.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Inner, non-static class, so each Detail is tied to the FileAccessI that created it.
     */
    public class Detail {
        public byte[] be;
        public int length;
    }

}
