/*
 * Reads attribution values (channel, source, medium, campaign) by scanning the zip entries of the
 * app's own installed APK for a file name that encodes them. init finds the APK through the
 * application's sourceDir, calls readChannel with the key "channel", copies the non-empty results
 * into an AppPropertyBean and passes that bean to the listener. The listener is called both on
 * success and on an IOException. readChannel stores what it parses in instance fields and in
 * channelMap, so the shared instance from getInstant keeps the last parsed values.
 */
package com.android.basecomp.channel;

import android.content.Context;

import com.android.basecomp.channel.bean.AppPropertyBean;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ChannelUtil {

    private ChannelUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates the single shared instance lazily; the Context passed on the first call is the one
     * kept, and later Context arguments are ignored.
     */
    public static ChannelUtil getInstant(Context context) {
        if (channelUtil == null) {
            channelUtil = new ChannelUtil(context);
        }
        return channelUtil;
    }

    private static ChannelUtil channelUtil;

    private Context context;
    /**
     * These four fields start as empty strings and are only overwritten when a matching part is
     * parsed, so readChannel returns "" for any name it does not find.
     */
    private String channel = "";
    private String source = "";
    private String medium = "";
    private String campaign = "";

    /**
     * Collects every name.value pair parsed from the entry name, including names other than the
     * four recognised ones; init clears it before each read.
     */
    private Map<String, String> channelMap = new HashMap<>();

    private String TAG = "ChannelUtil";

    /**
     * 获取渠道 UTM
     */
    public ChannelUtil init(AppPropertyReadListener appPropertyReadListener) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        AppPropertyBean appPropertyBean = new AppPropertyBean();
        try {
            channelMap.clear();
            // readChannel returns four elements in the order channel, source, medium, campaign;
            // empty elements are skipped, so the matching bean setter is not called for them.
            String[] apkProperty = readChannel(sourceDir, "channel");
            if (apkProperty.length > 0 && !StringUtil.isEmpty(apkProperty[0])) {
                appPropertyBean.setChannel(apkProperty[0]);
            }
            if (apkProperty.length > 1 && !StringUtil.isEmpty(apkProperty[1])) {
                appPropertyBean.setSource(apkProperty[1]);
            }
            if (apkProperty.length > 2 && !StringUtil.isEmpty(apkProperty[2])) {
                appPropertyBean.setMedium(apkProperty[2]);
            }
            if (apkProperty.length > 3 && !StringUtil.isEmpty(apkProperty[3])) {
                appPropertyBean.setCampaign(apkProperty[3]);
            }
            if (appPropertyReadListener != null) {
                appPropertyReadListener.onChannel(appPropertyBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (appPropertyReadListener != null) {
                appPropertyReadListener.onChannel(appPropertyBean);
            }
        }
        return this;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes all the bytes at once with the
     * platform default charset, so a multi-byte character is never split across two chunks; the
     * stream is not closed here.
     */
    public String getInputStreamTxt(InputStream inputStream) throws IOException {
        StringBuffer txtSb = new StringBuffer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buff)) != -1) {
            out.write(buff, 0, len);
        }
        txtSb.append(new String(out.toByteArray()));
        return txtSb.toString();
    }


    /**
     * get channel string from apk app.
     *
     * 读取 APK 文件而不是内存中的代码
     * 遍历ZIP中的每一个文件，如果找到文件名包含我们需要的，就进行操作，然后break掉
     *
     * @param apkPath apk的路径
     * @param key     key to find channel.
     * @return {channel, source, medium, campaign}
     */
    public String[] readChannel(String apkPath, String key) throws IOException {
        // 1.打开APK文件(二进制文件)
        InputStream inputStream = new BufferedInputStream(new FileInputStream(apkPath));
        // 2.根据打开的APK文件获取该APK文件的压缩文件实体
        ZipInputStream apkStream = new ZipInputStream(inputStream);
        // 3.遍历该压缩文件实体
        ZipEntry zipEntry = null;
        try {

        while ((zipEntry = apkStream.getNextEntry()) != null) {
            if (zipEntry.isDirectory()) {
                continue;
            }
            String zipEntryName = zipEntry.getName();

            // Skips every entry whose name lacks the key or contains ".json"; because of the break
            // below, only the first remaining match is parsed.
            if (StringUtil.isEmpty(zipEntryName) || !zipEntryName.contains(key) || zipEntryName.contains(".json")) {
                continue;
            }
            // Example: an entry named "x/channel_channel.abc_userSource.def" splits on "_" into
            // three parts; part 0 is ignored, "channel.abc" sets channel to "abc" and
            // "userSource.def" sets source to "def".
            String sources[] = zipEntryName.split("_");
            int length = sources.length;
            if (length > 1) {
                for (int i = 1; i < length; i++) {
                    // Only the first two dot-separated pieces are used, so "medium.a.b" yields
                    // medium "a"; a part that has no dot is skipped entirely.
                    String splits[] = sources[i].split("\\.");
                    if (splits != null && splits.length > 1) {
                        String s1 = splits[0];
                        String s2 = splits[1];
                        if (s1.equals("channel")) {
                            channel = s2;
                        } else if (s1.equals("userSource")) {
                            source = s2;
                        } else if (s1.equals("medium")) {
                            medium = s2;
                        } else if (s1.equals("campaign")) {
                            campaign = s2;
                        }
                        channelMap.put(s1, s2);
                    }
                }
            }
            LoggUtils.i(TAG, "channel" + ":" + channel + " source:" + source + " medium:" + medium + " campaign:" + campaign);
            // Stops after the first matching entry, even when that entry yielded no pairs.
            break;
        }
        } finally {
        // Runs whether or not a match was found and whether or not reading failed; close errors
        // are only printed, so they never replace the result or an exception thrown from the loop.
        try {
            // 关闭对当前条目的打开并且定位到下一条目的开始位置
            apkStream.closeEntry();
            inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        }
        // The fields persist across calls, so a value parsed in an earlier call is returned again
        // if a later entry name lacks it.
        return new String[]{channel, source, medium, campaign};
    }

}
