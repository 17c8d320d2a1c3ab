/*
 * Hosts a NetworkSpeedFragment under a "Network Test" title bar and configures it from the launch
 * intent. createIntent stores an int type and a SpeedTestBean. onCreate reads the type, which is 0
 * when absent, and passes setTestParams either a null bean for type 0 or the stored bean for type
 * 1. The fragment is then added.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.brivitor.global.R;
import com.brivitor.global.bean.SpeedTestBean;
import com.brivitor.global.fragment.NetworkSpeedFragment;

public class NetworkSpeedActivity extends BaseActivity {


    private NetworkSpeedFragment speedTester;

    public static Intent createIntent(Context context, int type, SpeedTestBean bean) {

        Intent intent = new Intent(context, NetworkSpeedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        setupTitleBar("Network Test");

        speedTester = new NetworkSpeedFragment();

        if (getIntent() != null) {
            int type = getIntent().getIntExtra("type", 0);
            // Any other type skips setTestParams, but the fragment is still added below.
            switch (type) {
                case 0 :
                    SpeedTestBean emptyBean = null;
                    speedTester.setTestParams(0, emptyBean);
                    break;
                case 1 :
                    SpeedTestBean bean = (SpeedTestBean) getIntent().getSerializableExtra("bean");
                    speedTester.setTestParams(1, bean);
                    break;
                default:
            }
        }

        addFragment(speedTester);

    }

    /**
     * The layout must contain title and back views. The back view simply finishes the activity.
     */
    public void setupTitleBar(String title) {
        ((TextView) this.findViewById(R.id.title)).setText(title);
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSpeedActivity.this.finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Sends a "Page:ConnectTest" screen hit on each resume, but only when BaseActivity
        // supplied a tracker.
        if (tracker != null) {
            tracker.setScreenName("Page:ConnectTest");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
