package com.brivitor.global.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small text-file helpers (the uuid backup files).
 */
public class FileUtils {

    /**
     * Makes sure the file (and its folders) exists; true when it does afterwards.
     */
    public static boolean createOrExistsFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file's text, lines joined without separators; "" when it cannot be read.
     */
    public static String readFile(String path) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return content.toString();
    }

    /**
     * Appends content to the file.
     */
    public static void writeTextToFile(String content, String path) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the file.
     */
    public static void clearInfoForFile(String path) {
        try (FileWriter writer = new FileWriter(path, false)) {
            writer.write("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The folder path (ending with "/") under the app's external files folder, or its files folder
     * when there is no external storage; created when missing.
     */
    public static String getSpecifyFileForPath(Context context, String path) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, path);
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    /**
     * MD5 of the file's bytes in lower-case hex; null when it cannot be read.
     */
    public static String getFileMD5Str(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buff = new byte[8192];
            int len;
            while ((len = in.read(buff)) != -1) {
                digest.update(buff, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The files of a folder; null when it is no folder.
     */
    public static File[] getFiles(String path) {
        return new File(path).listFiles();
    }

    /**
     * The app's cache folder of that name (see the base library's FileUtils).
     */
    public static String crteaCancheFileRoot(Context context, String name) {
        return com.android.baselibrary.utils.FileUtils.crteaCancheFileRoot(context, name);
    }
}
