/*
 * Base activity that lays skeleton placeholder screens over a plain View or a RecyclerView while
 * content loads. It holds one skeleton per kind in a field. Showing again first hides the previous
 * one of that kind, and hiding reports the kind to the onSkeletonHideo hook. It also stores a
 * screen-auto flag with a getter and setter.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brivitor.global.R;

import brivitor.netlibrary.base.BaseActivity;

public abstract class BaseFirebaseActivity extends BaseActivity {

    /**
     * Defaults to true and is only read and written through the accessors here.
     */
    private boolean isScreenAuto = true;
    private boolean isHomeStillLive = false;

    /**
     * 骨架屏
     */
    ViewSkeletonScreen viewSkeletonScreenView;
    RecyclerViewSkeletonScreen viewSkeletonScreenRec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isScreenAuto() {
        return isScreenAuto;
    }

    public void setScreenAuto(boolean screenAuto) {
        isScreenAuto = screenAuto;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @param layoutView  你的立即显示骨架屏的view，也就是你的内容试图
     * @param layoutResID 你的模板骨架屏(一般是你的item布局)
     * @param isShimmer   是否显示flash 动画
     */
    public void showLoadingBySkeleton(View layoutView, int layoutResID, boolean isShimmer) {
        // The earlier placeholder is hidden before the field is replaced, so it does not stay over
        // the view once its reference is lost.
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
        }
        viewSkeletonScreenView = Skeleton.bind(layoutView)
                .shimmer(isShimmer)
                .color(R.color.shem_load_light)
                .load(layoutResID)
                .show();
    }

    public void loadingBySkeletonHide(View layoutView) {
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
            // The hook runs only when a skeleton was shown. The field is not cleared, so a
            // repeated call hides it again and calls the hook again.
            onSkeletonHideo(2);
        }
    }


    public void showLoadingBySkeleton(RecyclerView layoutView, int layoutResID, boolean isShimmer) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        // Wraps the RecyclerView's current adapter and shows ten placeholder rows of layoutResID
        // until it is hidden.
        viewSkeletonScreenRec = Skeleton.bind(layoutView)
                .adapter(layoutView.getAdapter())//这里必须是adapter
                .count(10)
                .color(R.color.shem_load_light)
                .shimmer(isShimmer)
                .load(layoutResID)
                .show();
    }

    /**
     * Same as the overload above, but the caller chooses the number of placeholder rows.
     */
    public void showLoadingBySkeleton(RecyclerView layoutView, int layoutResID, int item, boolean isShimmer) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        viewSkeletonScreenRec = Skeleton.bind(layoutView)
                .adapter(layoutView.getAdapter())//这里必须是adapter
                .count(item)
                .color(R.color.shem_load_light)
                .shimmer(isShimmer)
                .load(layoutResID)
                .show();
    }

    public void loadingBySkeletonHide(RecyclerView layoutView) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
            // Type 1 tells the hook the RecyclerView skeleton was hidden; same rule on repeated
            // calls as the View version.
            onSkeletonHideo(1);
        }
    }

    /**
     * Called after a skeleton screen is hidden: 1 for a RecyclerView, 2 for a plain View.
     */
    public void onSkeletonHideo(int type) {
    }

}
