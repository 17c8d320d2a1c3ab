/*
 * Shows a full-screen clipboard dialog that lists saved text entries from the clipboard database
 * alongside a free-text field, and sends the chosen text through the player's DataSource. The
 * isOptionInput flag decides whether Submit sends the typed text or the selected list entry. The
 * checkbox, text watcher, focus listener and list callbacks each set that flag and keep the two
 * choices apart, either by clearing the list selection or by emptying the field. Submitted text is
 * stored in the database unless it is already listed; in that case only its timestamp is
 * refreshed. clipboardDialog must run first, because it creates the views that the listeners and
 * click handling rely on.
 */
package com.brivitor.global.clipboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ClipboardAdapter;
import com.brivitor.global.adapter.FixClipboardAdapter;
import com.brivitor.global.bean.ClipboardBean;
import com.brivitor.global.util.ClipboardDbHelper;
import com.fenvitia.play.DataSource;
import com.fenvitia.play.SWPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brivitor.netlibrary.database.DBManager;

/**
 * One instance serves as the listener for dialog clicks, checkbox, text and focus events, and
 * adapter callbacks, so all of them share the fields below.
 */
public class FixClipboardHelper implements ClipboardInterfact, View.OnClickListener, ClipboardAdapter.ClipboardListener, OnViewClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnFocusChangeListener, FixClipboardAdapter.FixClipboardListener {
    private Activity activity;
    private CommonDialog mClipboardPopuwindow;
    private RecyclerView mClipboardRec;
    private LinearLayoutManager mClipboardLayoutManager;
    private FixClipboardAdapter mClipboardAdapter;
    TextView clearView;
    private EditText mInputStr;
    private CheckBox mInputCB;
    /**
     * Saved together with archor so that the buttons in clearClipboard can reopen the dialog with
     * the same arguments.
     */
    private boolean mIsFull;
    private SWPlayer fingerPlayer;
    private TextView mSubmitCopy;
    private View archor;
    private Fragment fragment;
    /**
     * True when Submit should send the typed text, false when it should send the entry selected in
     * the list.
     */
    boolean isOptionInput;

    public FixClipboardHelper(Activity activity, Fragment fragment, SWPlayer fingerPlayer) {
        this.activity = activity;
        this.fingerPlayer = fingerPlayer;
        this.fragment = fragment;
    }

    @Override
    public void clipboardDialog(final View archor, boolean fullScreen) {

        mIsFull = fullScreen;
        this.archor = archor;

        // Each call inflates fresh views and builds a new adapter, replacing the references from
        // any earlier call.
        View popuView = LayoutInflater.from(activity).inflate(R.layout.fix_popuwindow_clipboard, null);
        mClipboardRec = (RecyclerView) popuView.findViewById(R.id.rv_clipboard_content);
        mInputCB = (CheckBox) popuView.findViewById(R.id.cb_et);
        mClipboardLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mClipboardAdapter = new FixClipboardAdapter(getActivity(), clipboardList, R.layout.fix_clipboard_item);
        mClipboardAdapter.setClipboardListener(this);
        mClipboardRec.setLayoutManager(mClipboardLayoutManager);
        mClipboardRec.setAdapter(mClipboardAdapter);
        mClipboardAdapter.deleteAllData();

        // Only one dialog is kept; any previous one is closed before the field is replaced.
        if (mClipboardPopuwindow != null)
            mClipboardPopuwindow.dismiss();
        mClipboardPopuwindow = new CommonDialog.Builder(getActivity(), R.style.CommonDialogStyleDark)
                .setContentView(popuView)
                .setWidth(UIUtils.getScreenWidth(getActivity()))
                .setHeight(UIUtils.getScreenHeight(getActivity()))
                .setOnClick(R.id.tv_copy_submit, this)
                .setOnClick(R.id.tv_clean, this)
                .setOnClick(R.id.layout_list, this)
                .create();

        // These views are looked up through the dialog after create(), and the click bindings
        // registered above route taps to onClick.
        mInputStr = (EditText) mClipboardPopuwindow.getView(R.id.et_clipboard);

        clearView = (TextView) mClipboardPopuwindow.getView(R.id.tv_clean);
        mSubmitCopy = ((TextView) mClipboardPopuwindow.getView(R.id.tv_copy_submit));
        clipboardList.clear();

        mClipboardAdapter.deleteAllData();

        List<ClipboardBean> loads = ClipboardDbHelper.getInstance().getDbManager().loadAll();

        LoggUtils.i("clipboard_log", "剪贴板内容:" + loads.toString());
        // Reversed so the display order is the opposite of loadAll's order; the trim in onClick
        // deletes loadAll's first row, which therefore sits at the bottom of this list.
        Collections.reverse(loads);
        mClipboardAdapter.addData(loads);

        // With no history, the clean button is hidden and Submit is disabled until typing enables
        // it again in onTextChanged.
        if (loads.size()==0){
            clearView.setVisibility(View.GONE);

            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
            mSubmitCopy.setClickable(false);
        }else {
            clearView.setVisibility(View.VISIBLE);

            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
            mSubmitCopy.setClickable(true);
        }

        mClipboardPopuwindow.show();

        // Listeners are attached only after show, and only to the views of this newly built
        // dialog.
        mInputCB.setOnCheckedChangeListener(this);
        mInputStr.addTextChangedListener(this);
        mInputStr.setOnFocusChangeListener(this);
    }

