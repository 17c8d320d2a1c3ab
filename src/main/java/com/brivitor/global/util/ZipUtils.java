/*
 * Writes zip archives with java.util.zip. The path-based toZip walks a file or directory through
 * the recursive compress, naming the root entry after the source, and only prints errors. The
 * list-based toZip stores each file flat under its own name and rethrows failures as
 * RuntimeException. Both close the ZipOutputStream, and with it the caller's stream, when done.
 * delete removes files by extension, either a single file or a directory's direct children.
 */
package com.brivitor.global.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Copy buffer size; each read moves at most 2048 bytes into the archive.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Exceptions from compress are printed, not thrown, so this call returns normally even when
     * compression stops partway. The stream passed in is closed either way.
     */
    public static void toZip(String sourcePath, OutputStream out, boolean keepDirStructure) throws RuntimeException {
        long start = System.currentTimeMillis();
        ZipOutputStream zous = null;
        try {
            zous = new ZipOutputStream(out);
            File sourceFile = new File(sourcePath);
            // Entry names start from the source's own name. For a source path ".../play/", File
            // drops the trailing slash, so with keepDirStructure a file a.log inside is stored as
            // "play/a.log".
            compress(sourceFile, zous, sourceFile.getName(), keepDirStructure);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zous != null) {
                try {
                    zous.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Entries take only file names, so two files with the same name make putNextEntry throw a
     * ZipException, which is wrapped in the RuntimeException below.
     */
    public static void toZip(List<File> srcFiles, OutputStream out) throws RuntimeException {
        long start = System.currentTimeMillis();
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            for (File srcFile : srcFiles) {
                byte[] buf = new byte[BUFFER_SIZE];
                zos.putNextEntry(new ZipEntry(srcFile.getName()));
                int len;
                FileInputStream in = new FileInputStream(srcFile);
                try {
                    while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                    zos.closeEntry();
                } finally {
                    in.close();
                }
            }
            long end = System.currentTimeMillis();
            // The elapsed time is printed to standard output only when every file was written.
            System.out.println("压缩完成，耗时：" + (end - start) + " ms");
        } catch (Exception e) {
            throw new RuntimeException("zip error from ZipUtils", e);
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recurses into directories, leaving out the .zip files in them (an archive written inside the
     * folder it zips, and earlier ones); without KeepDirStructure nested files lose their folder prefix.
     */
    private static void compress(File sourceFile, ZipOutputStream zos, String name, boolean KeepDirStructure) throws Exception {
        byte[] buf = new byte[BUFFER_SIZE];
        if (sourceFile.isFile()) {
            zos.putNextEntry(new ZipEntry(name));
            int len;
            FileInputStream in = new FileInputStream(sourceFile);
            try {
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            } finally {
                in.close();
            }
        } else {
            File[] listFiles = sourceFile.listFiles();
            // listFiles also returns null for an unreadable directory, which is then handled like
            // an empty one: with KeepDirStructure it becomes a single "name/" entry, otherwise
            // nothing is written.
            if (listFiles == null || listFiles.length == 0) {
                if (KeepDirStructure) {
                    zos.putNextEntry(new ZipEntry(name + "/"));
                    zos.closeEntry();
                }

            } else {
                for (File file : listFiles) {
                    if (file != null && !file.getName().endsWith(".zip")) {
                        if (KeepDirStructure) {
                            compress(file, zos, name + "/" + file.getName(), KeepDirStructure);
                        } else {
                            // Flattened names can collide: a/x.log and b/x.log both become
                            // "x.log". The second putNextEntry then throws ZipException, which the
                            // path-based toZip only prints.
                            compress(file, zos, file.getName(), KeepDirStructure);
                        }

                    }
                }
            }
        }
    }

    /**
     * The extension is compared without its dot and taken after the last dot, so "a.tar.gz" yields
     * "gz", and a name with no dot is compared whole. Only a directory's direct children are
     * checked; subdirectories are not entered.
     */
    public static void delete(File file, String extension) {
        if (file != null) {
            if (file.isDirectory()) {
                for (File file1 : file.listFiles()) {
                    String filename = file1.getName();
                    String exten = filename.substring(filename.lastIndexOf(".") + 1);
                    if (exten.equals(extension)) {
                        file1.delete();
                    }
                }
            } else {
                String filename = file.getName();
                String exten = filename.substring(filename.lastIndexOf(".") + 1);
                if (exten.equals(extension)) {
                    file.delete();
                }
            }
        }
    }


}
