package com.android.basecomp.httpRx.request;

import com.android.basecomp.httpRx.callback.UCallback;
import com.android.basecomp.httpRx.core.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import retrofit2.Call;

/**
 * 文件上传：参数与文件都作为 multipart 表单项，写出进度交给 UCallback。
 */
public class UploadRequest extends BaseHttpRequest<UploadRequest> {

    private final UCallback uCallback;
    private final List<MultipartBody.Part> fileParts = new ArrayList<>();

    public UploadRequest(String suffixUrl, UCallback uCallback) {
        super(suffixUrl);
        this.uCallback = uCallback;
    }

    public UploadRequest addFile(String key, File file) {
        RequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), uCallback);
        fileParts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        return this;
    }

    @Override
    protected Call<ResponseBody> createCall(ApiService apiService) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue()));
        }
        parts.addAll(fileParts);
        return apiService.uploadFiles(suffixUrl, parts);
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final UCallback callback;

        ProgressRequestBody(RequestBody delegate, UCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callback.onProgress(written, total, written * 100f / total);
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                callback.onFail(-1, e.getMessage());
                throw e;
            }
        }
    }
}
