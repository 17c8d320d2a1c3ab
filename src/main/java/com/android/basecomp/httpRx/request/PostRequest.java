package com.android.basecomp.httpRx.request;

import com.android.basecomp.httpRx.core.ApiService;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class PostRequest extends BaseHttpRequest<PostRequest> {

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Call<ResponseBody> createCall(ApiService apiService) {
        return apiService.post(suffixUrl, params);
    }
}
