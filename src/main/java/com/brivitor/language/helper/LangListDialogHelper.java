/*
 * Shows the locally stored languages in a bottom dialog and passes a tap to LangSelectorManager
 * with a caller-supplied LangOrderPathBean. show() saves its arguments, opens the dialog at once
 * with an empty list, then starts the language query, whose results are appended to the dialog's
 * adapter. Each showLangsDialog call dismisses any previous dialog and builds a new adapter. A
 * query result is applied only if the adapter it was started for is still the current one.
 */
package com.brivitor.language.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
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

public class LangListDialogHelper {

    public static final String TAG = "LangListDialogHelper";
    private RecyclerView langRv;
    private LanguageAdapter languageAdapter;
    private LinearLayoutManager layoutManager;
    private CommonDialog langDialog;
    private LangOrderPathBean langOrderPathBean;
    private String pageUrl;

    public LangListDialogHelper() {
    }

    public void show(Activity context, String pageUrl, LangOrderPathBean langOrderPathBean) {
        this.pageUrl =  pageUrl;
        this.langOrderPathBean = langOrderPathBean;
        showLangsDialog(context,new ArrayList<>());
        getLangData(context);
    }

    public void showLangsDialog(Activity context, List<LangEntity> entities) {

        // Closing the previous dialog first keeps at most one dialog open per helper instance.
        dimiss();
        langDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.lang_list_dialog)
                .setFullWidth()
                .setBottom()
                .setCancelable(true).show();

        languageAdapter = new LanguageAdapter(
                context, entities,
                R.layout.setting_language_item, new LanguageAdapter.OnLanguageListener() {
            @Override
            public void onLangClick(LangEntity entity, int position) {
                // The dialog closes before the switch starts; languageAdapter is still set, so
                // getDatas() returns the entries that were shown.
                dimiss();
                LangSelectorManager.getInstance().onLangChooseAction(context, languageAdapter.getDatas(), entity,langOrderPathBean,null);
            }
        });
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        langRv = langDialog.findViewById(R.id.language_rv);
        langRv.setLayoutManager(layoutManager);
        langRv.setAdapter(languageAdapter);
    }

    public void getLangData(Context context) {
        // Captured so a late result can be matched to the dialog that asked for it. For example,
        // if show() is called twice and the first query answers after the second dialog exists,
        // requestAdapter is the first adapter, the comparison fails, and those entries are not
        // added to the new list.
        final LanguageAdapter requestAdapter = languageAdapter;
        LanguageDataManager.getInstance().getLangLocals(context, new OnLanguageListener() {
            @Override
            public void onQuerys(List<LangEntity> langEntitys) {
                if (requestAdapter == languageAdapter) {
                    addLanguage(langEntitys);
                }
            }

            @Override
            public void onUpdate(List<LangEntity> localLangs) {
            }

            @Override
            public void onUpdateLang() {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onFail(int code) {
                LoggerDebug.i("本地语言3："+ Thread.currentThread().getName());
            }
        });
    }

    public void addLanguage(List<LangEntity> langEntities) {
        // Also guards against an adapter not yet built; null or empty results are ignored.
        if (languageAdapter != null && langEntities != null && langEntities.size() > 0) {
            languageAdapter.addDataNotifyPosition(langEntities);
        }
    }

    public void dimiss(){
        // The field is read once into a local. It is cleared only after dismiss succeeds; if
        // dismiss throws, the error is logged and the old reference remains until the next dialog
        // replaces it.
        Dialog langDialog = this.langDialog;
        if(langDialog != null){
            try{
              langDialog.dismiss();
              this.langDialog = null;
            }catch (Throwable e){
                LoggerDebug.i(TAG,e.toString());
            }
        }
    }

}
