/*
 * Abstract holder of a content View and a ViewStub, with no methods.
 */
package com.android.baselibrary.state;

import android.view.View;
import android.view.ViewStub;

public abstract class AbsViewStubLayout {
    private View mContentView;
    private ViewStub mLayoutVs;
}
