package com.android.basecomp.httpRx.core;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 通用请求接口：参数放在 url 查询串中，表单与文件放在请求体中。
 */
public interface ApiService {

    @GET
    Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> maps);

    @POST
    Call<ResponseBody> post(@Url String url, @QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@Url String url, @QueryMap Map<String, String> maps, @FieldMap Map<String, Object> forms);

    @Multipart
    @POST
    Call<ResponseBody> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);
}
