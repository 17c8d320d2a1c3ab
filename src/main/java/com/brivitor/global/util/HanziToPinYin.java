/*
 * Turns a string into lowercase pinyin without tones, writing ü as v. Each character in the range
 * U+4E00–U+9FA5 is replaced by its first pinyin reading from pinyin4j, and every other character
 * is lowercased and kept. For example, "中A" becomes "zhonga".
 */
package com.brivitor.global.util;

import android.annotation.SuppressLint;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@SuppressLint("DefaultLocale")
public class HanziToPinYin {
    public static String getPingYin(String zh) {
        String newStr = "";
        // 转换成字符数组
        char[] arr = zh.toCharArray();
        String[] py = new String[arr.length];
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        // 小写形式
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // 无音标
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        try {
            for (int i = 0; i < arr.length; i++) {
                //利用正则表达式处理非中文字符
                if (Character.toString(arr[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    // Characters with several readings contribute only the first element.
                    py = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat); // 获取中文的拼音
                    if (py == null) {
                        // When pinyin4j has no reading, the result built so far is returned and
                        // the rest of the input is dropped.
                        return newStr;
                    }
                    newStr += py[0];
                } else {
                    newStr += Character.toString(arr[i]).toLowerCase(); // 英文和符号
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        return newStr;
    }
}
