// Stand-in for com.ethanhua:skeleton (ViewSkeletonScreen, not served by any registry here): while
// shown, the skeleton layout takes the view's place in its parent; hide puts the view back.
// shimmer and color are accepted; no shimmer animation is drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen {

    private final View actualView;
    private final int layoutId;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.layoutId = builder.layoutId;
    }

    private void show() {
        if (!(actualView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) actualView.getParent();
        int index = parent.indexOfChild(actualView);
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutId, parent, false);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    public void hide() {
        if (skeletonView == null || !(skeletonView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        parent.addView(actualView, index, actualView.getLayoutParams());
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder color(int colorRes) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
