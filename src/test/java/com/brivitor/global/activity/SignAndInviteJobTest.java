package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivitor.global.Press;
import com.brivitor.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Check-in and invitation tabs; mode 2 shows the check-in tab only. */
@RunWith(RobolectricTestRunner.class)
public class SignAndInviteJobTest {

    private Activity open(int mode) {
        return Robolectric.buildActivity(SignAndInviteActivity.class,
                SignAndInviteActivity.createIntent(RuntimeEnvironment.getApplication(), mode)).setup().get();
    }

    @Test
    public void invitationTabShowsTheInvitationPage() {
        Activity activity = open(0);
        View invite = activity.findViewById(R.id.tab_invite);
        assertEquals("Invitation", ((TextView) invite.findViewById(R.id.indicator_text)).getText().toString());
        Press.tap(invite);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(invite.findViewById(R.id.indicator_text).isSelected());
    }

    @Test
    public void checkInOnlyModeHidesTheInvitationTab() {
        Activity activity = open(2);
        assertEquals(View.GONE, activity.findViewById(R.id.tab_invite).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
