package com.brivitor.device.fragment;

import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key new phone page of PadCommonFunctionOperatorActivity (operator 1). It holds the pads the
 * page works on: the pad it was opened with, then the pads chosen on the pad chooser.
 */
public class OneNewPadFuntionFragment extends BasePadFunctionFragment {
    private final List<ChoosePadEntity> mPads = new ArrayList<>();

    public static OneNewPadFuntionFragment newInstance(ChoosePadEntity singlePad) {
        OneNewPadFuntionFragment fragment = new OneNewPadFuntionFragment();
        if (singlePad != null) {
            fragment.mPads.add(singlePad);
        }
        return fragment;
    }

    @Override
    public void onChoosePadBack(List<ChoosePadEntity> list) {
        mPads.clear();
        mPads.addAll(list);
    }
}
