package com.android.baselibrary.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用缓存目录（优先外部）下的路径，父目录不存在时创建；没有缓存目录时返回 ""
     */
    public static String crteaCancheFileRoot(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        if (root == null) {
            return "";
        }
        File file = new File(root, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 追加写入文本
     */
    public static void writeTextToFile(String content, String path) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        } catch (IOException e) {
            LoggUtils.e("FileUtils", e.toString());
        }
    }

    /**
     * 清空文件内容
     */
    public static void clearInfoForFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write("");
        } catch (IOException e) {
            LoggUtils.e("FileUtils", e.toString());
        }
    }

    /**
     * 按 UTF-8 读出全部内容并关闭流，行间以 \n 连接
     */
    public static String readFile(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        return sb.toString();
    }

    /**
     * 文件字节数，不存在为 0
     */
    public static long getFileLength(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 文件或目录（递归）的总字节数
     */
    public static long getTotalSize(String path) {
        return totalSize(new File(path));
    }

    private static long totalSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += totalSize(child);
            }
        }
        return size;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * 把流写入 targetPath 并关闭流
     *
     * @param overwrite 目标已存在时是否覆盖
     */
    public static boolean copyFile(InputStream source, String targetPath, boolean overwrite) {
        File target = new File(targetPath);
        try (InputStream in = source) {
            if (target.exists() && !overwrite) {
                return false;
            }
            if (!createOrExistsDir(target.getParentFile())) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            LoggUtils.e("FileUtils", e.toString());
            return false;
        }
    }

    /**
     * 字节数转为 B/KB/MB/GB
     */
    public static String formatByteMemorySize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
