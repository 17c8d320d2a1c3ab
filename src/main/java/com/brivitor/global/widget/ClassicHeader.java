package com.brivitor.global.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brivitor.global.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The pull-to-refresh header of the older list screens: one line of text. */
public class ClassicHeader extends SimpleComponent implements RefreshHeader {

    public ClassicHeader(Context context) {
        super(context, null, 0);
        TextView text = new TextView(context);
        text.setText(R.string.leftout_pull_to_refresh);
        text.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(text, params);
    }
}
