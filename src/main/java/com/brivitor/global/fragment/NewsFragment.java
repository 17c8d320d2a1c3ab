package com.brivitor.global.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;

/**
 * News tab: shows the page at the server config's resultInfo.newsUrl (the tab is only there when
 * the config has one, see MainTabHelper).
 */
public class NewsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static NewsFragment newInstance(String param1, String param2) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String newsUrl = getNewsUrl();
        if (newsUrl != null && newsUrl.length() > 0) {
            webView.loadUrl(newsUrl);
        }
        return webView;
    }

    private String getNewsUrl() {
        JSONObject config = BriviTor.serverConfigJsonobject;
        if (config == null || config.getJSONObject("resultInfo") == null) {
            return null;
        }
        return config.getJSONObject("resultInfo").getString("newsUrl");
    }
}
