package com.brivitor.device.fragment;

import androidx.fragment.app.Fragment;

import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

/**
 * Base for the function pages of PadCommonFunctionOperatorActivity, which passes them the pads
 * chosen on the pad chooser.
 */
public abstract class BasePadFunctionFragment extends Fragment {

    public abstract void onChoosePadBack(List<ChoosePadEntity> list);
}
