/*
 * Builds and checks MD5 request signatures over flat string maps. sign drops excluded keys via
 * paramFilter, joins the rest as sorted key=value pairs with createLinkString, appends the secret
 * and hex-encodes the digest. verifySign recomputes that and compares it with the map's own "sign"
 * entry. The getParams overloads and parseQString turn request maps or query strings into the flat
 * maps these methods take.
 */
package brivitor.netlibrary.utils;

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
import java.util.Locale;
import java.util.Map;
import com.android.baselibrary.utils.LoggUtils;

public class SignUtils {

    /**
     * Charset for the hashed bytes and for the byte comparison in verifySign.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Array values are comma-joined first, so verification runs on the single-valued map that sign
     * expects.
     */
    public static boolean verify(Map<String, String[]> requestMap, String param) {
        Map<String, String> params = getParams(requestMap);
        return verifySign(params, param);
    }

    public static boolean verifySign(Map<String, String> params, String param) {
        if (params != null) {
            // paramFilter's default list removes "sign" itself, so the expected value covers only
            // the other parameters.
            String expected = sign(params, param);
            String actual = params.get("sign");
            if (actual == null) {
                return false;
            }
            // Both sides are lowercased, so an uppercase hex signature still matches
            // bytesToHexString's lowercase output.
            return MessageDigest.isEqual(expected.toLowerCase(Locale.ENGLISH).getBytes(UTF8),
                    actual.toLowerCase(Locale.ENGLISH).getBytes(UTF8));
        }
        return false;
    }

    /**
     * includeParams names keys to drop, not keep. The secret is appended with no separator: for
     * {a=1, sign=x} and param "k" the MD5 input is "a=1k".
     */
    public static String sign(Map<String, String> params, String param, String... includeParams) {
        params = paramFilter(params, includeParams);
        String linkString = createLinkString(params);
        linkString = linkString + param;
        return hashToHexString(linkString);
    }

    public static String createLinkString(Map<String, String> params) {
        return createLinkString(params, false);
    }

    public static String createLinkString(Map<String, String> params, boolean isEncode) {
        return createLinkString(params, true, isEncode);
    }

    public static String createLinkString(Map<String, String> params, boolean isEncode, String encoding) {
        return createLinkString(params, true, isEncode, encoding);
    }

    public static String createLinkString(Map<String, String> params, boolean isSort, boolean isEncode) {
        return createLinkString(params, isSort, isEncode, "UTF-8");
    }

