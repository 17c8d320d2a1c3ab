package com.brivitor.global.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a native library shipped as a zip in the assets (see SoLibUtils.loadSo).
 */
public class DynamicLoadLibHelper {

    /**
     * Writes the zip's entry named soName + ".so" (in any folder of the zip) to destDir; true when it was written.
     */
    public static boolean unZipDynamicLoadLib(File zip, String destDir, String soName) {
        String name = soName + ".so";
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory() && new File(entry.getName()).getName().equals(name)) {
                    try (InputStream in = zipFile.getInputStream(entry);
                         OutputStream out = new FileOutputStream(new File(destDir, name))) {
                        byte[] buff = new byte[8192];
                        int len;
                        while ((len = in.read(buff)) != -1) {
                            out.write(buff, 0, len);
                        }
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
