/*
 * Finds the app's distribution channel name, ID and version. It scans the installed APK as a zip
 * for the first non-directory entry whose path contains "channel" and parses that entry as JSON.
 * One shared instance holds the values. Each getter runs init() while its field is unset, and
 * init() replaces all three with fixed Google Play defaults when any is missing.
 */
package com.android.basecomp.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.LoggUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    //默认设置为google app
    public static AppTypeConfig APP_TYPE_INSTANCE = AppTypeConfig.GOOGLE_APP;
    /**
     * These three fields are null until init() runs, and the fallback in init() guarantees none of
     * them is null afterwards.
     */
    private String channelName = null;
    private String channelId = null;
    private String channelVersion = null;
    private Context context = null;
    private static ChannelUtil channelUtil;
    private String source = "";
    private String medium = "";
    private String campaign = "";

    private ChannelUtil(Context context) {
        this.context = context;
    }

    /**
     * Rescans only while the name is null, so the empty name set by the fallback does not trigger
     * another scan.
     */
    public String getChannelName() {
        if (channelName == null) {
            init();
        }

        return channelName;
    }

    /**
     * Checks for empty rather than null, so an empty channelID read from the file makes every call
     * rescan the APK.
     */
    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            init();
        }

        return channelId;
    }

    public String getChannelVersion() {
        if (TextUtils.isEmpty(channelVersion)) {
            init();
        }

        return channelVersion;
    }

    /**
     * Lazy singleton: only the first caller's context is stored, and later arguments are ignored.
     */
    public static ChannelUtil getInstant(Context context) {
        if (channelUtil == null) {
            channelUtil = new ChannelUtil(context);
        }

        return channelUtil;
    }

    /**
     * Can run again. Each call rescans the APK, overwrites only the keys present in the file,
     * applies the fallback and returns this.
     */
    public ChannelUtil init() {
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile apkFile = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            apkFile = new ZipFile(apkPath);
            Enumeration<?> entries = apkFile.entries();

            // 在APK中查找第一个名称包含channel的文件，按JSON读取渠道配置
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if ((!entryName.contains("channel")) || entry.isDirectory()) {
                    continue;
                }

                try {
                    bufferedInputStream = new BufferedInputStream(apkFile.getInputStream(entry));
                } catch (IOException e) {
                    e.printStackTrace();
                    LoggUtils.d("ChannelUtil", "Read channel failure");
                }

                // This is null only when opening the entry failed just above, and the scan then
                // stops without trying other entries.
                if (bufferedInputStream == null) {
                    break;
                }

                JSONObject json = null;
                try {
                    // On a read or parse failure json stays null.
                    json = JSON.parseObject(getInputStreamTxt(bufferedInputStream));
                    LoggUtils.i("读取配置：" + json);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A null json or any other exception here is swallowed, leaving the fields
                // unchanged for the fallback below.
                try {
                    if (json.containsKey("channelName")) {
                        channelName = json.getString("channelName");
                    }

                    if (json.containsKey("channelID")) {
                        channelId = json.getString("channelID");
                    }

                    if (json.containsKey("channelVersion")) {
                        channelVersion = json.getString("channelVersion");
                    }
                } catch (Exception e) {
                }
                // Only the first matching entry is read, whether or not it held usable values.
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkFile != null) {
                    apkFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If any one value is missing, all three are replaced together: an empty name, the ID
        // "googleplay" and the OS version code as a string.
        if ((channelName == null) || (channelId == null) || (channelVersion == null)) {
            channelName = "";
            channelId = "googleplay";
            channelVersion = DeviceUtils.OSVersionCode() + "";
        }

        LoggUtils.d("app_type", "渠道名=" + channelName + "渠道ID=" + channelId + "渠道版本=" + channelVersion);
        return this;
    }

    /**
     * Reads to end of stream in 1024-byte chunks and decodes the whole with the platform default
     * charset; the stream is not closed here.
     */
    public String getInputStreamTxt(InputStream is) throws IOException {
        int len = 0;
        byte[] buf = new byte[1024];
        StringBuffer sb = new StringBuffer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((len = is.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        // Bytes are collected before decoding, so a multi-byte character split across two
        // 1024-byte reads still decodes intact.
        sb.append(new String(out.toByteArray()));
        return sb.toString();
    }
}
