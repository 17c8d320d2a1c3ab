package com.android.baselibrary.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void formatDateTimeSplitsIntoDaysHoursMinutesSeconds() {
        long millis = ((2 * 24 + 3) * 3600 + 4 * 60 + 5) * 1000L + 999;
        assertArrayEquals(new long[]{2, 3, 4, 5}, DateUtil.formatDateTime(millis));
    }

    @Test
    public void formatSecondTimeIsTwoDigits() {
        assertArrayEquals(new String[]{"02", "00", "09"}, DateUtil.formatSecondTime(7209));
    }

    @Test
    public void hourAndMinuteFollowTheGivenZone() {
        long t = 0L; // 1970-01-01 00:00 UTC
        assertEquals("08", DateUtil.getH(t, "Asia/Shanghai"));
        assertEquals("16", DateUtil.getH(t, "America/Los_Angeles"));
        assertEquals("00", DateUtil.getMiute(t, "Asia/Shanghai"));
    }

    @Test(expected = java.text.ParseException.class)
    public void dateToStampRejectsUnparsableDate() throws Exception {
        DateUtil.dateToStamp("not a date");
    }

    @Test
    public void formatTimeAndSizes() {
        assertEquals("01:05", DateUtil.formatTime(65_000));
        assertEquals("512B", FileUtils.formatByteMemorySize(512));
        assertEquals("1.50MB", FileUtils.formatByteMemorySize(1536L * 1024));
    }
}
