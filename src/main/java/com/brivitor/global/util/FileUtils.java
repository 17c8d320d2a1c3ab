package com.brivitor.global.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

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
}
