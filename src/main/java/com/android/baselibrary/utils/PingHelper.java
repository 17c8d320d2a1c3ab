/*
 * Runs the system ping command against one address and parses its text summary into loss and
 * round-trip figures. pings() returns two strings: an outcome word and the raw output.
 * parsePingResult takes that raw output and yields four strings: loss percent, then min, average
 * and max time. Any figure it cannot find stays -1.
 */
package com.android.baselibrary.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * ping工具类
 */
public class PingHelper {

    /**
     * 执行ping命令的方法
     */
    public String[] pings(String ipaddress) {
        LoggUtils.d("netWork", "开始自己的ping：" + ipaddress);
        String result = "faild";
        String status = "";
        String[] defaultStatus = new String[]{result, status};
        String value = "";
        Process process = null;
        BufferedReader bf = null;
        try {
            // 地址作为单独的参数传入，避免被拆分成额外的命令参数
            process = Runtime.getRuntime().exec(
                    new String[]{"ping", "-c", "1", "-w", "2", ipaddress});
            // Waits for the process to exit before reading its output. With -c 1 -w 2, ping sends
            // one packet and stops within two seconds.
            int rsu = process.waitFor();
            InputStream errorInputStream = process.getInputStream();
            bf = new BufferedReader(new InputStreamReader(
                    errorInputStream));
            // Output lines are joined with no separator, so the text handed to parsing is one long
            // line.
            StringBuffer sb = new StringBuffer();
            while ((value = bf.readLine()) != null) {

                sb.append(value);
            }
            LoggUtils.d("netWork", "Return =====ping=======" + sb.toString());
            status = sb.toString();
            // Exit code 0 marks success. Any other code, or an exception, leaves the result as
            // "faild".
            if (rsu == 0) {
                result = "success";
            } else {
                result = "faild";
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process releases it even if reading failed partway through.
            if (process != null) {
                process.destroy();
            }
        }
        defaultStatus[0] = result;
        defaultStatus[1] = status;
        return defaultStatus;
    }

    /**
     * 解析ping命令的执行结果
     */
    public String[] parsePingResult(String pingContent) {
        // Every slot starts at -1 so a caller can tell which figures were missing.
        String[] pingResult = {"-1", "-1", "-1", "-1"};
        LoggUtils.d("netWork", "pingContent:" + pingContent);
        // 丢包率
        String loss = "";
        // Loss is parsed from the last three characters before "% packet loss,", falling back to
        // two and then one. For example, "100%" gives "100". With "0%", ", 0" fails to parse and "
        // 0" then gives 0.
        String[] ss1 = pingContent.split("% packet loss,");
        try {
            LoggUtils.d(
                    "netWork",
                    "packet loss:"
                            + ss1[0].substring(ss1[0].length() - 3).trim());
            loss = Integer
                    .toString(Integer.parseInt(ss1[0].substring(
                            ss1[0].length() - 3).trim()));
            pingResult[0] = loss;
        } catch (Exception e) {
            try {
                LoggUtils.i(e.toString());
                try {
                    loss = Integer.toString(Integer.parseInt(ss1[0].substring(
                            ss1[0].length() - 2).trim()));
                    pingResult[0] = loss;
                } catch (NumberFormatException e1) {
                    LoggUtils.i(e1.toString());
                    loss = Integer.toString(Integer.parseInt(ss1[0].substring(
                            ss1[0].length() - 1).trim()));
                    pingResult[0] = loss;
                }
            } catch (Exception e1) {
                LoggUtils.i(e1.toString());
                return pingResult;
            }
        }
        // 处理最大、最小、平均时延
        // rtt min/avg/max/mdev = 34.929/61.555/97.184/22.271 ms
        String s[] = pingContent.split("rtt min/avg/max/mdev = ");
        String ss[] = null;
        // Without an rtt line, only the loss slot is filled in.
        if (s != null && s.length > 1) {
            ss = s[1].trim().split("/");
        } else {
            return pingResult;
        }
        String minTime = "0";
        String averageTime = "0";
        String maxTime = "0";
        if (ss != null) {
            // Splitting on "/" gives min, avg, max and mdev, so the example above yields 34.929,
            // 61.555 and 97.184, and mdev is ignored. With fewer than three parts, the exception
            // skips all three assignments and the times stay -1.
            try {
                minTime = ss[0].trim();
                averageTime = ss[1].trim();
                maxTime = ss[2].trim();
                pingResult[1] = minTime;
                pingResult[2] = averageTime;
                pingResult[3] = maxTime;
            } catch (Exception e) {
                LoggUtils.i(e.toString());
            }
        }
        return pingResult;

    }
}
