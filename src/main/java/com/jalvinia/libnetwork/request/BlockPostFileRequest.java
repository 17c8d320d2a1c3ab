package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.jalvinia.libnetwork.okhttp.upload.block.multitask.UploadExecutor;
import com.jalvinia.libnetwork.okhttp.upload.block.multitask.UploadManager;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Upload of one file in blocks: each buildParts() reads the next block after the bytes already
 * sent, with the params (which the callback may change between blocks).
 */
public class BlockPostFileRequest extends RetroRequest {

    private Map<String, String> paramMap = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private BlockUploadInfo uploadInfo;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public List<MultipartBody.Part> buildParts() {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        long start = uploadInfo.getFile().getAlreadyLength();
        long size = Math.min(uploadInfo.getBlockSize(), uploadInfo.getFile().getTotalLength() - start);
        byte[] block = new byte[(int) Math.max(size, 0)];
        try (RandomAccessFile file = new RandomAccessFile(uploadInfo.getFile().getFilePath(), "r")) {
            file.seek(start);
            file.readFully(block);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uploadInfo.setBlockStart(start);
        uploadInfo.setCurrentBlockSize(block.length);
        String path = uploadInfo.getFile().getFilePath();
        bodyBuilder.addFormDataPart(uploadInfo.getInputName(), path.substring(path.lastIndexOf('/') + 1),
                RequestBody.create(MediaType.parse("application/octet-stream"), block));
        return bodyBuilder.build().parts();
    }

    /** Makes the next buildParts() send the last block again. */
    public void dropLastBlock() {
        uploadInfo.getFile().setAlreadyLength(uploadInfo.getBlockStart());
    }

    public static class Builder extends RetroBuilder<Builder> {
        private Map<String, String> paramMap = new HashMap<>();
        private BlockUploadInfo uploadInfo;
        private BlockUploadCallback callback;

        public Builder uploadInfo(BlockUploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        public Builder param(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            paramMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder callback(BlockUploadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Observable<BlockUploadInfo> execute() {
            BlockPostFileRequest request = new BlockPostFileRequest();
            request.setBaseUrl(baseUrl);
            request.setUrl(url);
            request.setQueryMap(queryMap);
            request.headers = headers;
            request.paramMap = paramMap;
            uploadInfo.setUploadCallback(callback);
            request.uploadInfo = uploadInfo;
            return UploadManager.getInstance().enqueue(new UploadExecutor(request));
        }
    }
}
