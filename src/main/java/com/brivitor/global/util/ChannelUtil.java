/*
 * Reads channel metadata from a JSON entry packed inside the app's own APK and exposes it through
 * a lazily created singleton. Each getter calls init when its value is unset. init scans the APK
 * as a zip, parses the first non-directory entry whose path contains "channel", and fills the
 * name, id and version, substituting defaults when any of them is missing. It then updates the
 * shared APP_TYPE_INSTANCE by matching the package name and channel id in AppTypeConfig.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import brivitor.netlibrary.RLog;

public class ChannelUtil {
    private static ChannelUtil channelUtil ;

    /**
     * Process-wide variant; it is GOOGLE_APP until init runs and is replaced on every init call.
     */
    public static AppTypeConfig  APP_TYPE_INSTANCE = AppTypeConfig.GOOGLE_APP;



    /**
     * 渠道名称
     */
    private String channelName = null;
    /**
     * 渠道标志
     */
    private String channelId = null;
    /**
     * 渠道版本
     */
    private String channelVersion = null;
    private Context context;

    private ChannelUtil(Context context){
        this.context = context;
    }

    /**
     * The first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static ChannelUtil getInstant(Context context){
        if (channelUtil == null){
            channelUtil = new ChannelUtil(context);
        }
        return channelUtil;
    }



    /**
     * 获取渠道标志
     */
    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)){
            init();
        }
        return channelId;
    }
    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        // Unlike the other getters, this re-runs init only on null, so an empty name, including
        // the default one, is returned as is.
        if (channelName == null){
            init();
        }
        return channelName;
    }

    /**
     * 获取渠道版本
     */
    public String getChannelVersion() {
        if (TextUtils.isEmpty(channelVersion)){
            init();
        }
        return channelVersion;
    }


    /**
     * Drains the stream in 1024-byte chunks until read returns -1, then decodes all bytes at once
     * with the platform default charset. A multi-byte character split across two chunks therefore
     * still decodes whole.
     */
    public String getInputStreamTxt(InputStream input) throws IOException {
        StringBuffer buffer = new StringBuffer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int len = input.read(buf);
            if (len == -1)
                break;
            out.write(buf, 0, len);
        }
        buffer.append(new String(out.toByteArray()));
        return buffer.toString();
    }

    /**
     * 获取渠道信息
     */
    public ChannelUtil init() {
        ZipFile zipfile = null;
        try {
            // zip文件
            String zip = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(zip);
            // 遍历zip文件
            Enumeration<?> entries = zipfile.entries();
            // The label lets the inner branch leave the scan after the first matching entry,
            // whether or not that entry could be read.
            loop:
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // 寻找渠道文件
                if (zipEntryName.contains("channel") && !entry.isDirectory()) {
                    // 获取渠道文件数据
                    BufferedInputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        RLog.d("ChannelUtil", "Read channel failure");
                    }
                    if (null != inputStream) {
                        // 取出json字符串
                        JSONObject object = JSON.parseObject(getInputStreamTxt(inputStream));
                        try {
                            if (object.containsKey("channelName"))
                                channelName = object.getString("channelName");
                            if (object.containsKey("channelID"))
                                channelId = object.getString("channelID");
                            if (object.containsKey("channelVersion"))
                                channelVersion = object.getString("channelVersion");
                        } catch (Exception e) {
                        }
                    }
                    // 只读取第一个渠道文件
                    break loop;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // If any of the three values is still null, for example when the channel file lacks
        // channelVersion, all three are reset together, so a partial file is discarded rather than
        // mixed with defaults.
        if (channelName == null || channelId == null || channelVersion == null)
        {
            channelName = "";
            channelId = "com.brivitor.global";
            channelVersion = "10066002";
        }

        RLog.d("app_type","渠道名="+channelName+"渠道ID="+channelId+"渠道版本="+channelVersion);

        // Runs after the fallback, so channelId is non-null here; with the default id and package
        // com.brivitor.global this selects GOOGLE_APP.
        APP_TYPE_INSTANCE = APP_TYPE_INSTANCE.initAPPType(context,channelId);
        return this;

    }
}
