/*
 * Routable fragment that shows a multi-state layout (loading, network error, empty, success) and,
 * once its data step runs, sits in the empty state. initView builds the layout's builder with an
 * empty-state image and a refresh click target. Each show method then switches the layout, and
 * does nothing if the layout has not been looked up yet.
 */
package com.android.basecomp.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;
import com.android.baselibrary.state.MultipleStateLayout;

@Route(path = "/basecomp_layer/page_status_ui")
public class PageStatusUIFragment extends BaseStatusFragment {

    private MultipleStateLayout multipleStateLayout;
    private MultipleStateLayout.Builder mMultiStatusBuilder;

    @Override
    public int getLayoutID() {
        return R.layout.basecomp_fragment_discover_content;
    }

    @Override
    public void initView() {
        setStatus();
    }


    /**
     * Must run after the view exists, since it looks up layout_status. Until then
     * multipleStateLayout is null and the show methods have no effect.
     */
    public void setStatus() {
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        mMultiStatusBuilder = new MultipleStateLayout.Builder(getContext());
        mMultiStatusBuilder.setImage(R.id.empty_image, R.drawable.order_history_empty)
                .setClick(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The refresh click only calls isFastClick and starts no reload here.
                        isFastClick();
                    }
                });
        multipleStateLayout.setBuilder(mMultiStatusBuilder);
    }


    @Override
    protected void loadDataMVP() {
        showEmpty();
    }

    @Override
    public void shownLoading() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showLoading();
        }
    }

    @Override
    public void showNetworkError() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showNetworkError();
        }
    }

    @Override
    public void showSuccess() {
        // Skips the switch when the layout already reports success.
        if (multipleStateLayout != null && !multipleStateLayout.isSuccess()) {
            multipleStateLayout.showSuccess();
        }
    }

    @Override
    public void showEmpty() {
        if (multipleStateLayout != null) {
            multipleStateLayout.showEmpty();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
