package com.jalvinia.libnetwork.okhttp.upload.requestbody;

import com.jalvinia.libnetwork.okhttp.upload.UploadFile;
import com.jalvinia.libnetwork.okhttp.upload.normal.NromalUpProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a file body and counts the bytes written into the UploadFile, reporting each write to the
 * listener when there is one.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final UploadFile uploadFile;
    private final NromalUpProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, UploadFile uploadFile, NromalUpProgressListener listener) {
        this.delegate = delegate;
        this.uploadFile = uploadFile;
        this.listener = listener;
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
        uploadFile.setAlreadyLength(0);
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                uploadFile.setAlreadyLength(uploadFile.getAlreadyLength() + byteCount);
                if (listener != null) {
                    listener.onProgress(uploadFile);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
