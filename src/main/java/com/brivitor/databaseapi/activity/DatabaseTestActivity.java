/*
 * Test screen registered at a router path that shows a shake image and a query button. Tapping the
 * image clears isQuery and tapping the button sets it. Both taps dispose mQueryDisposable when one
 * is held. The remaining lifecycle and error overrides have empty bodies.
 */
package com.brivitor.databaseapi.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.databaseapi.R;

import io.reactivex.disposables.Disposable;

@Route(path = "/database_layer/test")
public class DatabaseTestActivity extends BaseMVPActivity {
    View shakeImageView;
    private String TAG = "database_log";
    private boolean isQuery = true;
    /**
     * Holds the current query subscription so either tap can cancel it; it may be null, hence the
     * checks before dispose.
     */
    private Disposable mQueryDisposable;


    @Override
    public int getContentLayoutId() {
        return R.layout.databaseapi_activity_database_test;
    }

    @Override
    public void initView() {
        shakeImageView = findViewById(R.id.imv_shake);
        shakeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before disposing, so the flag already reads false while the subscription
                // is torn down.
                isQuery = false;
                if (mQueryDisposable!=null){
                    mQueryDisposable.dispose();
                }
            }
        });
        findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
    }

    public void query(){
        // Set before disposing, so the flag reads true even when no subscription was held.
        isQuery = true;
        if (mQueryDisposable!=null){
            mQueryDisposable.dispose();
        }
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }



    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int errorCode, String erromsg) {

    }

    @Override
    public void onRequestFail(int errorCode, String erromsg) {

    }
}
