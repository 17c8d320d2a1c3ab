/*
 * Wraps a RandomAccessFile opened read-only at a start position and reads it in chunks of up to
 * 500 KiB, each returned as a Detail record.
 */
package com.android.baselibrary.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * 提供了基本的读取RandomAccessFile功能
 */
public class FileAccessI implements Serializable {

    RandomAccessFile oSavedFile;//随机访问文件
    public class Detail {
        public byte [] be;//文件内容
        public int length;//内容长度
    }
    public FileAccessI() throws IOException {
        this("", 0);//构造函数。
    }
    public FileAccessI(String sName, long nPos) throws IOException {//以只读方式打开
        oSavedFile = new RandomAccessFile(sName, "r");
        oSavedFile.seek(nPos);//移动到文件指定位置
    }
    //写入文件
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
    //获取内容
    public synchronized Detail getContent(long nStart) {
        Detail detail = new Detail();
        detail.be = new byte[500 * 1024];//文件内容
        try {
            oSavedFile.seek(nStart);//移动到文件指定位置
            detail.length = oSavedFile.read(detail.be);//读入文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detail;
    }

    //关闭文件
    public synchronized void close() throws IOException {
        oSavedFile.close();
    }

    //获取文件长度
    public long getFileLength() {
        // Returns 0 when the length cannot be read.
        Long l = 0L;
        try {
            l = oSavedFile.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return l;
    }
}
