/*
 * Customer-contact screen that offers three channels: a Facebook page, a LINE account and an
 * in-app Zendesk chat. initData stores the PackageManager and pushes the signed-in user's identity
 * into the Zendesk and Zopim SDKs, built from values in SpCache. Each click builds a view intent,
 * preferring the Facebook app's own URI scheme when that app is installed and enabled, or opens a
 * Zopim chat whose pre-chat fields are all optional. The click handlers use the PackageManager
 * that initData sets.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.zendesk.util.StringUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.PreChatForm;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

/**
 * 联系客服
 */

public class ContactActivity extends BaseFirebaseActivity {


    /**
     * Assigned in initData and passed to the intent builders on every click, so it has to be set
     * before any channel is tapped.
     */
    private PackageManager packageManager;


    private SimpleToolbar simpleToolbar;
    private View mFacebookLayout;
    private View mLineLayout;
    private View mZenkChatLayout;

    private View mLineOrLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }

    /**
     * Returns an explicit intent for this activity so callers do not need the class name.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @BuriedTrace(action = "view", category = "page", label = "ContactUs", scrren = "ContactUs")
    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps on the back button.
                if (isFastClick())
                    return;
                finish();
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.customer_service));
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));

        mFacebookLayout = F(R.id.layout_facebook_chat);
        mLineLayout = F(R.id.layout_line_chat);
        mZenkChatLayout = F(R.id.layout_zank_chat);
        mLineOrLayout = F(R.id.or_line_layout);
    }

    @Override
    protected void bindEvent() {
        C(mFacebookLayout);
        C(mLineLayout);
        C(mZenkChatLayout);
    }

    @Override
    protected void initData() {
        packageManager = getPackageManager();
        updateIdentityInSdks();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.layout_facebook_chat:
                if (isFastClick())
                    return;
                Intent intent = newFacebookIntent(packageManager, "https://www.facebook.com/example-page");
                // The builders always return an intent. A failure in startActivity, such as no app
                // able to handle the URI, is caught and printed rather than crashing the screen.
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.layout_line_chat:
                if (isFastClick())
                    return;
                Intent lineIntent = newLineIntent(packageManager, "https://line.me/ti/p/exampleId");
                if (lineIntent != null) {
                    try {
                        startActivity(lineIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.layout_zank_chat:
                if (isFastClick())
                    return;
                // All four pre-chat fields are optional, so the chat can start without the user
                // filling in anything.
                PreChatForm preChatForm = new PreChatForm.Builder()
                        .name(PreChatForm.Field.NOT_REQUIRED)
                        .email(PreChatForm.Field.NOT_REQUIRED)
                        .phoneNumber(PreChatForm.Field.NOT_REQUIRED)
                        .message(PreChatForm.Field.NOT_REQUIRED)
                        .build();
                ZopimChat.SessionConfig zopimSession = new ZopimChat.SessionConfig().preChatForm(preChatForm).department("The date");
                ZopimChatActivity.startActivity(mContext, zopimSession);
                break;
        }

    }

    /**
     * Reads the nickname, email and user id from SpCache, each defaulting to "". The value
     * returned by StringUtil.convertMD5 for the email becomes both the Zendesk JWT identity and
     * the Zopim visitor email.
     */
    private void updateIdentityInSdks() {
        String nickName = SpCache.getInstance(mContext).get("nickName", "");
        String userEmail = SpCache.getInstance(mContext).get("userEmail", "");
        String userId = SpCache.getInstance(mContext).get("userId", "");
        // The suffix uses the "TW_" prefix unless isLosIdc, in which case it uses "LA_". For
        // example, nickname "abc" with userId "123" on that IDC becomes "abc_LA_123", and an empty
        // nickname becomes "Brivitor_LA_123".
        String targetServer = "TW_";

        userEmail = StringUtil.convertMD5(userEmail);

        if (IdcCacheManager.getInstance().isLosIdc()) {
            targetServer = "LA_";
        }

        if (TextUtils.isEmpty(nickName)) {
            nickName = "Brivitor_" + targetServer + userId;
        } else {
            nickName += "_" + targetServer + userId;
        }
        Zendesk.INSTANCE.setIdentity(new JwtIdentity(userEmail));

        VisitorInfo.Builder visitorInfoBuilder = new VisitorInfo.Builder().email(userEmail);
        // Both branches above give nickName a non-empty value, so the visitor name is always set.
        if (StringUtils.hasLength(nickName)) {
            visitorInfoBuilder = visitorInfoBuilder.name(nickName);
        }
        ZopimChat.setVisitorInfo(visitorInfoBuilder.build());
    }


    /**
     * Both paths parse the same url, so the method returns a view intent for the given URL whether
     * or not the LINE package is found. A missing package throws, and the exception is caught.
     */
    private Intent newLineIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("jp.naver.line.android", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse(url);
            }
        } catch (Exception e) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    @BuriedTrace(action = "contact", category = "app", label = "facebook", scrren = "ContactUs")
    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception e) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
