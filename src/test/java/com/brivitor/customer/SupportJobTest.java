package com.brivitor.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.customer.fragment.CustomerCenterFragment;
import com.brivitor.message.MiscBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9.2: the support tab lists the server's questions; "more help" opens the server's help page. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void listsQuestionsAndOpensTheMoreHelpPage() throws Exception {
        rule.misc.questions.add(MiscBackendRule.m("questionTitle", "How to renew?", "answerUrl", "https://help.example/renew"));
        rule.misc.questions.add(MiscBackendRule.m("questionTitle", "Lag?", "answerUrl", "https://help.example/lag"));
        rule.misc.supportMoreUrl = "https://help.example/more";
        AppConstant.H5_JUMP_TYPE = "WEBVIEW";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomerCenterFragment fragment = new CustomerCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_question);
        MiscBackendRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        fragment.getView().findViewById(R.id.tv_question_more).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("https://help.example/more", web.getStringExtra("urlStr"));
    }
}
