package com.android.basecomp.navigationbar;

import android.content.Context;
import android.view.ViewGroup;

import com.android.basecomp.widget.navigationbar.AbsNavigationBar;

/**
 * The title bar of the screens: a layout with a back button, title and right-hand actions.
 */
public class DefaultNavigationBar extends AbsNavigationBar {

    private DefaultNavigationBar(Builder.Params params) {
        super(params);
    }

    public static class Builder extends AbsNavigationBar.Builder<Builder> {

        public Builder(Context context, int layoutId, ViewGroup parent) {
            super(context, layoutId, parent);
        }

        @Override
        public DefaultNavigationBar create() {
            return new DefaultNavigationBar(P);
        }
    }
}
