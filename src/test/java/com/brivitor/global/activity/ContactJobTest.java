package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "contact us" opens the Facebook page, the LINE account and the live chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void facebookAndLineOpenTheirPages() throws Exception {
        Activity contact = Robolectric.buildActivity(ContactActivity.class,
                ContactActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        Press.tap(contact, R.id.layout_facebook_chat);
        assertEquals("https://www.facebook.com/example-page", shadowOf(contact).getNextStartedActivity().getDataString());
        Thread.sleep(600);
        Press.tap(contact, R.id.layout_line_chat);
        assertEquals("https://line.me/ti/p/exampleId", shadowOf(contact).getNextStartedActivity().getDataString());
        Thread.sleep(600);
        Press.tap(contact, R.id.layout_zank_chat);
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(ZopimChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
