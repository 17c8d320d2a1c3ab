package com.android.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UrlUtilsTest {

    @Test
    public void readsUtmParametersAndMissingIsEmpty() {
        String url = "brivitor://app/main?utm_source=push&utm_medium=fcm";
        assertEquals("push", UrlUtils.getValueByName(url, "utm_source"));
        assertEquals("fcm", UrlUtils.getValueByName(url, "utm_medium"));
        assertEquals("", UrlUtils.getValueByName(url, "utm_campaign"));
        assertEquals("", UrlUtils.getValueByName(null, "utm_source"));
    }
}
