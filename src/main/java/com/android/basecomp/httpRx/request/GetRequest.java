package com.android.basecomp.httpRx.request;

import com.android.basecomp.httpRx.core.ApiService;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class GetRequest extends BaseHttpRequest<GetRequest> {

    public GetRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Call<ResponseBody> createCall(ApiService apiService) {
        return apiService.get(suffixUrl, params);
    }
}
