package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.brivitor.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9.3: "contact us" opens the Facebook page, in the Facebook app when it is installed. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {

    private String facebookTarget() {
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.layout_facebook_chat).performClick();
        return shadowOf(contact).getNextStartedActivity().getDataString();
    }

    @Test
    public void facebookPageOpensInTheBrowser() {
        assertEquals("https://www.facebook.com/example-page", facebookTarget());
    }

    @Test
    public void facebookPageOpensInTheFacebookAppWhenInstalled() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/example-page", facebookTarget());
    }
}
