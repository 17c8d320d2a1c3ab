package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks for the trial device check: a yes or no, a result code, or a failure with code.
 */
public interface FreePadView extends BaseView {

    /**
     * 是否可体验新设备
     * @param b
     */
    void onCheckPadProbation(boolean b);

    /**
     * 是否可体验新设备
     * @param code
     */
    void onCheckPadProbation(int code);

    /**
     * 是否可体验新设备
     * @param code
     * @param currentTag
     */
    void onCheckPadProbationFail(int code, String currentTag);
}
