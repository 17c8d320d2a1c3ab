/*
 * Lists the locally stored languages vertically and starts a language switch when the user taps
 * one that is not already set. initView sets the status bar colour, builds a back-button title bar
 * and finds the RecyclerView, then init() attaches an adapter over an initially empty list.
 * loadDataforMvp queries the language store, and its onQuerys callback appends the results to that
 * adapter. A tap hands the adapter's entries, the tapped entry and a LangOrderPathBean to
 * LangSelectorManager.
 */
package com.brivitor.language.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;
import com.brivitor.language.R;
import com.brivitor.language.adapter.LanguageAdapter;
import com.brivitor.language.bean.LangOrderPathBean;
import com.brivitor.language.manager.LangSelectorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This route path is repeated as the first argument of LangOrderPathBean in langAction, so the two
 * strings should change together.
 */
@Route(path = "/language_layer/language_list")
public class LanguageActivity extends BaseMVPActivity {

    private DefaultNavigationBar mToolBar;
    private RecyclerView langRv;
    private ViewGroup mContentLayout;
    private LanguageAdapter languageAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Given to the adapter at construction; loaded languages are added through
     * languageAdapter.addDataNotifyPosition rather than to this field.
     */
    private List<LangEntity> langEntities = new ArrayList<>();

    @Override
    public void loadDataforMvp() {
        LanguageDataManager.getInstance().getLangLocals(this, new OnLanguageListener(){

            @Override
            public void onUpdateLang() {
            }

            @Override
            public void onQuerys(List<LangEntity> langEntitys) {
                addLanguage(langEntitys);
            }

            @Override
            public void onUpdate(List<LangEntity> localLangs) {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onFail(int code) {
                // Only the thread name is logged; the failure code is not recorded and the list
                // stays as it was.
                LoggerDebug.i("本地语言3："+ Thread.currentThread().getName());
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.setting_activity_language;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_language))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();
        langRv = findViewById(R.id.language_rv);
        // init() uses langRv, so it must run after the findViewById above.
        init();
    }

    @Override
    public void initData() {

    }

    public void init(){
        languageAdapter = new LanguageAdapter(
                this, langEntities, R.layout.setting_language_item, new LanguageAdapter.OnLanguageListener() {
            @Override
            public void onLangClick(LangEntity entity, int position) {
                langAction(entity);
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        langRv.setLayoutManager(layoutManager);
        langRv.setAdapter(languageAdapter);
    }

    public void addLanguage(List<LangEntity> langEntities) {
        // The parameter shadows the field of the same name, and null or empty results are ignored.
        // languageAdapter is used without a null check, so this must only run after init().
        if (langEntities != null && langEntities.size() > 0) {
            languageAdapter.addDataNotifyPosition(langEntities);
        }
    }

    public void langAction(LangEntity entity) {
        // Tapping the language that is already set does nothing.
        if (!entity.isLocalSet()) {
            // The arrays line up by index: index 0 pairs MainActivity with /app/main and index 1
            // pairs SettingActivity with /setting/center.
            String activityClzNames[] = new String[]{"MainActivity", "SettingActivity"};
            String pageUrls[] = new String[]{"/app/main", "/setting/center"};
            LangSelectorManager.getInstance().onLangChooseAction(this, languageAdapter.getDatas(), entity, new LangOrderPathBean("/language_layer/language_list", activityClzNames, pageUrls),null);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
