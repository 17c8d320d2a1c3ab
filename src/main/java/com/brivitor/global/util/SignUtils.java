/*
 * Builds and checks MD5 signatures over key/value parameter maps and parses query strings into
 * maps. sign filters the map through paramFilter and joins the remaining entries with
 * createLinkString into sorted key=value pairs separated by &. It then appends the secret key with
 * no separator and hashes the result to lowercase hex via hashToHexString. verifySign recomputes
 * that signature and compares it with the map's own sign entry, ignoring case. The getParams and
 * parseQString helpers turn request parameter maps or raw query strings into String maps that can
 * feed this pipeline.
 */
package com.brivitor.global.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.baselibrary.utils.LoggUtils;

/**
 * 处理本地MD5签名验证
 */
public class SignUtils {
    /**
     * Shared charset for turning the signing string into bytes, so the digest does not depend on
     * the platform default encoding.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 验证签名
     *
     * @param map
     * @param key
     * @return
     */
    public static boolean verifySign(Map<String, String> map, String key) {

        if (map != null) {
            // No ignore list is passed, so paramFilter's default drops sign, sign_type,
            // queryString and requestBody, which keeps the received signature out of its own
            // input. A missing sign entry makes equalsIgnoreCase return false.
            String sign = sign(map, key);
            String compare = map.get("sign");
            return sign.equalsIgnoreCase(compare);// 比较MD5
        }

        return false;
    }

    /**
     * 签名
     *
     * @param map
     * @param key
     * @param ignore
     * @return
     */
    public static String sign(Map<String, String> map, String key, String... ignore) {

        map = paramFilter(map, ignore);

        // Example: {status=success, biz_no=415072916000306} becomes
        // biz_no=415072916000306&status=success, and the key is appended directly after it before
        // hashing.
        return hashToHexString(createLinkString(map) + key);
    }

    public static String createLinkString(Map<String, String> params) {
        return createLinkString(params, false);
    }

    public static String createLinkString(Map<String, String> params, boolean encode) {
        return createLinkString(params, true, encode);
    }

    public static String createLinkString(Map<String, String> params, boolean encode, String charSet) {
        return createLinkString(params, true, encode,charSet);
    }

    public static String createLinkString(Map<String, String> params, boolean sort, boolean encode) {
        return createLinkString(params, sort, encode,"UTF-8");
    }

    public static String createLinkString(Map<String, String> params, boolean sort, boolean encode,String charSet) {


        // Keys are copied into a list, so sorting leaves the caller's map alone, and natural
        // String order gives the same output regardless of the map's iteration order.
        List<String> keys = new ArrayList<>(params.keySet());
        if(sort)
            Collections.sort(keys);
        StringBuffer prestr = new StringBuffer();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object o = params.get(key);
            // 跳过空值
            if (o == null) {
                continue;
            }
            String value = o.toString();
            // Empty strings are skipped like nulls, so {a=, b=2} and {b=2} produce the same link
            // string and the same signature.
            if (value.length() == 0) continue;
            try {
                prestr.append(key).append("=");
                // URLEncoder encodes a space as +, and the replace turns that into %20, so a b
                // becomes a%20b. A literal plus sign is already %2B after encoding and is left
                // untouched.
                prestr.append(encode ? URLEncoder.encode(value,charSet).replaceAll("\\+", "%20") : value);
                prestr.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Drops the final & left by the loop. When every value was null or empty, the buffer is
        // empty and the result is an empty string.
        if (prestr.length() > 0) {
            prestr = prestr.deleteCharAt(prestr.length() - 1);
        }
        return prestr.toString();
    }

    public static Map<String, String> paramFilter(Map<String, String> params, String... ignore) {

        Map<String, String> map = new HashMap<>();
        if (params != null && params.size() > 0) {

            // A caller-supplied list replaces the default entirely, so passing any name means sign
            // is no longer excluded unless it is listed too.
            if (ignore == null || ignore.length == 0)
                ignore = new String[]{"sign", "sign_type", "queryString", "requestBody"};
            // binarySearch below needs a sorted array, and this sorts the passed varargs array in
            // place.
            Arrays.sort(ignore);
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Null values are dropped here, before createLinkString sees them. A null or empty
                // params map yields an empty map.
                if (value == null) {
                    continue;
                }
                if (Arrays.binarySearch(ignore, key) >= 0)
                    continue;

                map.put(key, value);
            }
        }

        return map;
    }

    public static Map<String, String> getParams(Map requestParams) {
        Map<String, String> params = new HashMap<String, String>();
        // Array values are cast to String[] and joined with commas, so tags=[x, y] becomes
        // tags=x,y. Any other value uses toString.
        for (Object o : requestParams.keySet()) {
            String name = (String) o;
            String value = "";
            Object aObject = requestParams.get(name);
            if (aObject.getClass().isArray())
                for (int i = 0; i < ((String[]) aObject).length; i++) {
                    value = value + ((String[]) aObject)[i];
                    value = value + ((i == ((String[]) aObject).length - 1) ? "" : ",");
                }
            else {
                value = aObject.toString();
            }
            params.put(name, value);
        }
        return params;
    }

