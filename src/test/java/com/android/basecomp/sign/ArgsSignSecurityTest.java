package com.android.basecomp.sign;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** The request sign: MD5 of the key-sorted non-empty "k=v&..." pairs followed by the key. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ArgsSignSecurityTest {

    @Test
    public void signsSortedNonEmptyPairsWithKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "42");
        params.put("campaign", "");
        params.put("amount", "3");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("amount=3&userId=42SECRET".getBytes(StandardCharsets.UTF_8));
        String expected = String.format("%032x", new BigInteger(1, md5));
        assertEquals(expected, ArgsSignSecurity.sign(params, "SECRET", ""));
    }
}
