/*
 * A ClipboardHelper subclass that overrides onClip to send the chosen entry through an SWPlayer's
 * DataSource. The SWPlayer constructor stores that player. The ParentPlayer constructor leaves it
 * null, so onClip then copies nothing and only closes the dialog.
 */
package com.brivitor.global.clipboard;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.gc.ParentPlayer;
import com.brivitor.global.R;
import com.brivitor.global.bean.ClipboardBean;
import com.fenvitia.play.DataSource;
import com.fenvitia.play.SWPlayer;

import java.util.List;

/**
 * 基于 SWPlayer 的剪贴板
 */
public class SwClipboardHelper extends ClipboardHelper {

    /**
     * Set only by the SWPlayer constructor; it stays null when the helper is built with a
     * ParentPlayer.
     */
    private SWPlayer player;

    public SwClipboardHelper(Activity activity, ParentPlayer finalparent) {
        super(activity, finalparent);

    }

    public SwClipboardHelper(Activity activity, SWPlayer fingerPlayer) {
        // Passes null as the parent player, so copying goes only through the player field.
        super(activity, null);
        this.player = fingerPlayer;
    }

    /**
     * Sends the chosen entry, with a trailing NUL, through the player's DataSource. A copy failure
     * shows the error. The dialog is closed in every case, even when the position is out of range.
     */
    @Override
    public void onClip(int position) {

        List<ClipboardBean> datas = getClipboardAdapter().getDatas();
        if (datas != null && datas.size() > position) {
            ClipboardBean clipboardBean = datas.get(position);
            // A null player skips both the copy and the empty-text toast.
            if (player != null) {
                if (!TextUtils.isEmpty(clipboardBean.getClipboardStr())) {
                    DataSource dataSource = player.getDataSource();
                    if (dataSource != null) {
                        try {
                            dataSource.copyToRemote((clipboardBean.getClipboardStr() + "\0").getBytes());
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_of_clipbord), Toast.LENGTH_LONG).show();
                }
            }
        }
        if (getClipboardPopuwindow() != null)
            getClipboardPopuwindow().dismiss();
    }
}