    /**
     * Shows a confirm popup below the anchor. Both buttons close it and rebuild the clipboard
     * dialog through clipboardDialog; confirm first wipes the adapter and every stored row, so the
     * rebuilt dialog shows the empty state.
     */
    private void clearClipboard(final Activity activity) {
        if (activity == null) return;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_clipbord_clear, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(archor.getWidth());

        int[] leftLocation = new int[2];
        archor.getLocationOnScreen(leftLocation);

        int screenHeight = UIUtils.getScreenHeight(activity);
        // The offset is half the distance from the anchor's top to the middle of the screen. For
        // example, a 1920 px screen and an anchor at y 400 give (960 - 400) / 2 = 280 px downward;
        // an anchor below the middle gives a negative, upward offset.
        int height = (screenHeight / 2 - leftLocation[1]) / 2;

        popupWindow.showAsDropDown(archor, 0, height);

        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                clipboardDialog(archor, mIsFull);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                mClipboardAdapter.deleteAllData();
                ClipboardDbHelper.getInstance().getDbManager().deleteAll();
                clipboardDialog(archor, mIsFull);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity to the activity window that was dimmed when the popup
                // opened.
                if (activity != null && !activity.isDestroyed()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
        });

        // Dims the whole activity window to 0.3 alpha while the popup is showing.
        if (activity != null && !activity.isDestroyed()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.3f;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

    }

    @Override
    public void onViewClick(BindViewHolder viewHolder, View view, RDialog rDialog) {

    }

