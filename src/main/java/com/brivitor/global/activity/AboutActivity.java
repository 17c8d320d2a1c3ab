/*
 * Shows the about screen: a toolbar whose back button closes it, a version line, and two links for
 * the terms of service and the privacy policy. initView finds the views, bindEvent registers the
 * two links so that their taps reach processClick, and initData fills in the version line. Each
 * link opens the URL found under resultInfo in the shared server config when that value is present
 * and starts with "http". Otherwise it opens a built-in default address, and both cases go through
 * WebViewHelper.jumpBrowerOrWebView.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.util.ServerConfigHelper;

import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 关于我们的界面
 */
public class AboutActivity extends BaseFirebaseActivity {
    private SimpleToolbar simpleToolbar;
    private TextView tv_version, tv_terms, tv_policy;
    private String channelSource;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    /**
     * Builds an explicit intent for this screen with no extras; callers start the screen with the
     * returned intent.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }


    @BuriedTrace(action = "view", category = "page", label = "AboutBrivitor", scrren = "AboutBrivitor")
    @Override
    protected void initView() {

        simpleToolbar = (SimpleToolbar) F(R.id.simple_toolbar);
        //设置toolbar
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back taps that isFastClick reports as too quick are ignored; any other back tap
                // finishes the screen.
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.about_brivitor));

        tv_version = (TextView) F(R.id.tv_version);
        tv_policy = (TextView) F(R.id.tv_policy);
        tv_terms = (TextView) F(R.id.tv_terms);
    }

    @Override
    protected void bindEvent() {
        C(tv_terms);
        C(tv_policy);
    }

    @Override
    protected void initData() {
        // Requests the server config. The click handlers below read
        // BriviTor.serverConfigJsonobject and fall back whenever it is null, so they do not wait
        // for this call.
        ServerConfigHelper.getInstance().getServerConfig();

        // The channel's IDC name is added right after the closing parenthesis of the version line
        // with no separator. The result reads: OS version, then "(Build:", the version code, ")",
        // and then that name.
        channelSource = ChannelManager.getInstance().getChannel().getIdcName();

        tv_version.setText(DeviceUtils.OSVersion() + "(Build:" + DeviceUtils.OSVersionCode() + ")" + channelSource);
    }

    @Override
    protected void processClick(View v) {
        // Both cases follow the same pattern. Each of these falls back to the default address: a
        // null config, a missing resultInfo object or key (the JSON getters throw and the catch
        // handles it), an empty value, or a value that does not start with "http". The "http"
        // check also accepts "https" values.
        switch (v.getId()) {
            case R.id.tv_terms:
                // A tap flagged by isFastClick returns before any page opens.
                if (isFastClick()) {
                    return;
                }
                if (BriviTor.serverConfigJsonobject == null) {
                    // 默认地址
                    WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/terms-of-service.htm", "terms");
                } else {
                    try {
                        String resultInfo = BriviTor.serverConfigJsonobject.getJSONObject("resultInfo").getString("termServiceUrl");
                        if (TextUtils.isEmpty(resultInfo)) {
                            WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/terms-of-service.htm", "terms");
                        } else {
                            if (resultInfo.startsWith("http")) {
                                WebViewHelper.jumpBrowerOrWebView(this, resultInfo, "terms");
                            } else {
                                WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/terms-of-service.htm", "terms");
                            }
                        }
                    } catch (Exception e) {
                        WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/terms-of-service.htm", "terms");
                    }
                }
                break;
            case R.id.tv_policy:
                if (isFastClick()) {
                    return;
                }
                // Uses the same fallback order as the terms case, but reads privacyPolicyUrl and
                // passes "policy" as the tag.
                if (BriviTor.serverConfigJsonobject == null) {
                    WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/privacy-policy.htm", "policy");
                } else {
                    try {
                        String resultInfo = BriviTor.serverConfigJsonobject.getJSONObject("resultInfo").getString("privacyPolicyUrl");
                        if (TextUtils.isEmpty(resultInfo)) {
                            WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/privacy-policy.htm", "policy");
                        } else {
                            if (resultInfo.startsWith("http")) {
                                WebViewHelper.jumpBrowerOrWebView(this, resultInfo, "policy");
                            } else {
                                WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/privacy-policy.htm", "policy");
                            }
                        }
                    } catch (Exception e) {
                        WebViewHelper.jumpBrowerOrWebView(this, "https://www.vendor-site.example/privacy-policy.htm", "policy");
                    }
                }
                break;
        }
    }
}
