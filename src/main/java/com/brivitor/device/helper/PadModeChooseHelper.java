/*
 * Shows a bottom-sheet dialog with display modes from the app database in a two-column grid, and
 * reports the one the user taps. onPadModeChooseUI opens the dialog and calls queryPadModes; the
 * query's list callback fills the grid through setPadModeAdapter, and a tap dismisses the dialog
 * before the caller's listener runs. A single static field holds the dialog currently shown, so
 * each new call first dismisses the previous dialog, and a cancel, a dismissal or a pick clears
 * the field.
 */
package com.brivitor.device.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadModeChooseAdapter;

import java.util.List;

public class PadModeChooseHelper {

    /**
     * The dialog currently shown, or null; shared by all callers.
     */
    private static CommonDialog dialog;

    public static void onPadModeChooseUI(Context context, OnPadModeChooseListener onPadModeChooseListener) {
        // Closes any earlier dialog so two never stack.
        dismss();

        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.device_dialog_pad_mode_choose)
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismss();
                    }
                })
                .setCancelable(true)
                .setDefaultBottomAnimation(true)
                .setFullWidth()
                .setBottom()
                .show();
        // Clears the field only when the cancelled dialog is still the current one, so a late
        // cancel of an old dialog cannot drop a newer one.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface canceled) {
                if (PadModeChooseHelper.dialog == canceled) {
                    PadModeChooseHelper.dialog = null;
                }
            }
        });
        RecyclerView view = (RecyclerView) dialog.getView(R.id.pad_mode_rv);
        queryPadModes(context, view, onPadModeChooseListener);
    }

    public static void queryPadModes(Context context, RecyclerView recyclerView, OnPadModeChooseListener onPadModeChooseListener) {
        // Only the list result is used; the other callbacks, failure included, do nothing, which
        // leaves the dialog open with an empty grid.
        AppDatabaseManager.getInstance().getPadModes(context, new OnPadModeDatabaseListener() {
            @Override
            public void onQuerys(List<PadDisplayModeEntity> padDisplayModeEntities) {
                setPadModeAdapter(context, recyclerView, padDisplayModeEntities, onPadModeChooseListener);
            }

            @Override
            public void onQuerys(PadDisplayModeEntity padDisplayModeEntity) {

            }

            @Override
            public void onUpdate(List<PadDisplayModeEntity> padDisplayModeEntities) {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int msgCode) {

            }
        });
    }

    public static void setPadModeAdapter(Context context, RecyclerView recyclerView, List<PadDisplayModeEntity> padDisplayModeEntities, OnPadModeChooseListener onPadModeChooseListener) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        // The dialog is closed before the caller is told, so the caller may open another one right
        // away.
        PadModeChooseAdapter qqGroupListAdapter = new PadModeChooseAdapter(context, padDisplayModeEntities, R.layout.device_item_pad_mode, new PadModeChooseAdapter.OnPadModeListener() {
            @Override
            public void onPadModeClick(PadDisplayModeEntity padDisplayModeEntity, int position) {
                dismss();

                if (onPadModeChooseListener != null) {
                    onPadModeChooseListener.onPadModeClick(padDisplayModeEntity);
                }
            }
        });

        // Zero durations make item add, change, move and remove updates appear without animation.
        recyclerView.getItemAnimator().setAddDuration(0);

        recyclerView.getItemAnimator().setChangeDuration(0);

        recyclerView.getItemAnimator().setMoveDuration(0);

        recyclerView.getItemAnimator().setRemoveDuration(0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, R.drawable.res_pad_mode_item_divider));
        recyclerView.setAdapter(qqGroupListAdapter);
    }

    /**
     * The field is cleared only when dismiss returns normally. If dismiss throws, the error is
     * logged and swallowed, and the field keeps its old value.
     */
    public static void dismss() {
        Dialog dialog = PadModeChooseHelper.dialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
                PadModeChooseHelper.dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }

        }
    }

    public interface OnPadModeChooseListener {
        void onPadModeClick(PadDisplayModeEntity padDisplayModeEntity);
    }
}