    public static Map<String, String> getParams(String queryString) {
        Map<String, String> params = new HashMap<>();
        String[] parts = queryString.split("&");

        for (String part : parts) {
            // The split limit of 2 keeps later = signs in the value, so a=b=c maps a to b=c. A
            // bare key such as flag maps to null, which paramFilter later drops.
            String[] element = part.split("=", 2);
            try {
                String key = element[0];
                String value = element.length == 1 ? null : URLDecoder.decode(element[1], "UTF-8");
                params.put(key, value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public static Map<String, String> parseQString(String str) throws
            UnsupportedEncodingException {
        String dec = str;

        int sz = dec.length();
        Map<String, String> map = new HashMap<>();
        // bName is true while a key is being read. Only the first = in a segment switches to the
        // value, so later = characters stay in the value.
        boolean bName = true;
        String key = null;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < sz; i++) {
            char c = dec.charAt(i);
            if (c == '&') {
                putKeyValueToMap(sb, bName, key, map);
                sb.setLength(0);
                bName = true;
            } else if (c == '=' && bName) {
                key = sb.toString();
                sb.setLength(0);
                bName = false;
            } else {
                sb.append(c);
            }
        }
        // Flushes the last segment, since the loop only stores entries on &. Example: a=1&b=&c
        // gives a=1, b as an empty string and c as an empty string. An empty input or a trailing &
        // reaches here with an empty key and throws.
        putKeyValueToMap(sb, bName, key, map);
        return map;
    }

    private static void putKeyValueToMap(StringBuilder sb, boolean bName, String key, Map<String, String> map)
            throws UnsupportedEncodingException {
        if (bName) {
            key = sb.toString();
            if (key.length() == 0) {
                throw new RuntimeException("QString format illegal");
            }
            map.put(key, "");
        } else {
            // Keys are stored as written and only values are URL-decoded, so %20 in a value
            // becomes a space.
            if (key.length() == 0) {
                throw new RuntimeException("QString format illegal");
            }
            map.put(key, URLDecoder.decode(sb.toString(), "UTF-8"));
        }
    }

    /**
     * Gives the lowercase hex of the MD5 of the UTF-8 bytes, 32 characters long. Because
     * verifySign compares ignoring case, it also accepts an uppercase sign.
     */
    public static String hashToHexString(String source) {
        return bytesToHexString(hash(source.getBytes(UTF8)));
    }

    public static byte[] hash(byte[] input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            LoggUtils.e(e.getMessage());
            // Returns null instead of throwing when MD5 is unavailable.
            return null;
        }
    }

    /**
     * byte[]{0x12, 0x34} --&gt; "1234"
     *
     * @param bytes
     * @return
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        String hex;
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, so -1 prints ff
            // rather than ffffffff. Single digits are padded, so 0x0a becomes 0a.
            hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Builds sample maps, prints a signature for attributes and checks p2. paramFilter drops p2's
     * null entries and its sign and queryString keys, so s is computed over the remaining six
     * fields.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("is_subscribe", "N");
        params.put("appid", "YOUR_APP_ID");
        params.put("fee_type", "CNY");
        params.put("nonce_str", "i+`6'%@ND!cH}#x8");
        params.put("out_trade_no", "20141118200401");
        params.put("transaction_id", "1010210911201411180005980325");
        params.put("trade_type", "NATIVE");
        params.put("result_code", "SUCCESS");
        params.put("sign", "F989EFF4FADB29FED3ACB8C3F448A13C");
        params.put("mch_id", "YOUR_MCH_ID");
        params.put("total_fee", "1");
        params.put("attach", "605");
        params.put("sub_mch_id", "YOUR_MCH_ID");
        params.put("time_end", "20141118200551");
        params.put("openid", "YOUR_OPENID");
        params.put("bank_type", "CFT");
        params.put("return_code", "SUCCESS");
        System.out.println(params);

        Map<String, String> attributes = new HashMap<>();
        attributes.put("biz_no", "415072916000306");
        attributes.put("status", "success");

        String sign = sign(attributes, "YOUR_SIGN_KEY");
        System.out.println(sign);

        Map<String, String> p2 = new HashMap<>();
        p2.put("sign", "DB135BEA2299FBA6F78E4304D3F1DE9C");
        p2.put("queryString", null);
        p2.put("biz_id", "83370");
        p2.put("status", "success");
        p2.put("total_fee", "0.01");
        p2.put("service", "MOBILE_SECURITYPAY_PAY");
        p2.put("biz_no", "415072916000306");
        p2.put("channel", "ccbpay");
        p2.put("serial_no", null);

        boolean b = verifySign(p2, "YOUR_SIGN_KEY");
        String s = sign(p2, "YOUR_SIGN_KEY");

        System.out.println(b);
        System.out.println(s);
    }
}
