package com.brivitor.language.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.language.R;

import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers, each shown in its own language ("zh"/"TW" as 中文 (台灣)), the one
 * set now marked; a tap reports the row.
 */
public class LanguageAdapter extends CommonRecyclerAdapter<LangEntity> {

    private final OnLanguageListener onLanguageListener;

    public LanguageAdapter(Context context, List<LangEntity> datas, int layoutId, OnLanguageListener onLanguageListener) {
        super(context, datas, layoutId);
        this.onLanguageListener = onLanguageListener;
    }

    @Override
    public void convert(ViewHolder holder, final LangEntity entity, final int pos) {
        Locale locale = new Locale(entity.getLangCode(), entity.getCountryCode());
        holder.setText(R.id.tv_language_name, locale.getDisplayName(locale));
        holder.setViewVisibility(R.id.iv_language_check, entity.isLocalSet() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLanguageListener != null) {
                    onLanguageListener.onLangClick(entity, pos);
                }
            }
        });
    }

    public interface OnLanguageListener {
        void onLangClick(LangEntity entity, int position);
    }
}
