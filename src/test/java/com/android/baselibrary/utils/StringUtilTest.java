package com.android.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void isEmptyTreatsNullEmptyAndBlankAsEmpty() {
        assertTrue(StringUtil.isEmpty((String) null));
        assertTrue(StringUtil.isEmpty(""));
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("AC0001"));
    }

    @Test
    public void isEmailRules() {
        assertTrue(StringUtil.isEmail("user.name@mail.example.com"));
        assertFalse(StringUtil.isEmail("user@"));
        assertFalse(StringUtil.isEmail("no-at-sign.com"));
        assertFalse(StringUtil.isEmail(null));
    }

    @Test
    public void md5IsLowerHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.convertMD5("abc"));
        assertEquals(MD5Util.stringToMD5("abc"), MD5Util.encode("abc"));
    }
}
