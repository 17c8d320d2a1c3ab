/*
 * Retrofit converter that reads a whole HTTP response body into a String; the finally block closes
 * the body even when reading throws.
 */
package com.jalvinia.libnetwork.retrofit.converter;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody,String> {
    @Override
    public String convert(@NonNull ResponseBody value) throws IOException {
        try {
            return value.string();
        } finally {
            value.close();
        }
    }
}
