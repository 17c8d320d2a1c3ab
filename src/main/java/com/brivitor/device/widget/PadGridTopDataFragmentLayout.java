/*
 * Binds one device record and its display-mode settings to a header strip drawn over a grid cell.
 * It hides the strip when the record, the mode or the device code is missing; otherwise it fills
 * the name text, the IDC text and the grade icon. View references are looked up once in
 * onFinishInflate, so setPadGradle relies on inflation having finished. The mode picks the mask
 * background and a dp height, which is taller when the mode is vertical. The status picks between
 * the normal and pre-maintenance sub-layouts and decides whether the settings icon shows.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.deviceapi.helper.PadDataSetManager;

public class PadGridTopDataFragmentLayout extends FrameLayout {
    private static final String TAG="PadGridTopDataFragmentLayout";
    /**
     * Shows the device alias, or the device code when the alias is empty.
     */
    TextView nickNameTv;
    /**
     * May be absent from the inflated layout, so setPadGradle null-checks it before writing the
     * IDC text.
     */
    TextView idcCodeTv;
    /**
     * PadDataSetManager.getPadIcon chooses its image from the device's grade and classify strings.
     */
    ImageView mVIPIconImv;
    private ViewGroup mPadNormalLayout;
    private ViewGroup mPadPreMaintainLayout;
    /**
     * Background layer whose drawable depends on the display mode and on whether the status is
     * PREMAINTAIN.
     */
    private View mMask;
    /**
     * Optional settings icon, null-checked before use; hidden only for EXPIRED status.
     */
    private ImageView funSetImv;

    public PadGridTopDataFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public PadGridTopDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadGridTopDataFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nickNameTv = findViewById(R.id.pad_name_tv);
        idcCodeTv = findViewById(R.id.idc_code);
        mVIPIconImv = findViewById(R.id.icon_pad_grade_imv);
        mMask = findViewById(R.id.layer_top_mask);
        mPadNormalLayout = findViewById(R.id.layout_pad_normal);
        mPadPreMaintainLayout = findViewById(R.id.layout_pre_maintain);
        funSetImv = findViewById(R.id.fun_set_imv);
    }

    /**
     * 设备分组头部
     */
    public void setPadGradle(PadEntity padEntity, PadDisplayModeEntity displayModeEntity, PadStatus padStatus) {


        // Each early return hides the whole strip rather than leaving text from an earlier bind on
        // screen. A device code is required because it is the fallback for the name.
        if (padEntity == null) {
            setVisibility(GONE);
            return;
        }
        if (displayModeEntity == null) {
            setVisibility(GONE);
            return;
        }
        if (StringUtil.isEmpty(padEntity.getPadCode())) {
            setVisibility(GONE);
            return;
        }

        // Reset to VISIBLE because an earlier call may have left the strip GONE.
        setVisibility(VISIBLE);
        //设备数据列表分组数据显示拦截
        LoggUtils.i("pad_data_log","设备数据显示啦！");


        if (padEntity == null) {
            setVisibility(GONE);
            return;
        }

        int mode = displayModeEntity.getMode();
        int columns = displayModeEntity.getColumns();
        boolean vertical = displayModeEntity.getVertical();
        String padNameStr = null;
        //设备别名
        padNameStr = padEntity.getPadName();
        //idc码
        String idc = PadDataSetManager.getIdcData(padEntity);

        // Falls back to the device code, which the check above already found non-empty.
        if (StringUtil.isEmpty(padNameStr)) {
            padNameStr = padEntity.getPadCode();
        }
        nickNameTv.setText(padNameStr + "");

        if (null != idcCodeTv) {
            idcCodeTv.setText(idc);
        }

        String padClassify = padEntity.getPadClassify();
        String padGrade = padEntity.getPadGrade();
        PadDataSetManager.getPadIcon(mVIPIconImv, padGrade, padClassify);
        // The branches below rewrite only the height of the current layout parameters and pass
        // them back through setLayoutParams, which requests a new layout. A mode other than 1, 2
        // or 3 changes neither the height nor the mask, so whatever the previous bind set stays in
        // place.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Modes 2 and 3 share the same pair of mask drawables and differ only in height. Here a
        // horizontal strip is 20dp and a vertical one 30dp, each passed through UIUtils.dip2px.
        if (mode == 2) {
            if (padStatus != null) {
                if (padStatus == PadStatus.PREMAINTAIN) {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_pre_main_status_top_bg));
                } else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
                }
            } else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
            }
            if (!vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 20);
            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 30);
            }

            setLayoutParams(layoutParams);


        } else if (mode == 3) {

            if (padStatus != null) {
                if (padStatus == PadStatus.PREMAINTAIN) {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_pre_main_status_top_bg));
                } else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
                }
            } else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_status_top_bg));
            }

            if (!vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 14);
            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 24);
            }

            setLayoutParams(layoutParams);


        } else if (mode == 1) {
            if (padStatus != null) {
                if (padStatus == PadStatus.PREMAINTAIN) {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_side_pre_main_status_top_bg));
                } else {
                    mMask.setBackground(getResources().getDrawable(R.drawable.device_silde_status_top_bg));
                }
            } else {
                mMask.setBackground(getResources().getDrawable(R.drawable.device_silde_status_top_bg));
            }

            if (!vertical) {
                layoutParams.height = UIUtils.dip2px(getContext(), 34);
            } else {
                layoutParams.height = UIUtils.dip2px(getContext(), 50);
            }
            setLayoutParams(layoutParams);

        }

        // Exactly one of the two sub-layouts is visible afterwards. A null status is handled like
        // any non-PREMAINTAIN status and shows the normal layout.
        if (padStatus != null) {

            if (padStatus == PadStatus.PREMAINTAIN) {
                mPadNormalLayout.setVisibility(GONE);
                mPadPreMaintainLayout.setVisibility(VISIBLE);

            } else {
                mPadNormalLayout.setVisibility(VISIBLE);
                mPadPreMaintainLayout.setVisibility(GONE);
            }

        } else {
            mPadNormalLayout.setVisibility(VISIBLE);
            mPadPreMaintainLayout.setVisibility(GONE);
        }

        // A null status counts as not expired, so the icon is shown.
        if (funSetImv != null) {
            if (PadStatus.EXPIRED == padStatus) {
                //已过期不需要显示设置图标
                funSetImv.setVisibility(GONE);
            } else {
                funSetImv.setVisibility(VISIBLE);
            }
        }

    }


}
