package com.brivitor.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.WebActivity;
import com.android.basecomp.helper.WebViewHelper;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.message.MiscBackendRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's support tab lists the server's questions; a question, "more help" and Facebook open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void supportTabListsQuestionsAndOpensTheirPages() throws Exception {
        rule.misc.questions.add(MiscBackendRule.m("questionTitle", "How to renew?", "answerUrl", "https://help.example/renew"));
        rule.misc.questions.add(MiscBackendRule.m("questionTitle", "Lag?", "answerUrl", "https://help.example/lag"));
        rule.misc.supportMoreUrl = "https://help.example/more";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Press.tap(tabs.getTabAt(1).view);
        // the screen's frames while the pager scrolls to the tab
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(frame);
        }

        RecyclerView list = main.findViewById(R.id.rv_question);
        MiscBackendRule.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(main).clearNextStartedActivities();
        Press.tap(list.getChildAt(1).findViewById(R.id.tv_question_des));
        assertEquals("https://help.example/lag", shadowOf(main).getNextStartedActivity().getStringExtra("urlStr"));

        Press.tap(main, R.id.tv_question_more);
        assertEquals("https://help.example/more", shadowOf(main).getNextStartedActivity().getStringExtra("urlStr"));
        Thread.sleep(600);
        Press.tap(main, R.id.tv_facebook_contract);
        Intent facebook = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/exampleapp", facebook.getDataString());
    }

    @Test
    public void linkOnAnAnswerPageCarriesTheSession() {
        // as the support tab opens a question's answer
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHelper.jumpBrowerOrWebView(host, "https://help.example/lag", "Lag?");
        Activity answer = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = answer.findViewById(R.id.web_content);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://help.example/renew"));
        assertEquals("https://help.example/renew?session=" + rule.session, shadowOf(page).getLastLoadedUrl());
    }
}