    public static String createLinkString(Map<String, String> params, boolean isSort, boolean isEncode, String encoding) {
        // String natural order is case-sensitive, so "B" sorts before "a"; signer and verifier
        // must share this order.
        List<String> keys = new ArrayList<String>(params.keySet());
        if (isSort) {
            Collections.sort(keys);
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object arg = params.get(key);

            // 空串不参与签名
            if (arg == null || arg.toString().length() == 0) {
                continue;
            }
            try {
                stringBuffer.append(key).append("=");
                if (isEncode) {
                    // URLEncoder writes spaces as "+", so they become "%20"; a literal plus is
                    // already "%2B" and is unaffected.
                    stringBuffer.append(URLEncoder.encode(arg.toString(), encoding).replaceAll("\\+", "%20"));
                } else {
                    stringBuffer.append(arg);
                }
                stringBuffer.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // With nothing appended the result is empty; otherwise the trailing "&" is removed, e.g.
        // {b=2, a=1, c=} gives "a=1&b=2".
        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
    }

    /**
     * Returns a new map without the listed keys or null values; null or empty input gives an empty
     * map, not null.
     */
    public static Map<String, String> paramFilter(Map<String, String> params, String... includeParams) {
        Map<String, String> result = new HashMap<String, String>();
        if (params == null || params.size() <= 0) {
            return result;
        }

        if (includeParams == null || includeParams.length == 0) {
            includeParams = new String[]{"sign", "argsSign", "signType", "queryString", "requestBody"};
        }

        // 根据名字排序
        Arrays.sort(includeParams);
        // binarySearch needs the sort above, which reorders a caller-supplied array in place.
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                continue;
            }
            if (Arrays.binarySearch(includeParams, key) < 0) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Null input returns null. An array value is comma-joined, so ["1","2"] becomes "1,2"; other
     * values use toString().
     */
    public static Map<String, String> getParams(Map requestMap) {
        if (requestMap == null) {
            return null;
        }
        Map<String, String> newMap = new HashMap<>();
        for (Object o : requestMap.keySet()) {
            String key = (String)o;
            Object value = requestMap.get(key);
            if (value.getClass().isArray()) {
                String[] strs = (String[])value;
                String newValue = "";
                for (int i = 0; i < strs.length; i++) {
                    if (i == strs.length - 1) {
                        newValue += strs[i];
                    } else {
                        newValue += strs[i] + ",";
                    }
                }
                newMap.put(key, newValue);
            } else {
                String newValue = value.toString();
                newMap.put(key, newValue);
            }
        }
        return newMap;
    }

    /**
     * Splits at the first "=" only, so values may contain "="; values are URL-decoded, keys are
     * not, a pair without "=" maps to null and a repeated key keeps its last value. Example:
     * "a=x%20y&b" gives {a="x y", b=null}.
     */
    public static Map<String, String> getParams(String raw) {
        Map<String, String> params = new HashMap<String, String>();

        String[] entries = raw.split("&");

        for (String entry : entries) {
            String[] kv = entry.split("=", 2);

            try {
                params.put(kv[0], kv.length == 1 ? null : URLDecoder.decode(kv[1], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    /**
     * The first "=" of a pair ends the key and later ones stay in the value; "&" closes the pair.
     * Example: "a=b=c&d" gives {a="b=c", d=""}. An empty key throws, so an empty string, leading
     * "=" or trailing "&" fail.
     */
    public static Map<String, String> parseQString(String qString) throws UnsupportedEncodingException {
        HashMap<String, String> map = new HashMap<String, String>();
        int len = qString.length();
        StringBuilder temp = new StringBuilder();
        char c;
        int i = 0;
        boolean isContainsKey = true;
        String key = null;
        while (i < len) {
            c = qString.charAt(i);
            switch (c) {
                case '&':
                    putKeyValueToMap(temp, isContainsKey, key, map);
                    temp.setLength(0);
                    isContainsKey = true;
                    break;
                case '=':
                    if (isContainsKey) {
                        key = temp.toString();
                        temp.setLength(0);
                        isContainsKey = false;
                    } else {
                        temp.append(c);
                    }
                    break;
                default:
                    temp.append(c);
            }
            i++;
        }
        // Flushes the last pair, which has no closing "&".
        putKeyValueToMap(temp, isContainsKey, key, map);
        return map;
    }

    /**
     * When no "=" was seen, temp holds the key and the value is empty; otherwise key came from the
     * "=" and temp holds the encoded value.
     */
    private static void putKeyValueToMap(StringBuilder temp, boolean isContainsKey, String key, Map<String, String> map) throws UnsupportedEncodingException{
        if (isContainsKey) {
            key = temp.toString();
            if (key.length() == 0) {
                throw new RuntimeException("QString format illegal");
            }
            map.put(key, "");
        } else {
            if (key.length() == 0) {
                throw new RuntimeException("QString format illegal");
            }
            map.put(key, URLDecoder.decode(temp.toString(), "UTF-8"));
        }
    }

    public static String hashToHexString(String rawString) {
        return bytesToHexString(hash(rawString.getBytes(UTF8)));
    }

    /**
     * Returns the 16-byte digest, or null after logging when MD5 is unavailable.
     */
    public static byte[] hash(byte[] rawBytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(rawBytes);
        } catch (NoSuchAlgorithmException e) {
            LoggUtils.i(e.getMessage(), e.toString());
            return null;
        }
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 gives "ff"; one-digit
            // results such as "a" are padded to "0a", giving 32 characters for MD5.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Prints the signature of a sample map; its "sign" entry is dropped by the default filter.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userDataJsonStr", "[{\"channelCode\":\"com.redfinger.global\",\"screen\":\"Login\"}]");
        params.put("languageType", "zh_CN");
        params.put("os", "9");
        params.put("versionName", "1.5.4");
        params.put("uuid", "598e8915-016f-1000-0000-10373b393ad3");
        params.put("versionCode", "10054000");
        params.put("mobileBrand", "vivo");
        params.put("osVersion", "9");
        params.put("client", "android");
        params.put("model", "V1831A");
        params.put("channelVersionCode", "10054000");
        params.put("channelCode", "com.brivitor.global");
        params.put("timestamp", "1577755629919");
        params.put("sign", "2cb129462071eefe5e6c45ea6ef4430b");
        String sign = sign(params, "YOUR_SIGN_KEY");
        System.out.println(sign);
    }
}
