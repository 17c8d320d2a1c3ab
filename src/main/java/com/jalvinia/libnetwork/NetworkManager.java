package com.jalvinia.libnetwork;

import android.content.Context;

import com.jalvinia.libnetwork.request.BlockPostFileRequest;
import com.jalvinia.libnetwork.request.GetRequest;
import com.jalvinia.libnetwork.request.NormalPostFileRequest;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.jalvinia.libnetwork.request.PostStringRequest;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;
import com.jalvinia.libnetwork.util.NLog;

import okhttp3.OkHttpClient;

/**
 * Entry of the module HTTP stack. Config (set up by NetWorkSetManager.initNetWork) gives the
 * default base URL and OkHttp client; each builder sends to that base URL + its url(...) path
 * unless baseUrl(...) was set on it.
 */
public class NetworkManager {

    private static volatile NetworkManager instance;

    private Context appContext;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }


    public PostKeyValueRequest.Builder postKeyValue() {
        return new PostKeyValueRequest.Builder();
    }

    public PostStringRequest.Builder postString() {
        return new PostStringRequest.Builder();
    }

    public GetRequest.Builder get() {
        return new GetRequest.Builder();
    }

    public NormalPostFileRequest.Builder postFile() {
        return new NormalPostFileRequest.Builder();
    }

    public BlockPostFileRequest.Builder postFileBlock() {
        return new BlockPostFileRequest.Builder();
    }

    public static class Config {
        private Context appContext;
        private String baseUrl;
        private boolean logEnabled;
        private OkHttpClient okClient;

        public Config appContext(Context context) {
            this.appContext = context;
            return this;
        }

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Config okClient(OkHttpClient okClient) {
            this.okClient = okClient;
            return this;
        }

        /**
         * Applies this configuration; calling it again (another IDC) re-points every later
         * request.
         */
        public NetworkManager build() {
            NetworkManager manager = getInstance();
            manager.appContext = appContext == null ? null : appContext.getApplicationContext();
            NLog.setEnabled(logEnabled);
            ServiceProvider.instance().config(baseUrl, okClient);
            return manager;
        }
    }
}
