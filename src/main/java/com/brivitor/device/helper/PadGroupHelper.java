/*
 * Shows a focusable dropdown popup listing device groups under an anchor view, and dims the anchor
 * while the popup is open. One static field holds the popup most recently created, so dismiss()
 * can close it from anywhere without a reference. Each showPadGroup call builds a new popup and
 * overwrites that field. The dismiss listener restores the anchor's alpha. It clears the field
 * only if the field still points at its own popup, so closing an older popup never wipes a newer
 * one's reference.
 */
package com.brivitor.device.helper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupPopAdapter;
import com.brivitor.device.manager.PadLayoutManager;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupHelper {

    /**
     * The popup most recently created by showPadGroup. It is set back to null when that popup is
     * dismissed, or when the activity is already finishing.
     */
    private static PopupWindow mPadGroupPopWin;
    private static String TAG = "PadGroupHelper";

    public static void showPadGroup(Activity activity, final View baseLineView, List<PadGroupBean.GroupListBean> list,
                                    PadGroupPopAdapter.OnPadGroupListener listener, int SPAN_TOTAL) {
        mPadGroupPopWin = new PopupWindow(activity);
        // A final local copy lets the dismiss listener later compare its own popup against
        // whatever the static field holds by then.
        final PopupWindow popWin = mPadGroupPopWin;
        //设置宽度
        mPadGroupPopWin.setWidth(UIUtils.dip2px(activity, 160));//气泡宽度
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pad_group_pop_layout, null);
        mPadGroupPopWin.setContentView(contentView);
        // The width becomes WRAP_CONTENT here, so the inflated content decides how wide the popup
        // is.
        mPadGroupPopWin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPadGroupPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //背景,这个属性很重要，这样我们才可以使用back退出
        mPadGroupPopWin.setBackgroundDrawable(new ColorDrawable(0x0000));
        //获取焦点
        mPadGroupPopWin.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_pad_group);

        PadGroupPopAdapter adapter = new PadGroupPopAdapter(activity, list, R.layout.pad_group_pop_item,
                new MultiTypeSupport<PadGroupBean.GroupListBean>() {
                    @Override
                    public int getLayoutId(PadGroupBean.GroupListBean padEntity, int position) {
                        // Group entries pick their row layout by type. For example, type 17
                        // (PRE_LAYOUT_MODEL) gets the manager row and type 51 (THREE_LAYOUT_MODEL)
                        // gets the all-devices row. Any other type, such as 34, gets the plain
                        // group row.
                        if (padEntity.getType() == PadLayoutManager.PRE_LAYOUT_MODEL) {
                            return R.layout.pad_group_manager_pop_item;
                        } else if (padEntity.getType() == PadLayoutManager.THREE_LAYOUT_MODEL) {
                            return R.layout.device_group_all_pop_item;
                        }
                        return R.layout.pad_group_pop_item;
                    }
                }, SPAN_TOTAL);

        adapter.setListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The anchor is drawn at 70% opacity while the popup is up. onDismiss puts it back to
        // full.
        baseLineView.setAlpha(0.7f);
        LoggUtils.i(TAG, "设备分组：" + list.size());
        mPadGroupPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                baseLineView.setAlpha(1.0f);
                // Identity check: if a later showPadGroup call has already replaced the field,
                // dismissing this older popup leaves the newer reference untouched.
                if (mPadGroupPopWin == popWin) {
                    mPadGroupPopWin = null;
                }
            }
        });


        // When the activity is finishing, the popup is never shown and the field is cleared, so
        // dismiss() has nothing to close.
        if (activity.isFinishing()) {//如果当前的Activity销毁或者是销毁中，不显示PopWindown
            mPadGroupPopWin = null;
            return;
        }
        // Opens just below the anchor, shifted 8dp to the right.
        mPadGroupPopWin.showAsDropDown(baseLineView, UIUtils.dip2px(activity, 8), 0);
    }

    /**
     * Closes the current popup if there is one, and swallows any exception the dismiss throws. The
     * field itself is cleared by the popup's dismiss listener, not here.
     */
    public static void dismiss() {
        if (mPadGroupPopWin != null) {
            try {
                mPadGroupPopWin.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
