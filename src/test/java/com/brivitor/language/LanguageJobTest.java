package com.brivitor.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.databaseapi.dao.BaseDatabase;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.language.activity.LanguageActivity;
import com.brivitor.message.MiscBackendRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Job 10.4: choosing a language stores it, switches the locale and reopens the pages from the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LanguageJobTest {

    @Test
    public void choosingLanguageAppliesItAndReopensMain() throws Exception {
        Locale before = Locale.getDefault();
        try {
            saved(lang("en", "US", true), lang("zh", "TW", false));
            LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            RecyclerView rv = activity.findViewById(R.id.language_rv);
            MiscBackendRule.await(() -> rv.getAdapter().getItemCount() == 2);
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 1000);

            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("zh_TW", SPCacheManager.getInstance().get("language_key", ""));
            assertEquals(Locale.TAIWAN, Locale.getDefault());
            List<String> opened = new ArrayList<>();
            boolean mainClearsTask = false;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getShortClassName());
                if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    mainClearsTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                }
            }
            assertTrue(opened.toString(), opened.contains(".activity.MainActivity") || opened.contains("com.brivitor.global.activity.MainActivity"));
            assertTrue(mainClearsTask);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void choosingCurrentLanguageDoesNothing() throws Exception {
        saved(lang("en", "US", true));
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.language_rv);
        MiscBackendRule.await(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Stores just these languages (the database outlives a test: earlier starts saved the full list). */
    private static void saved(LangEntity... langs) throws Exception {
        BaseDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM LangEntity");
        LanguageDataManager.getInstance().saveLangs(RuntimeEnvironment.getApplication(), Arrays.asList(langs), null);
        MiscBackendRule.await(() -> LanguageDataManager.getInstance().getDao(RuntimeEnvironment.getApplication())
                .getLangEntitys().blockingGet().size() == langs.length);
    }

    private static LangEntity lang(String code, String country, boolean local) {
        LangEntity e = new LangEntity();
        e.setLangCode(code);
        e.setCountryCode(country);
        e.setLocalSet(local);
        return e;
    }
}
