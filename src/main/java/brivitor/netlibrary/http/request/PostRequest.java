package brivitor.netlibrary.http.request;

import com.android.basecomp.httpRx.core.ApiService;
import com.android.basecomp.httpRx.request.BaseHttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * POST 请求：参数放在查询串，addForm 的字段作为表单请求体。
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {

    private final Map<String, Object> forms = new LinkedHashMap<>();

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    public PostRequest addForm(String key, Object value) {
        forms.put(key, value);
        return this;
    }

    @Override
    protected Call<ResponseBody> createCall(ApiService apiService) {
        if (!forms.isEmpty()) {
            return apiService.postForm(suffixUrl, params, forms);
        }
        return apiService.post(suffixUrl, params);
    }
}
