/*
 * Abstract fragment base whose subclasses must report an integer pad preview mode.
 */
package com.android.basecomp.fragment;

import com.android.basecomp.activity.BaseMVPFragment;

public abstract class BaseMainFragment extends BaseMVPFragment {

    public abstract int getPadPreViewMode();
}
