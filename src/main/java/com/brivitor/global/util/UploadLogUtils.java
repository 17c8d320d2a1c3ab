/*
 * Zips and uploads log files found under a given directory. uploadLog drops empty paths and the
 * "crash-" type. It then hands a Runnable to ThreadOperator.runOnThread. That Runnable lists the
 * directory and passes each existing file through zipBeforeUploadLog, and then to upload when an
 * archive comes back. zipBeforeUploadLog deletes the source log after archiving it. upload posts
 * the archive with RxHttpUtils, and its callbacks decide whether the archive is removed.
 * getLogTypeFilePath builds the crash or play cache directory path for a prefix.
 */
package com.brivitor.global.util;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.callback.UCallback;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * 根据传入的目录上传日志
 */
public class UploadLogUtils {
    public static final String TAG = "upload_log";

    public static void uploadLog(final String path, final String fileType) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // Because of this check, every upload started here carries a non-crash type, so upload
        // sends logType "player" for it.
        if ("crash-".equals(fileType)) {
            return;
        }
        LoggUtils.i(TAG, "日志上传 :" + path + "    " + fileType);
        ThreadOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                // The list is taken once, before the loop. A file deleted while the loop runs is
                // skipped by the exists() check, and an archive created by an earlier iteration is
                // not in the list.
                File[] files = FileUtils.getFiles(path);
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].exists()) {
                            File logfile = files[i];
                            if (logfile.exists()) {
                                File temp = zipBeforeUploadLog(logfile);
                                if (temp != null) {
                                    //上传
                                    upload(temp, fileType);
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 上传日志之前来一次压缩
     */
    private static File zipBeforeUploadLog(File logfile) {
        // The tests run on the whole absolute path, so ".zip", "crash-" or "play" anywhere in a
        // directory name also matches; for example /x/play/a.log takes the play branch.
        String filename = logfile.getAbsolutePath();
        if (filename.contains(".zip")) {
            return logfile;
        } else {
            String input = null;
            String output = null;
            // "crash-" is tested before "play", so a path containing both zips only the single
            // file, next to itself: /c/crash-1.log becomes /c/crash-1.log.zip.
            if (filename.contains("crash-")) {
                input = logfile.getAbsolutePath();
                output = logfile.getAbsolutePath() + ".zip";
            } else if (filename.contains("play")) {
                // A play log zips the whole play cache directory into one archive named after this
                // file, written in that directory; the helper leaves the .zip files there out.
                input = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "play") + "/";
                output = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "play") + "/" + logfile.getName() + ".zip";
            }
            // A path matching neither name gets no archive, so nothing is uploaded and the log
            // file stays on disk.
            if (input != null) {
                try {
                    // toZip catches its own exceptions and closes the stream, so only the
                    // FileOutputStream constructor can reach the catch below. The source log is
                    // deleted as soon as toZip returns.
                    ZipUtils.toZip(input, new FileOutputStream(new File(output)), true);
                    logfile.delete();
                    File temp = new File(output);
                    // The archive is returned only if it exists as a regular file; otherwise the
                    // result is null and upload is skipped.
                    if (temp.isFile()) {
                        return temp;
                    }
                    return null;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    private static void upload(final File file, String fileType) {
        Map<String, String> params = new HashMap<>();
        // The initial value is overwritten on both branches below; "crash-" is the only type
        // mapped to "crash".
        String logType = "player";
        if ("crash-".equals(fileType)) {
            logType = "crash";
        } else {
            logType = "player";
        }
        params.put("logType", logType);
        // Missing or empty archives are not sent and are left where they are.
        if (!file.exists() || file.length() == 0) {
            return;
        }
        // The path is relative to BaseOsfingerupload, set by baseUrl below. The params are
        // extended by BrivitorApi.baseParamII, and the archive goes in the "scriptFile" part. This
        // UCallback only logs progress and failures and deletes nothing.
        RxHttpUtils.UPLOAD("upload/uploadUserLog.json?", new UCallback() {
            @Override
            public void onProgress(long current, long total, float progress) {
                // At progress 100 the same line is logged twice.
                if (progress == 100f) {
                    LoggUtils.i(TAG, "log_upload onProgress: " + progress);
                }
                LoggUtils.i(TAG, "log_upload onProgress: " + progress);
            }

            @Override
            public void onFail(int code, String message) {
                LoggUtils.i(TAG, "log_upload upload " + "errorCode:" + code + ",errorMsg:" + message);
            }
        }).addParams(BrivitorApi.baseParamII(params))
                .addFile("scriptFile", file)
                .baseUrl(BrivitorApi.BaseOsfingerupload).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject object) {
                LoggUtils.i(TAG, "log_upload 上传日志成功:");
                // A successful upload removes the zip. On failure or error, zips of 6 * 1024 = 6144
                // bytes or more are deleted once the request has ended; smaller ones stay for a
                // later call.
                if (file.exists() && file.isFile()) {
                    LoggUtils.i(TAG, "log_upload 删除文件....");
                    file.delete();
                } else {
                    LoggUtils.i(TAG, "log_upload 无法删除文件....");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoggUtils.i(TAG, "log_upload 上传日志失败:" + errorCode + ",errorMsg:" + errorMsg);
                // For example, a 6000-byte archive is kept, while a 6144-byte one is deleted.
                if (file.length() >= 1024 * 6) {
                    file.delete();
                }
            }

            @Override
            public void onError(JSONObject object) {
                LoggUtils.i(TAG, "log_upload 上传日志失败:" + object);
                if (file.length() >= 1024 * 6) {
                    file.delete();
                }
            }
        });

    }

    /**
     * Any prefix other than "crash-" selects the play directory, and a null prefix throws
     * NullPointerException from equals. The returned path ends with "/".
     */
    public static String getLogTypeFilePath(String filePreFix) {
        String filepath = "";
        if (filePreFix.equals("crash-")) {
            LoggUtils.i(TAG, "upload_log 上传了crash文件");
            filepath = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "crash") + "/";
        } else {
            LoggUtils.i(TAG, "upload_log 上传了play文件");
            filepath = FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "play") + "/";
        }
        if (StringUtil.isEmpty(filepath)) {
            return "";
        }
        return filepath;
    }
}
