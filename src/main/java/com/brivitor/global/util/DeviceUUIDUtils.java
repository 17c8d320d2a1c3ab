/*
 * Works out one device identifier and keeps copies of it in SharedPreferences and in a list of
 * plain-text files on external storage, rebuilding that list on each initUUId call. initUUId is
 * the entry point: it compares the file and SP copies, cuts any value to 36 characters, writes the
 * winning value back to every location, and asks the server for a new id when neither copy exists.
 * The server reply arrives asynchronously, so createUUID stores the id and re-runs initUUId
 * without file reads. getUUIDII only reads SP, so the first call on a fresh install returns ""
 * while the request is still running.
 */
package com.brivitor.global.util;

import android.app.Application;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.GetRequest;
import com.brivitor.global.api.BrivitorApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceUUIDUtils {
    /**
     * File name shared by every storage location; both paths built in init end with it.
     */
    public static final String UUID_TEXT = "red_system.config";
    /**
     * Status written into slot 0 of the arrays returned by getUuidFromSP and getUuidFromSD: "0"
     * means a non-empty value was found and "1" means none was.
     */
    public static final String UUID_EXIT = "0";
    /**
     * Set by getUUIDII to the SP value after it has been cut to 36 characters; it is "" when SP
     * held nothing.
     */
    public static String REAL_UUID;
    public static final String UUID_NOT_EXIT = "1";
    /**
     * Paths of the id files in read-priority order; index 0 is checked first by getUuidFromSD.
     */
    public static List<String> uuidFileLocats = new ArrayList<>();

    public static Map<String, String> cacheFileData = new HashMap<>();

    /**
     * Rebuilds the path list from scratch, so calling it again does not add duplicates; initUUId
     * calls it before every read.
     */
    public static void init(Application application) {
        uuidFileLocats.clear();
        StringBuilder sbBuilder;
        // Each directory is added only when it is non-null, so the list can hold zero, one or two
        // paths, and the app cache path becomes index 0 when external storage is unavailable.
        if (null != Environment.getExternalStorageDirectory()) {
            sbBuilder = new StringBuilder();
            sbBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator)
                    .append(".SystemFile/.systemRoot/")
                    .append(UUID_TEXT);
            uuidFileLocats.add(sbBuilder.toString());
        }
        if (null != application.getExternalCacheDir()) {
            sbBuilder = new StringBuilder();
            sbBuilder.append(application.getExternalCacheDir().getAbsolutePath())
                    .append(File.separator)
                    .append(UUID_TEXT);
            uuidFileLocats.add(sbBuilder.toString());
        }
    }

    public static void clearUUID(String path) {
        FileUtils.clearInfoForFile(path);
    }

    /**
     * 存储到Sd卡，同时存储到APP 缓存中
     */
    public static void saveUuidToSD(Application application, String uuid) {
        // Writes the given id into every file in the list, then into SP. SP is written even if
        // every file write failed.
        String path;
        for (int i = 0; i < uuidFileLocats.size(); i++) {// 将 uuid 的值， 存储在 每一个文件中 = =
            // The try sits inside the loop, so a failure on one path is logged and the remaining
            // paths are still tried.
            try {
                path = uuidFileLocats.get(i);
                FileUtils.createOrExistsFile(path);
                // The file is cleared before it is read, so the read is expected to be empty;
                // either branch writes the id once more.
                clearUUID(path);/*清楚 再保存  以防万一*/
                LoggUtils.i("file_log", "**********先清除**********:" + uuid);
                String content = FileUtils.readFile(path);
                LoggUtils.i("file_log", "**********先检查是否已经存储了**********:" + path);
                if (StringUtil.isEmpty(content)) {
                    LoggUtils.i("file_log", "**********再次重新进行存储**********:" + uuid + "   " + path);
                    FileUtils.writeTextToFile(uuid, path);
                } else {
                    clearUUID(path);
                    FileUtils.writeTextToFile(uuid, path);
                    LoggUtils.i("file_log", "**********由于上次存储的还有 再次清楚 再次重新进行存储**********:" + uuid + "   " + path);
                }
            } catch (Exception e) {/*无存储权限 无法存储*/
                LoggUtils.i("file_log", "没有存储权限！！！无法写入 uuid 只能保存 在 APP 内部  " + e.toString());
            }
        }
        saveUuidToSP(application, uuid);
    }

    /**
     * 重新生成 一次uuid 并存储
     */
    public static void saveUuidToSD(Application application) {
        LoggUtils.i("file_log", "拥有了权限， 需要处理uuid");
        // A new time-based id is made here, so any value already in the files or SP is replaced.
        String uuid = TimeBasedUUIDGenerator.generateId().toString();
        LoggUtils.i("file_log", "重新生成uuid:" + uuid);
        String path;
        for (int i = 0; i < uuidFileLocats.size(); i++) {// 将 uuid 的值， 存储在 每一个文件中 = =
            path = uuidFileLocats.get(i);
            try {
                FileUtils.createOrExistsFile(path);
                clearUUID(path);
                LoggUtils.i("file_log", "需要先清楚外部的存储uuid(以防万一uuid被重新写进):" + uuid);
                String content = FileUtils.readFile(path);
                if (StringUtil.isEmpty(content)) {
                    LoggUtils.i("file_log", "存储的uuid已经被清除或者本来为空, 需要重新写入uuid:" + content + "    uuid:" + uuid);
                    FileUtils.writeTextToFile(uuid, path);
                } else {/*如果读取到了 那就清楚现在的 重新赋值第一次获得的uuid*/
                    clearUUID(path);
                    LoggUtils.i("file_log", "存储的uuid已经没有被清除成功, 需要先清空再写入uuid:" + content + "    uuid:" + uuid);
                    FileUtils.writeTextToFile(uuid, path);
                }
            } catch (Exception e) {/*无存储权限 无法存储*/
                LoggUtils.i("file_log", "没有存储权限！！！无法写入 uuid 只能保存 在 APP 内部  " + e.toString());
            }
        }
        saveUuidToSP(application, uuid);
    }

    // 从SP中读取
    public static String[] getUuidFromSP(Application application) {
        // Returns {status, value}; a missing key reads as "", so the value slot is never null.
        String[] result = new String[2];
        String device_uuid = SpCache.getInstance(application).get("device_uuid", "");
        if (StringUtil.isEmpty(device_uuid)) {
            result[0] = UUID_NOT_EXIT;
            result[1] = "";
        } else {
            result[0] = UUID_EXIT;
            result[1] = device_uuid;
        }
        return result;
    }

    public static String[] getUuidFromSD(Application application) {
        // If the path list is empty the loop never runs, and both slots stay null.
        String[] result = new String[2];

        String path;
        for (int i = 0; i < uuidFileLocats.size(); i++) {// 依次读取每一个存储位置
            path = uuidFileLocats.get(i);
            FileUtils.createOrExistsFile(path);
            String content = FileUtils.readFile(path);
            LoggUtils.i("file_log", "读取的内容:" + content);
            // Both branches return the first non-empty file content. For paths [A, B] where A is
            // empty and B holds "abc", A sets status "1", then B returns {"0", "abc"}.
            if (uuidFileLocats.get(0).equals(path)) {
                if (!StringUtil.isEmpty(content)) { /*优先选择的读取内容有 则直接返回的 先*/
                    result[0] = UUID_EXIT;
                    result[1] = content;
                    LoggUtils.i("file_log", "优先选择的存储位置有uuid 立马赋值:" + content);
                    return result;
                } else {
                    result[0] = UUID_NOT_EXIT;
                    result[1] = "";
                    LoggUtils.i("file_log", "优先选择的存储位置有没有uuid :" + content);
                }
            } else {
                LoggUtils.i("file_log", "其他的存储位置:" + content);
                if (!StringUtil.isEmpty(content)) { /*其他位置的读取内容有 则直接返回*/
                    LoggUtils.i("file_log", "其他的存储位置有uuid 立马赋值:" + content);
                    result[0] = UUID_EXIT;
                    result[1] = content;
                    return result;
                } else {
                    result[0] = UUID_NOT_EXIT;
                    result[1] = "";
                    LoggUtils.i("file_log", "其他的存储位置没有uuid:" + content);
                }
            }
        }
        return result;
    }


    /**
     * 经过判定 当前无法获取到uuid，需要从服务器生成的uuid获取
     */

    public static void createUUID(final Application application) {
        // Asks the server for an id. The callback runs later, so callers cannot read the id when
        // this method returns.
        GetRequest request = RxHttpUtils.GET("user/getUuid.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamForUUID());
        request.request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject data) {
                LoggUtils.i("file_log", "服务生成的uuid:" + data);
                // The reply must carry resultInfo.uuid; only SP is written here, not the files.
                JSONObject resultInfo = data.getJSONObject("resultInfo");
                String uuid = resultInfo.getString("uuid");
                LoggUtils.i("file_log", "已经从服务生成的uuid保存了:" + data);
                SpCache.getInstance(application).put("device_uuid", uuid);
                // Re-runs initUUId in SP-only mode, which finds the new id, cuts it to 36
                // characters if needed and saves it again.
                initUUId(application, false);
                LoggUtils.i("file_log", "已经从服务生成的uuid保存了:" + data);
            }

            @Override
            public void onError(JSONObject data) {
                // Errors are only logged and SP stays empty, so the next getUUIDII or initUUId
                // call sends another request.
                LoggUtils.i("file_log", "从服务端获取uuid失败1:" + data);
            }

            @Override
            public void onFail(int failCode, String errorString) {
                LoggUtils.i("file_log", "从服务端获取uuid失败2:" + errorString);
            }
        });
    }

    public static void saveUuidToSP(Application application, String uuid) {
        LoggUtils.i("file_log", "已经重新保存app内部存储的啦！！！  " + uuid);
        SpCache.getInstance(application).put("device_uuid", uuid);
    }

    /**
     * 说明
     * <p>
     * 首先从sd 或者app 的独立空间读取uuid，读取不到时从服务器获取uuid，
     * <p>
     * uuid_not_exit 说明内存没有存储uuid，需要从服务器重新获取
     * uuid_exit 说明内存已经存在uuid 了 直接拿来使用，
     * <p>
     * param:  readFromSd:是否从sd卡中读取并存储到sd卡中 去
     */
    public static void initUUId(Application application, boolean readFromSd) {
        // The path list must be rebuilt before any read or write, because the read and write
        // helpers walk uuidFileLocats.
        init(application);
        if (readFromSd) {
            // 首先从sd读取，
            String[] uuidFromSD = getUuidFromSD(application);
            // 然后从sp读取
            String[] uuidFromSP = getUuidFromSP(application);

            // 1.sd读取不到
            if (UUID_NOT_EXIT.equals(uuidFromSD[0])) {

                // 1.1 sp读取不到
                String[] uuidFromSP2 = getUuidFromSP(application);
                // With no copy in the files or in SP, the only source left is the server.
                if (UUID_NOT_EXIT.equals(uuidFromSP2[0])) {
                    // 直接从服务器生成uuid
                    createUUID(application);
                } else {

                    // 36 is the length of a hyphenated UUID string; a 40-character SP value keeps
                    // its first 36 characters before being copied to the files.
                    if (uuidFromSP2[1].length() > 36) {
                        uuidFromSP2[1] = uuidFromSP2[1].substring(0, 36);
                    }
                    // 1.2 sp读取到了
                    // 设置到sd中
                    saveUuidToSD(application, uuidFromSP2[1]);
                }

            } else { // 2.sd读取到了

                // 长度超过36时截断
                if (uuidFromSD[1].length() > 36) {
                    // A file value of 38 characters is cut to its first 36, so it can match an SP
                    // value that was cut the same way.
                    uuidFromSD[1] = uuidFromSD[1].substring(0, 36);
                }

                // An empty SP value has length 0 and passes through, so the comparison below just
                // sees a mismatch.
                if (uuidFromSP[1].length() > 36) {
                    uuidFromSP[1] = uuidFromSP[1].substring(0, 36);
                }

                // 2.1两个uuid一致 sp和sd比较
                if (uuidFromSD[1].equals(uuidFromSP[1])) { // 内存和sd 相同  以sd为准
                    // Both branches write the file value, so a file copy always overrides SP, and
                    // SP is rewritten to match.
                    saveUuidToSD(application, uuidFromSD[1]);
                } else {    // 2.2两个uuid不一致
                    saveUuidToSD(application, uuidFromSD[1]);
                }

            }

        } else {  /*不读取sd 只使用sp*/

            // 从sp读取
            String[] uuidFromSP = getUuidFromSP(application);
            // In SP-only mode the files are never read, so an id held only in the files is ignored
            // here and a server id is requested.
            if (UUID_NOT_EXIT.equals(uuidFromSP[0])) {
                LoggUtils.i("file_log", "还是没有uuid 需要再次生成！！！ createUUID ");
                // 直接从服务器生成uuid
                createUUID(application);
            } else {
                LoggUtils.i("file_log", "已经存在uuid了 直接保存！！！ createUUID ");
                // 长度超过36时截断
                if (uuidFromSP[1].length() > 36) {
                    // The cut value is saved back so later reads of SP are already at most 36
                    // characters long.
                    uuidFromSP[1] = uuidFromSP[1].substring(0, 36);
                }
                saveUuidToSP(application, uuidFromSP[1]);
            }
        }
    }

    /**
     * Returns the SP id, cut to 36 characters, and starts repair work as side effects. A missing
     * id triggers a server request and returns "" for this call.
     */
    public static String getUUIDII(Application application) {
        String[] uuidFromSP = getUuidFromSP(application);
        LoggUtils.i("file_log", "******获取到的uuid*******" + uuidFromSP[1]);
        if (uuidFromSP[1].length() > 36) {
            uuidFromSP[1] = uuidFromSP[1].substring(0, 36);
            // Rewrites SP with the shortened value so the next call reads 36 characters directly.
            initUUId(application, false);

        }
        // 1.2 sp读取不到
        if (UUID_NOT_EXIT.equals(uuidFromSP[0])) {
            // The request completes later, so this call still returns "".
            createUUID(application);
        }

        REAL_UUID = uuidFromSP[1];
        if (StringUtil.isEmpty(REAL_UUID)) {
            return "";
        } else {
            return REAL_UUID;
        }
    }

}
