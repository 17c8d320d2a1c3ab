/*
 * Shows a bottom-sheet notice about pad maintenance, and on confirm marks that notice as read. The
 * text is a default string unless the pad has a maintenance record in PadDataManager; in that case
 * the record's content and task id are used. Confirming dismisses the dialog, clears a cached flag
 * and starts a read request through PreMaintainPresenterImp with this singleton as its view. It
 * then tells the caller's listener. The PreMaintainView callbacks that the presenter reports to
 * have empty bodies, so the request's outcome changes nothing here.
 */
package com.brivitor.device.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.device.R;
import com.brivitor.device.listener.PadPreMaintainListener;
import com.brivitor.device.presenter.imp.PreMaintainPresenterImp;
import com.brivitor.device.view.PreMaintainView;
import com.brivitor.deviceapi.data.PadDataManager;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;

public class PadMaintainManager implements PreMaintainView {

    private CommonDialog dialog;

    private static volatile PadMaintainManager instance;

    public static PadMaintainManager getInstance() {
        if (instance == null) {
            synchronized (PadMaintainManager.class) {
                if (instance == null) {
                    instance = new PadMaintainManager();
                }
            }
        }
        return instance;
    }

    private PadMaintainManager() {
    }

    /**
     * 云机维护显示
     */
    public void callPreMaintainUI(Context context, PadEntity padEntity, PadPreMaintainListener listener) {
        // Only forwards to showMaintainDialog with the same arguments.
        showMaintainDialog(context, padEntity, listener);
    }


    public CommonDialog getDialog() {
        return dialog;
    }

    public void setDialog(CommonDialog dialog) {
        this.dialog = dialog;
    }

    public void showMaintainDialog(Context context, PadEntity padEntity, PadPreMaintainListener listener) {
        String content = context.getResources().getString(R.string.maintain_def_des);
        // Stays empty when there is no pad or no matching record. In that case the empty id is
        // what readMaintainLog receives on confirm.
        String tasId = "";
        if (padEntity == null) {
            content = context.getResources().getString(R.string.maintain_def_des);
        } else {
            // The record is looked up by the pad's maintenance task id; a null result falls back
            // to the default text.
            PadMaintainInfoVosEntity padMaintain = PadDataManager.getInstance().searchPadMaintain(padEntity.getPadMaintainTaskId());
            if (padMaintain == null) {
                content = context.getResources().getString(R.string.maintain_def_des);
            } else {
                content = padMaintain.getContent();
                // The task id comes from the record found, not from the pad entity, so the id sent
                // on confirm is the one the lookup returned.
                tasId = padMaintain.getPadMaintainTaskId();
            }
        }
        // Any dialog still open from an earlier call is closed before the new one is built, so
        // only one dialog is held in the field.
        dismiss();

        // An effectively final copy, needed because the anonymous click listener below captures
        // it.
        String finalTasId = tasId;
        CommonDialog.Builder builder =
                new CommonDialog.Builder(context)
                        .setContentView(R.layout.dialog_pre_maintain)
                        .setBottom()
                        .setCancelable(true)
                        .setDefaultBottomAnimation(true)
                        .setFullWidth()
                        .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                // The cached "app_restart_open_key" flag is set to false before
                                // the read request starts, and whatever the request returns.
                                SPCacheManager.getInstance().putBoolean("app_restart_open_key",false);
                                // Builds a new presenter on every confirm. Its callbacks land in
                                // the empty PreMaintainView methods at the bottom of this class.
                                new PreMaintainPresenterImp(PadMaintainManager.this).readMaintainLog(context, finalTasId);
                                // The listener is optional. A null listener skips only this
                                // notification; the dialog still closes and the read request still
                                // starts.
                                if (listener != null) {
                                    listener.onReadPreMaintainNotifyCompile();
                                }
                            }
                        });
        dialog = builder.show();
        // The shown text is chosen again here: record content is used only when the pad has a
        // non-empty pad code. For example, a pad with a record but an empty code still shows the
        // default description.
        String desc = context.getResources().getString(R.string.maintain_def_des);
        if (padEntity != null && !StringUtil.isEmpty(padEntity.getPadCode())) {
            desc = content;
        }
        TextView labelView = (TextView) dialog.getView(R.id.tv_maintain_des);
        // RichText renders desc into the label, so the content may carry markup rather than plain
        // text. The completion callback ignores its result.
        RichText.from(desc)
                .bind(labelView)
                .done(new Callback() {
                    @Override
                    public void done(boolean b) {

                    }
                })
                .into(labelView);
    }

    /**
     * The reference is cleared only when dismiss() does not throw. A failure is logged and leaves
     * the stale dialog referenced.
     */
    public void dismiss() {
        if (getDialog() != null) {
            try {
                getDialog().dismiss();
                setDialog(null);
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    /**
     * The presenter callbacks below all do nothing, so loading, failure, error and completion of
     * readMaintainLog have no visible effect.
     */
    @Override
    public void onEnd() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onReadMaintainCompile() {

    }
}
