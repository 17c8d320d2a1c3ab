package com.brivitor.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.agreement.manager.PrivateGrantManager;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.message.MiscBackendRule;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The privacy consent dialog shows until the user agrees; a refusal keeps asking. */
@RunWith(RobolectricTestRunner.class)
public class PrivateGrantJobTest {
    @Rule(order = 0)
    public FreshProcess fresh = new FreshProcess();
    @Rule(order = 1)
    public MiscBackendRule rule = new MiscBackendRule();
    private final List<Boolean> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        SPCacheManager.getInstance().putBoolean("private_grant", false);
        // the consent is asked on the start screen
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void agreeIsKeptAndDialogNotShownAgain() {
        assertTrue(PrivateGrantManager.getInstance().check(activity, listener()));
        click(R.id.tv_agree);
        assertEquals(true, answers.get(0));
        assertFalse(PrivateGrantManager.getInstance().check(activity, listener()));
    }

    @Test
    public void disagreeAsksAgain() {
        PrivateGrantManager.getInstance().check(activity, listener());
        click(R.id.tv_disagree);
        assertEquals(false, answers.get(0));
        assertTrue(PrivateGrantManager.getInstance().check(activity, listener()));
    }

    private void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Press.tap(dialog, id);
    }

    private PrivateGrantManager.OnGrantResultListener listener() {
        return new PrivateGrantManager.OnGrantResultListener() {
            @Override
            public void onAgree(boolean isAgree) {
                answers.add(isAgree);
            }

            @Override
            public void onUrlClick(String text, String url) {
            }
        };
    }
}
