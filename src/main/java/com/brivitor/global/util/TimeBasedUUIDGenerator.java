package com.brivitor.global.util;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Time-based (version 1) UUIDs: 100 ns ticks since 1582-10-15, a clock sequence and a random node
 * (multicast bit set, as RFC 4122 asks for a node that is not a MAC address).
 */
public class TimeBasedUUIDGenerator {

    private static final long GREGORIAN_OFFSET = 0x01B21DD213814000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long NODE = (RANDOM.nextLong() & 0x0000FFFFFFFFFFFFL) | 0x0000010000000000L;
    private static final long CLOCK_SEQ = RANDOM.nextInt(0x4000);
    private static long lastTime = 0;

    public static synchronized UUID generateId() {
        long time = System.currentTimeMillis() * 10000 + GREGORIAN_OFFSET;
        if (time <= lastTime) {
            time = lastTime + 1;
        }
        lastTime = time;
        long mostSig = (time << 32)                       // time_low
                | ((time & 0x0000FFFF00000000L) >>> 16)   // time_mid
                | 0x1000L                                  // version 1
                | ((time >>> 48) & 0x0FFFL);               // time_hi
        long leastSig = 0x8000000000000000L | (CLOCK_SEQ << 48) | NODE;
        return new UUID(mostSig, leastSig);
    }
}
