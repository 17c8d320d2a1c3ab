/*
 * Builds an MD5 request signature. paramFilter drops null values and ignored keys,
 * createLinkString sorts the rest and joins them as key=value pairs separated by '&', the caller's
 * extra string is appended, and the UTF-8 bytes are hashed to lowercase hex. The createLinkString
 * overloads all end in the four-argument form, with sorting on, encoding off and UTF-8 as
 * defaults.
 */
package com.android.basecomp.sign;

import com.alibaba.fastjson.util.IOUtils;
import com.android.baselibrary.utils.LoggUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sign appends inputCharset as plain text; hashing always uses UTF-8. For example, {b=2, a=1,
 * sign=x} with no ignore names joins to a=1&b=2, then the passed string is added before hashing.
 */
public class ArgsSignSecurity {
    /**
     * 默认参数签名方法.
     */
    public static String sign(Map<String, String> content, String inputCharset, String... ignoreFieldNames) {
        //参数签名字符串拼接，参数名ASCII码从小到大排序（字典序）
        String params = createLinkString(paramFilter(content, ignoreFieldNames));
        //将传入的字符串拼接到请求参数字符串的最后
        params = params + inputCharset;
        //MD5签名
        return hashToHexString(params);
    }


    /**
     * 过滤参数：去掉值为null的参数和需要忽略的字段
     *
     * @param sArray   请求参数
     * @param isIgonore 需要忽略的字段名
     * @return 要请求的参数数组
     */
    public static Map<String, String> paramFilter(Map<String, String> sArray, String... isIgonore) {
        // Losing order here is harmless because keys are sorted later. A null or empty input gives
        // an empty map.
        Map<String, String> result = new HashMap<>();
        if (sArray != null && sArray.size() > 0) {
            //没有传入忽略字段,给定默认的参数字段
            if (isIgonore == null || isIgonore.length == 0) {
                // The defaults apply only when no names are passed, and any passed names replace
                // them entirely.
                isIgonore = new String[]{"sign", "sign_type", "queryString", "requestBody"};
            }
            // binarySearch needs a sorted array. The sort works in place, so an array passed
            // directly as the varargs argument is reordered for the caller.
            Arrays.sort(isIgonore);//二分查找前需要排序
            for (String k : sArray.keySet()) {
                String v = sArray.get(k);
                // Only null values are dropped here; empty strings survive until createLinkString
                // skips them.
                if (v == null) {
                    continue;
                }
                if (Arrays.binarySearch(isIgonore, k) >= 0) {
                    continue;
                }
                result.put(k, v);
            }
        }
        return result;
    }

    /**
     * 把参数数组中的所有参数按照字段名的ASCII码从小到大排序（字典序）后，使用URL键值对的格式
     * （key=value&key=value……）拼接成字符串，value不编码
     *
     * @param params 需要排序并参与字符拼接的参数组
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params) {
        return createLinkString(params, false);
    }




    /**
     * 把参数数组中的所有参数按照字段名的ASCII码从小到大排序（字典序）后，使用URL键值对的格式
     * （key=value&key=value……）拼接成字符串
     *
     * @param params   需要排序并参与字符拼接的参数组
     * @param isEncode 是否对value进行urlEncode
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params, boolean isEncode) {
        return createLinkString(params, true, isEncode);
    }

    /**
     * 使用URL键值对的格式（key=value&key=value……）拼接成字符串
     *
     * @param params     需要排序并参与字符拼接的参数组
     * @param isNeedSort key是否需要排序，true 排序，false不排序
     * @param isEncode   对value进行urlEncode
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params, boolean isNeedSort, boolean isEncode) {
        return createLinkString(params, isNeedSort, isEncode, "UTF-8");
    }

    /**
     * 使用URL键值对的格式（key=value&key=value……）拼接成字符串，空值参数不参与拼接
     *
     * @param params              需要排序并参与字符拼接的参数组
     * @param isNeedSort          key是否需要排序，true 排序，false不排序
     * @param isEncode            是否进行urlEncode
     * @param urlEncodeCharSetStr 编码
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params, boolean isNeedSort, boolean isEncode, String urlEncodeCharSetStr) {
        // A null params map throws NullPointerException here.
        List<String> keys = new ArrayList<>(params.keySet());
        //是否对参数名进行排序
        if (isNeedSort) {
            // Natural String order compares UTF-16 code units, so uppercase keys sort first: Z
            // comes before a.
            Collections.sort(keys);
        }
        StringBuffer prestr = new StringBuffer();
        //遍历 key- value
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = params.get(key);
            //空值不参与拼接
            if (value == null || value.toString().length() == 0) {
                // The key is skipped along with its empty value, so {a="", b="2"} yields b=2.
                continue;
            }
            try {
                prestr.append(key).append("=");
                //encode
                if (isEncode) {
                    // URLEncoder turns spaces into '+', which this maps to %20. A literal '+' was
                    // already encoded as %2B and is unaffected, and a b becomes a%20b.
                    value = URLEncoder.encode(value.toString(), urlEncodeCharSetStr).replaceAll("\\+", "%20");
                }
                //分隔符'&'拼接字符串
                prestr = prestr.append(value).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //去掉末尾的'&'
        if (prestr.length() > 0) {
            // Removes the trailing '&'. An empty map yields an empty string.
            prestr = prestr.deleteCharAt(prestr.length() - 1);
        }
        //返回拼接后的字符串
        return prestr.toString();
    }

    /**
     * 对给定的数据进行 hash 计算，并且转化为十六进制的字符串
     */
    public static String hashToHexString(String data) {
        // The result has 32 characters, two for each of the 16 MD5 bytes.
        return bytesToHexString(hash(data.getBytes(IOUtils.UTF8)));

    }

    /**
     * 使用 MessageDigest 对数据进行 MD5 计算，失败时返回null
     */
    public static byte[] hash(byte[] data) {
        byte[] retData = null;
        try {
            retData = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            LoggUtils.e(e.getMessage(), e.toString());
        }
        return retData;
    }

    /**
     * 利用 StringBuilder 对 byte 数据进行字符串拼接
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF maps the signed byte to 0 to 255, so byte -1 gives ff instead of
            // ffffffff.
            String sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() == 1) {
                // Pads single digits so that each byte takes two characters: 10 gives 0a.
                sTemp = "0" + sTemp;
            }
            sb.append(sTemp);
        }
        return sb.toString();
    }

}
