/*
 * Builds the file paths the app uses for its hotfix patch and report logs when an instance is
 * made. Most paths sit under the folder returned by FileUtils.getSpecifyFileForPath for
 * "/BriviTorGlobal/". The CUID path is under the external storage root, and the MD5 helper reads
 * the patch path.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class LocationUtile {
    /**
     * Computed when each instance is created, directly from the external storage root rather than
     * the app folder.
     */
    public final String CUID_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + ".SystemFile/.systemRoot"
            + "/.systemFile.arr";
    //当前补丁的路径
    public final String HOTFIX_PATH;
    //当前日志的路径
    public final String CONTROL_REPORT_PATH;
    public final String NETWORK_REPORT_PATH;
    public final String BURIED_POINT_PATH;
    public final String NETWORK_DELAY_REPORT_PATH;
    private Context context;

    public LocationUtile(Context context) {
        this.context = context;
        // The sub-paths are concatenated with no separator, so they land inside the folder only if
        // getFilePath's result ends with one.
        HOTFIX_PATH = getFilePath() + "patch/patch_signed_7zip.apk";
        CONTROL_REPORT_PATH = getFilePath() + "log/control_report.txt";
        NETWORK_REPORT_PATH = getFilePath() + "log/net_report.txt";
        BURIED_POINT_PATH = getFilePath() + "log/trajectory.txt";
        NETWORK_DELAY_REPORT_PATH = getFilePath() + "log/net_delay_report.txt";
    }

    public static LocationUtile getInstance(Context context) {
        // Each call builds a new instance and recomputes every path; nothing is cached.
        return new LocationUtile(context);
    }

    public String getFilePath() {
        return FileUtils.getSpecifyFileForPath(context, "/BriviTorGlobal/");
    }


    //读取本地补丁文件的MD5
    public String getLocalPatchMD5Code() {
        File file = new File(HOTFIX_PATH);
        // Hashes whatever file is at the patch path; the result on a missing file depends on
        // FileUtils.
        return FileUtils.getFileMD5Str(file);
    }
}
