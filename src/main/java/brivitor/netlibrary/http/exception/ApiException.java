/*
 * Turns any Throwable from a network call into an ApiException carrying a numeric code and a short
 * message in the device language. handleException picks the code by the throwable's type: 1003 for
 * HTTP, 1001 for parsing, 1002 for connect, 1005 for SSL handshake, 1006 for timeout and 1000 for
 * anything else. It then picks the message text by comparing getLanguageType against fixed
 * language_country tags. The original throwable stays as the cause. getMessage returns the chosen
 * text, and getDisplayMessage appends the code.
 */
package brivitor.netlibrary.http.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import com.android.baselibrary.utils.LoggUtils;

import retrofit2.HttpException;

/**
 * function: 自定义异常
 **/
public class ApiException extends Exception {

    /**
     * Not final, because handleException overwrites it after construction and setMessage can
     * replace it later.
     */
    private String message;
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // Starts as the cause's own message, which handleException replaces right after; a null
        // throwable throws NullPointerException here.
        this.message = throwable.getMessage();
    }

    /**
     * 异常类型的处理
     */
    public static ApiException handleException(Throwable e) {
        // Logs every incoming throwable before it is classified; e must be non-null because
        // toString is called on it.
        Log.i("net_work_log", "网络错误：" + e.toString());
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpExc = (HttpException) e;
            ex = new ApiException(e, 1003);
            httpExc.code();
            // Each test asks whether the current tag equals the fixed tag, so "zh_TW" matches
            // and a Chinese locale with no country, "zh_", does not. Tags outside every group get
            // English.
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="網絡異常，請稍後再試";
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="网络异常,请稍后再试";
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="ネットワーク異常、あとで再試行";
            }else{
                ex.message="Network exception, please try again later";
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse failures all share code 1001.
            ex = new ApiException(e, 1001);
            // getLanguageType is called afresh for each comparison, and each call writes a log
            // line; on an English device one branch makes six calls: four for the Traditional
            // Chinese group, one for zh_CN and one for ja_JP.
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="解析錯誤";            //均视为解析错误
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="解析错误";            //均视为解析错误
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="解析エラー";            //均视为解析错误
            }else{
                ex.message="Parse error";            //均视为解析错误
            }
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, 1002);
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="網絡錯誤";  //均视为网络错误
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="网络错误";  //均视为网络错误
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="ネットワークエラー";  //均视为网络错误
            }else{
                ex.message="Network error";  //均视为网络错误
            }
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, 1005);
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="證書錯誤";
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="证书错误";
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="証明書のエラー";
            }else{
                ex.message="SSL error";
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 1006);
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="連接超時";
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="连接超时";
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="接続超過";
            }else{
                ex.message="Connection timeout";
            }
            return ex;
        } else {
            // Fallback for any throwable not matched above; the checks run in order, so a type
            // that would fit more than one branch gets the first match.
            ex = new ApiException(e, 1000);
            if("zh_HK".equals(getLanguageType())||"zh_MO".equals(getLanguageType())||"zh_NO".equals(getLanguageType())||"zh_TW".equals(getLanguageType())){
                ex.message="連接伺服器失敗";  //均视为未知错误
            }else if("zh_CN".equals(getLanguageType())){
                ex.message="连接服务器失败";  //均视为未知错误
            }else if("ja_JP".equals(getLanguageType())){
                ex.message="紐付けサービス";  //均视为未知错误
            }else{
                ex.message="The connection to server failed";  //均视为未知错误
            }
            return ex;
        }
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        // For example, a parse failure on an English device gives "Parse error(code:1001)".
        return message + "(code:" + code + ")";
    }

    @Override
    public String getMessage() {
        // Returns the chosen text instead of the text Exception would derive from the cause.
        return message;
    }

    public ApiException setMessage(String message) {
        this.message = message;
        // Returns this, so the new text can be set inline, for example on the result of
        // handleException.
        return this;
    }

    /*获取语言*/
    public static String getLanguageType() {
        String languageType;
        //获取系统当前locale
        Locale locale = Locale.getDefault();
        if (null==locale){
            // With no default locale, en_US is returned; it matches no Chinese or Japanese group,
            // so the English text is used.
            return "en_US";
        }
        // Joins language and country with an underscore and leaves out script and variant. For
        // example, Japanese in Japan gives ja_JP and Chinese in Taiwan gives zh_TW.
        languageType = locale.getLanguage()+ "_" + locale.getCountry();
        LoggUtils.i("languageType", "语言：" + languageType);
        return languageType;
    }
}
