/*
 * Frame layout that, after inflation, exposes its child with id play_view as a FrameLayout for
 * callers to add content to.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.device.R;

public class PayGuidPlayControllerLayout extends FrameLayout {
    public static final String TAG = "PayGuidPlayControllerLayout";

    private FrameLayout playViewLayout;

    public PayGuidPlayControllerLayout(@NonNull Context context) {
        super(context);
    }

    public PayGuidPlayControllerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayGuidPlayControllerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast requires play_view to be a FrameLayout; the field is null if the id is missing.
        playViewLayout = (FrameLayout) findViewById(R.id.play_view);
    }

    /**
     * Returns null when called before onFinishInflate.
     */
    public FrameLayout getPlayViewLayout() {
        return playViewLayout;
    }
}
