package com.jalvinia.libnetwork.retrofit.service;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The generic calls the request builders make; each answers the raw response body.
 */
public interface RetroService {

    @FormUrlEncoded
    @POST
    Observable<String> postKeyValue(@Url String url, @HeaderMap Map<String, String> headers,
                                    @QueryMap Map<String, String> queryMap,
                                    @FieldMap Map<String, String> paramMap);

    @POST
    Observable<String> postString(@Url String url, @HeaderMap Map<String, String> headers,
                                  @QueryMap Map<String, String> queryMap,
                                  @retrofit2.http.Body RequestBody body);

    @GET
    Observable<String> get(@Url String url, @HeaderMap Map<String, String> headers,
                           @QueryMap Map<String, String> queryMap);

    @Multipart
    @POST
    Observable<String> postFile(@Url String url, @HeaderMap Map<String, String> headers,
                                @QueryMap Map<String, String> queryMap,
                                @Part List<MultipartBody.Part> parts);
}
