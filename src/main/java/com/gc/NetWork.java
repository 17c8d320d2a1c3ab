/*
 * Measures network quality by pinging and tracerouting a fixed set of hosts and turning ping or
 * tcping text into status codes. getPingContent picks the probe host from the IDC flag and stores
 * it in the shared static address, which getTraceContent reads later, so trace results follow the
 * most recent ping call. The static methods parsePing, parseTcPing and parsePingResult cut loss
 * counts out of fixed text markers, and return "-1" when the text cannot be parsed. A single
 * shared instance forwards traceroute log lines to one optional listener.
 */
package com.gc;

import android.text.TextUtils;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class NetWork {
    /**
     * Only one listener is held; setting a new one replaces the old one.
     */
    private onTracerouteListener onTracerouteListener;
    public static NetWork instance;
    //测速地址，默认使用 hw
    private static String hw = "hw-track.cloudphone.example";
    private static String tw = "tw-track.cloudphone.example";
    /**
     * Starts as hw and is overwritten by every getPingContent call, so getTraceContent uses
     * whichever host was chosen last.
     */
    private static String address = hw;
    //外网测试地址
    private static String baidu = "www.google.com";
    private static String taobao = "www.facebook.com";
    private static String tencent = "www.amazon.com";
    //设备所在机房地址
    private static String GZ = "hw-track.cloudphone.example";
    private static String SH = "hw-track.cloudphone.example";
    private static String BJ = "hw-track.cloudphone.example";
    public static boolean isLoadSOSucceed;

    static {
        // Runs once when the class loads, and must succeed before any native method below can be
        // called.
        System.loadLibrary("network_test");
    }

    public void onTracerouteLow(String log) {
        // Log lines are dropped when no listener is set.
        if (onTracerouteListener != null) {
            onTracerouteListener.onTracerouteLow(log);
        }
    }

    public void onTraceroteCompile(String log) {
        if (onTracerouteListener != null) {
            onTracerouteListener.onTraceroteCompile(log);
        }
    }

    public interface onTracerouteListener {
        public void onTracerouteLow(String log);

        public void onTraceroteCompile(String log);
    }

    public void setOnTracerouteListener(onTracerouteListener onTracrouteLowListener) {
        this.onTracerouteListener = onTracrouteLowListener;
    }

    public static NetWork getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    /**
     * 拼接各地址的 ping 结果
     */
    public static String getPingContent(String baseUrl,String padLocation) {
        UserCacheManager.getInstance().getUserId();
        // The IDC flag selects hw, otherwise tw, and the choice persists in address.
        boolean isIdc = IdcCacheManager.getInstance().isLosIdc();
        if (isIdc) {
            address = hw;
        } else {
            address = tw;
        }
        try {
            String domain = getLoctionDomain(baseUrl, padLocation);
            // When the resolved domain equals padLocation, the location text is appended as a
            // label instead of being pinged; results are joined with CRLF.
            if(domain.equals(padLocation)){
                return ping(address) + "\r\n" +
                        ping(baidu) + "\r\n" +
                        ping(taobao) + "\r\n" +
                        ping(tencent) + "\r\n机房:"+padLocation;
            }else {
                return ping(address) + "\r\n" +
                        ping(baidu) + "\r\n" +
                        ping(taobao) + "\r\n" +
                        ping(tencent) +"\r\n"+
                        ping(domain);
            }
        } catch (Exception e) {
            // Any failure, such as a NullPointerException when padLocation is empty and baseUrl is
            // null, yields an empty string.
            return "";
        }
    }

    public static String ping(){
        String baiduPing = Ping(NetWork.tencent);
        LoggUtils.d("netWork","ping baidu：" + baiduPing);
        return baiduPing;
    }

    /**
     * 依次 traceroute 各地址并拼接结果
     */
    public static String getTraceContent(String baseUrl, String padLocation) {
        // Results are concatenated with no separator between hosts.
        return traceroute(address) +
                traceroute(baidu) +
                traceroute(taobao) +
                traceroute(tencent) +
                traceroute(getLoctionDomain(baseUrl, padLocation));
    }

    /**
     * 根据设备所在机房获取地址，无机房信息时返回请求服务地址
     */
    private static String getLoctionDomain(String baseUrl, String padLocation) {
        // A non-empty location is always mapped to a host, and unknown names fall back to SH;
        // baseUrl is used only when no location is given.
        if (!TextUtils.isEmpty(padLocation)) {
            LoggUtils.d("netWork","设备所在机房：" + padLocation);
            switch (padLocation) {
                case "北京机房":
                    return BJ;
                case "上海机房":
                    return SH;
                case "广州番禺机房":
                    return GZ;
                default:
                    return SH;
            }
        }
        LoggUtils.d("netWork","请求服务：" + baseUrl);
        return baseUrl;
    }

    /**
     * 将 Ping 结果转化为状态码
     */
    public static String parsePing(String pingContent) {
        LoggUtils.d("netWork","pingContent:" + pingContent);
        // Each segment before the marker ends with one loss percentage, read in order as the first
        // four segments.
        String[] pingInfo = pingContent.split("% packet loss,");
        //百度链接情况
        int  bdPingState = 0;
        try {
            LoggUtils.d("netWork","baidu剪切后内容:" + pingInfo[0].substring(pingInfo[0].length() - 3).trim());
            // Reads the last three characters, then the last two; for "received, 0" the first try
            // gives ", 0", which fails, and the second gives "0", while "received, 33" gives "33"
            // on the first try.
            bdPingState = Integer.parseInt(pingInfo[0].substring(pingInfo[0].length() - 3).trim());
        } catch (Exception e) {
            try {
                bdPingState = Integer.parseInt(pingInfo[0].substring(pingInfo[0].length() - 2).trim());

            }catch (Exception exception){
                // If even the first segment cannot be parsed, "-1" is returned without checking
                // the others.
                return "-1";
            }
        }
        int tbPingState = 0;
        int txPingState = 0;
        int rZPingState = 0;
        try {
            LoggUtils.d("netWork","baidu丢包率:" + bdPingState);
            //淘宝链接情况
            try {
                LoggUtils.d("netWork","taobao剪切后内容:" + pingInfo[1].substring(pingInfo[1].length() - 3).trim());
                tbPingState = Integer.parseInt(pingInfo[1].substring(pingInfo[1].length() - 3).trim());
            } catch (Exception e) {
                tbPingState = Integer.parseInt(pingInfo[1].substring(pingInfo[1].length() - 2).trim());
            }
            LoggUtils.d("netWork","taobao丢包率:" + tbPingState);

            //tencent
            try {
                LoggUtils.d("netWork","tencent剪切后内容:" + pingInfo[2].substring(pingInfo[2].length() - 3).trim());
                txPingState = Integer.parseInt(pingInfo[2].substring(pingInfo[2].length() - 3).trim());
            } catch (Exception e) {
                txPingState = Integer.parseInt(pingInfo[2].substring(pingInfo[2].length() - 2).trim());
            }
            LoggUtils.d("netWork","tencent丢包率:" + txPingState);
            //内网链接情况
            try {
                LoggUtils.d("netWork","内网剪切后内容:" + pingInfo[3].substring(pingInfo[3].length() - 3).trim());
                rZPingState = Integer.parseInt(pingInfo[3].substring(pingInfo[3].length() - 3).trim());
            } catch (Exception e) {
                rZPingState = Integer.parseInt(pingInfo[3].substring(pingInfo[3].length() - 2).trim());
            }
        } catch (Exception e) {
            return "-1";
        }
        LoggUtils.d("netWork","内网丢包率:" + rZPingState);
        boolean isGoodList = false;
        // Good only when the fourth value is under 15, for example rZ=10 with bd=0 gives "1".
        if(rZPingState < 15){
            isGoodList = true;
        }
        // The good result is overturned only if all three first values are nonzero and all four
        // sum to at least 15, for example 20+20+20+0=60 gives "0".
        if(bdPingState != 0 && tbPingState != 0 && txPingState != 0
                && bdPingState+tbPingState+txPingState+rZPingState >= 15){
            isGoodList = false;
        }
        return isGoodList == true ? "1" : "0";
    }

    public native static void onInit(String workDir);

    public native static String ping(String localDir);

    public native static String traceroute(String localDir);

    public native static String tcPing(String address, int port);

    public native static void tracerouteBylow(String localDir, NetWork netWork, int isRoot);

    /**
     * tcPing 计算丢包率 若丢包率不小于0.15则返回0
     */
    public static String parseTcPing(String tcpingResult){
        // An unresolved host counts as bad instead of a parse error.
        if (tcpingResult.contains("Could not find host")) {
            return "0";
        }
        LoggUtils.d("netWork","tcping_全内容:" + tcpingResult);
        // For "... 18 successful, 2 failed." the split leaves "... 18 successful, 2", which yields
        // successful=18 and failed=2.
        String[] result = tcpingResult.split(" failed.");
        int successfulCount;
        int failedCount;
        try {
            String[] counts = result[0].split(" successful, ");
            try {
                // Two-digit counts are tried first, falling back to one digit when the two
                // characters include a space.
                successfulCount = Integer.parseInt(counts[0].substring(counts[0].length() - 2));
            } catch (NumberFormatException numberFormatException) {
                successfulCount = Integer.parseInt(counts[0].substring(counts[0].length() - 1));

            }
            failedCount = Integer.parseInt(counts[1]);

            LoggUtils.d("netWork","TcPing.成功数:" + successfulCount + "");
            LoggUtils.d("netWork","TcPing.失败数:" + failedCount + "");
            // Zero failures returns "1" without computing a rate.
            if(failedCount == 0){
                LoggUtils.d("netWork","tcPing全部成功");
                return "1";
            }
            boolean success = calculate(failedCount);
            return (success == true) ? "1" : "0";
        } catch (Exception e) {
            return "-1";
        }
    }
    private static boolean calculate(int failed) {
        // The failure count is divided by a fixed 20 probes: 2 failures give 0.10, so good, while
        // 3 give exactly 0.15, which is not below the threshold, so bad.
        float failedFloat = (failed / 20.0f);
        LoggUtils.d("netWork","丢包率:" + failedFloat * 100 + "%");
        return failedFloat < 0.15;
    }

    public static String Ping(String di){
        LoggUtils.d("netWork","开始自己的ping" + di);
        Process p = null;
        BufferedReader in = null;
        try {
            LoggUtils.d("netWork","进入自己的ping" + di);
            // Runs the system ping command with 3 packets and a 100 second deadline; the output is
            // only logged, and the result depends on the exit status alone.
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + di);//ping3次
            LoggUtils.d("netWork","ping完了" + di);
            int status = p.waitFor();
            InputStream input = p.getInputStream();
            in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = in.readLine()) != null){
                buffer.append(line);
            }
            LoggUtils.d("netWork","Return =====ping=======" + buffer.toString());//result
            // Exit status 0 gives "success", and any other status gives "faild".
            if (status == 0) {
                return "success";
            } else {
                return "faild";

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return "";
    }

    /**
     * 解析 Ping 结果
     * 0 丢包率%
     * 1 最小时间(ms)
     * 2 平均时间(ms)
     * 3 最大时间(ms)
     */
    public static String[] parsePingResult(String pingContent) {
        LoggUtils.d("netWork","pingContent:" + pingContent);
        // Every slot stays "-1" unless it is parsed, so callers can tell missing values apart.
        String[] pingState = {"-1", "-1", "-1", "-1"};
        //丢包率
        String[] pingInfo = pingContent.split("% packet loss,");

        try {
            LoggUtils.d("netWork","packet loss:" + pingInfo[0].substring(pingInfo[0].length() - 3).trim());
            // Tries the last three characters, then two, then one, and normalises the loss through
            // parseInt, so " 05" becomes "5".
            pingState[0] = Integer.toString(Integer.parseInt(pingInfo[0].substring(pingInfo[0].length() - 3).trim()));
        } catch (Exception e) {
            try {
                try {
                    pingState[0] = Integer.toString(Integer.parseInt(pingInfo[0].substring(pingInfo[0].length() - 2).trim()));
                }catch (NumberFormatException numberFormatException){
                    pingState[0] = Integer.toString(Integer.parseInt(pingInfo[0].substring(pingInfo[0].length() - 1).trim()));
                }
            }catch (Exception ex) {
                // If the loss cannot be parsed, the times are not attempted and all four defaults
                // are returned.
                return pingState;
            }
        }

        //时间
        String[] pingInfoTime = pingContent.split("rtt min/avg/max/mdev = ");

        if (pingInfoTime != null && pingInfoTime.length > 1) {
            String pingTime = pingInfoTime[1].trim();
            // For "10.1/12.3/15.0/1.2 ms" this gives min 10.1, avg 12.3 and max 15.0; the fourth
            // field is ignored.
            String[] pingInfoTem = pingTime.split("/");
            try {
                pingState[1] = pingInfoTem[0].trim();//最小时间
                pingState[2] = pingInfoTem[1].trim();//平均时间
                pingState[3] = pingInfoTem[2].trim();//最大时间
            } catch (Exception e) {
                //时间解析失败时保留默认值
            }
        }
        return pingState;
    }
}