    @Override
    public void onClick(View v) {
        // Shared guard for every button: a click within 500 ms of the previous call is dropped.
        if (isFastClick())
            return;
        String input;
        int id = v.getId();
        if (id == R.id.tv_clean) {
            if (mClipboardPopuwindow != null) {
                mClipboardPopuwindow.dismiss();
            }
            // The list dialog is closed first; clearClipboard reopens it from either of its
            // buttons.
            clearClipboard(activity);
        } else if (id == R.id.tv_copy_submit) {
            if (isOptionInput) {
                if (mInputStr == null) return;
                input = mInputStr.getText().toString();
            } else {
                ClipboardBean currentClipboard = mClipboardAdapter.getCurrentClipboard();
                if (currentClipboard != null) {
                    input = currentClipboard.getClipboardStr();
                } else {
                    input = "";
                }
            }

            // Nothing to send: a toast is shown and the dialog stays open.
            if (StringUtil.isEmpty(input)) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_of_clipbord), Toast.LENGTH_LONG).show();
                return;
            }
            // Without a player, the method returns before the history update and before the dialog
            // is closed.
            if (fingerPlayer == null) return;
            DataSource dataSource = fingerPlayer.getDataSource();
            // A null DataSource skips the send, but the history is still updated and the dialog
            // still closes.
            if (dataSource != null) {
                try {
                    // A trailing NUL is appended to the text. getBytes uses the platform default
                    // charset, which is UTF-8 on Android. A failed copy shows the error and keeps
                    // the dialog open without updating the history.
                    dataSource.copyToRemote((input + "\0").getBytes());
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.clipbord_text_has_copy_succeed), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            }


            // isContainsContent refreshes the timestamp of a matching row as a side effect, so a
            // repeated text bumps that row instead of adding a duplicate.
            List<ClipboardBean> datas = mClipboardAdapter.getDatas();
            if (datas != null && !isContainsContent(datas, input)) {
                List<ClipboardBean> contents = ClipboardDbHelper.getInstance().getDbManager().loadAll();
                // Trims before inserting. With 11 stored rows, one is deleted and one added, so
                // the table stays at 11; with 10 rows nothing is deleted and it grows to 11.
                if (contents.size()>10){
                    ClipboardDbHelper.getInstance().getDbManager().delete(contents.get(0));
                }
                ClipboardBean clipboardBean = new ClipboardBean();
                clipboardBean.setMTime(System.currentTimeMillis());
                clipboardBean.setClipboardStr(input);
                clipboardBean.setIsDelete(false);
                ClipboardDbHelper.getInstance().getDbManager().insert(clipboardBean);
            }

            if (mClipboardPopuwindow != null)
                mClipboardPopuwindow.dismiss();
        } else if (id == R.id.layout_list) {
            boolean isDimssPopu = false;
            LoggUtils.i("点击了1:" + mInputCB.isChecked() + mClipboardAdapter.getCurrentPosition());
            // Tapping the list area closes the dialog only when neither the text box nor any list
            // entry is selected.
            if (!mInputCB.isChecked() && mClipboardAdapter.getCurrentPosition() < 0) {
                isDimssPopu = true;
            } else {

                // Non-empty typed text keeps input mode even though the checkbox is cleared
                // further down, so Submit still sends the text; empty text falls back to list
                // mode.
                String copyStr = mInputStr.getText().toString();
                if (StringUtil.isEmpty(copyStr)) {
                    isOptionInput = false;
                    mInputStr.setText("");
                    mInputCB.setChecked(false);
                } else {
                    isOptionInput = true;
                    mInputCB.setChecked(true);
                }
                if (mClipboardAdapter != null) {
                    mClipboardAdapter.unCheck();
                }

            }
            if (isDimssPopu && mClipboardPopuwindow != null) {
                mClipboardPopuwindow.dismiss();
            } else {
                // Clearing the checkbox fires onCheckedChanged if the box was checked, and that
                // call also hides the keyboard.
                mInputCB.setChecked(false);
                setKeyboardStatus(mInputStr.getContext(), false, mInputStr);

            }
        }

    }

    public CommonDialog getClipboardPopuwindow() {
        return mClipboardPopuwindow;
    }

    public Activity getActivity() {
        return activity;
    }

    public FixClipboardAdapter getClipboardAdapter() {
        return mClipboardAdapter;
    }

    @Override
    public void onClip(int position) {

        // Sends the tapped entry at once, with no Submit and no history update, and closes the
        // dialog whether or not the position was in range.
        List<ClipboardBean> datas = getClipboardAdapter().getDatas();
        if (datas != null && datas.size() > position) {
            ClipboardBean clipboardBean = datas.get(position);
            if (fingerPlayer != null && clipboardBean != null) {
                if (!TextUtils.isEmpty(clipboardBean.getClipboardStr())) {
                    DataSource dataSource = fingerPlayer.getDataSource();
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

    /**
     * Initialized when the object is constructed, so it is non-null by the time clipboardDialog
     * passes it to the adapter and clears it.
     */
    private List<ClipboardBean> clipboardList = new ArrayList();


    /**
     * Returns true on the first exact string match, after updating that row's timestamp both in
     * memory and in the database; an empty list returns false.
     */
    public boolean isContainsContent(List<ClipboardBean> datas, String strContent) {
        if (datas.size() <= 0) return false;
        for (int i = 0; i < datas.size(); i++) {
            String clipboardStr = datas.get(i).getClipboardStr();
            if (clipboardStr.equals(strContent)) {
                datas.get(i).setMTime(System.currentTimeMillis());
                DBManager dbManager = ClipboardDbHelper.getInstance().getDbManager();
                dbManager.update(datas.get(i));
                LoggUtils.i("cliboard_log","匹配成功："+clipboardStr+"    "+strContent);
                return true;
            }
            LoggUtils.i("cliboard_log","没有匹配成功："+clipboardStr+"    "+strContent);
        }

        return false;
    }

    @Override
    public void onClipboardDelete(int position) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The input manager is used only for the log line below.
        InputMethodManager inputMethodManager=(InputMethodManager) buttonView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        LoggUtils.i("选择的输入框：" + isChecked+"   "+inputMethodManager.isActive());
        // Checking the box clears the list selection and opens the keyboard; unchecking only hides
        // the keyboard. isOptionInput is left to the callers.
        if (isChecked) {
            mClipboardAdapter.unCheck();
            setKeyboardStatus(mInputStr.getContext(), true, mInputStr);
        } else {
            setKeyboardStatus(mInputStr.getContext(), false, mInputStr);
        }
    }

    /**
     * 设置输入法的打开与关闭
     */
    public void setKeyboardStatus(Context context, boolean open, EditText editText) {
        // Opening requests focus before showSoftInput so the keyboard has a focused view to
        // target; closing hides the keyboard through the field's window token.
        if (open) {
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            editText.clearFocus();
            editText.setCursorVisible(false);
            ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LoggUtils.i("选择的输入框：" + s);
        // Only non-empty text switches to input mode and enables Submit; clearing the text does
        // not switch back.
        if (s.length() > 0) {
            mInputCB.setChecked(true);
            isOptionInput = true;
            mClipboardAdapter.unCheck();
            mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
            mSubmitCopy.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus and losing focus both set input mode and clear the list selection.
        if (v.getId() == R.id.et_clipboard) {
            if (hasFocus) {
                if (mInputCB != null) {
                    isOptionInput = true;
                    mInputCB.setChecked(true);
                    mClipboardAdapter.unCheck();
                }
            } else {
                if (mInputCB != null) {
                    isOptionInput = true;
                    mInputCB.setChecked(true);
                    mClipboardAdapter.unCheck();
                }
            }
        }
    }

    @Override
    public void updatePopup(int position) {
    }

    @Override
    public void onFixClipboardDelete(View v, int position) {
        // Ignored when the tapped delete view is not visible.
        if (v.getVisibility() == View.VISIBLE) {
            // The row is removed from the database and then from the adapter, keeping the two in
            // step; the clean button is hidden once the list is empty.
            ClipboardBean entity = mClipboardAdapter.getDatas().get(position);
            if (entity != null){
                ClipboardDbHelper.getInstance().getDbManager().delete(entity);
                mClipboardAdapter.deleteData(position);

            }
            if (mClipboardAdapter.getDatas().size() == 0) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this helper.
     */
    Handler handler = new Handler();
    @Override
    public void onFixClip(final int position) {
        isOptionInput = false;
        LoggUtils.i("执行了啊 ");
        // The selection is applied 200 ms later, after the synchronous input reset below and the
        // listener calls that reset triggers.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mClipboardAdapter.check(position);
            }
        }, 200);


        if (mInputStr != null) {
            setKeyboardStatus(mInputStr.getContext(), false, mInputStr);
            if (mInputCB != null) {
                isOptionInput = false;
                // setText("") reaches onTextChanged with empty text, which changes nothing there;
                // setChecked(false) hides the keyboard through onCheckedChanged if the box was
                // checked.
                mInputStr.setText("");
                mInputCB.setChecked(false);
            }
        }
        // Submit is enabled because a list entry is now the chosen source.
        mSubmitCopy.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_normal_state));
        mSubmitCopy.setClickable(true);
    }

    @Override
    public void onDestory() {
        // Nulling the field stops later calls from dismissing a dialog that is already closed;
        // clipboardDialog then builds a new one.
        if (mClipboardPopuwindow != null) {
            mClipboardPopuwindow.dismiss();
            mClipboardPopuwindow = null;
        }
    }


    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * lastClickTime moves on every call, even on rejected clicks. With clicks at 0, 400 and 800
     * ms, every click after the first is dropped, because each gap is only 400 ms.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
