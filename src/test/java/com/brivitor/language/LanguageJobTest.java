package com.brivitor.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.databaseapi.dao.BaseDatabase;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.language.activity.LanguageActivity;
import com.brivitor.message.MiscBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Choosing a language stores it, switches the locale and reopens the pages from the main page. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /** Opens the language list the way LangSelectorManager does: its route. */
    private static LanguageActivity open() {
        ARouter.getInstance().build("/language_layer/language_list").navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void choosingLanguageAppliesItAndReopensMain() throws Exception {
        Locale before = Locale.getDefault();
        try {
            saved(lang("en", "US", true), lang("zh", "TW", false));
            LanguageActivity activity = open();
            RecyclerView rv = activity.findViewById(R.id.language_rv);
            MiscBackendRule.await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);

            Press.tap(rv.findViewHolderForAdapterPosition(1).itemView);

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
        LanguageActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.language_rv);
        MiscBackendRule.await(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        Press.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Stores just these languages (the database outlives a test: earlier starts saved the full list). */
    private static void saved(LangEntity... langs) throws Exception {
        // the start saves the full list on a worker thread: store ours again until that save has landed before it
        for (int i = 0; i < 20; i++) {
            BaseDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM LangEntity");
            LanguageDataManager.getInstance().saveLangs(RuntimeEnvironment.getApplication(), Arrays.asList(langs), null);
            MiscBackendRule.await(() -> LanguageDataManager.getInstance().getDao(RuntimeEnvironment.getApplication())
                    .getLangEntitys().blockingGet().size() >= langs.length);
            Thread.sleep(250);
            if (LanguageDataManager.getInstance().getDao(RuntimeEnvironment.getApplication()).getLangEntitys().blockingGet().size() == langs.length) {
                return;
            }
        }
    }

    private static LangEntity lang(String code, String country, boolean local) {
        LangEntity e = new LangEntity();
        e.setLangCode(code);
        e.setCountryCode(country);
        e.setLocalSet(local);
        return e;
    }
}
