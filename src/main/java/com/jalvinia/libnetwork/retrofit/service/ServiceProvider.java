package com.jalvinia.libnetwork.retrofit.service;

import com.jalvinia.libnetwork.retrofit.converter.StringResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the default base URL and OkHttp client set through NetworkManager.Config and hands out
 * RetroService instances for a base URL.
 */
public class ServiceProvider {

    private static ServiceProvider instance;

    private String defaultBaseUrl;
    private OkHttpClient defaultClient;
    private final Map<String, RetroService> services = new HashMap<>();

    private ServiceProvider() {
    }

    public static ServiceProvider instance() {
        if (instance == null) {
            synchronized (ServiceProvider.class) {
                if (instance == null) {
                    instance = new ServiceProvider();
                }
            }
        }
        return instance;
    }

    /**
     * A new configuration drops the services built for the previous client.
     */
    public synchronized void config(String baseUrl, OkHttpClient client) {
        this.defaultBaseUrl = baseUrl;
        this.defaultClient = client;
        services.clear();
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public RetroService getRetroService(String baseUrl) {
        return getRetroService(baseUrl, null);
    }

    /**
     * A null client means the configured one; services on that client are reused per base URL.
     */
    public synchronized RetroService getRetroService(String baseUrl, OkHttpClient client) {
        if (baseUrl == null) {
            baseUrl = defaultBaseUrl;
        }
        if (client != null) {
            return create(baseUrl, client);
        }
        RetroService service = services.get(baseUrl);
        if (service == null) {
            service = create(baseUrl, defaultClient != null ? defaultClient : new OkHttpClient());
            services.put(baseUrl, service);
        }
        return service;
    }

    public RetroService uploadService(String baseUrl) {
        return getRetroService(baseUrl);
    }

    private RetroService create(String baseUrl, OkHttpClient client) {
        // Retrofit needs a base ending in "/"; the paths of UrlConstant start with "/".
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return type == String.class ? new StringResponseBodyConverter() : null;
                    }
                })
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetroService.class);
    }
}
