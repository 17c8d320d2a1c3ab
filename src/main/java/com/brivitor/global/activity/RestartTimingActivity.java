/*
 * Creates or edits one scheduled restart task. The edit type in the launching intent chooses the
 * mode, with add mode as the default. In add mode, pads and the repeat model are chosen on two
 * child screens, and their results fill padIds, repeatModel and currentWeeks. In edit mode, the
 * picker, the model label and the pad name are prefilled from the serialized task bean. Submit
 * checks the label texts and passes the picked hour and minute to the presenter, whose success
 * callbacks set a result code and finish so the caller can reload.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.util.DialogUtils;
import com.android.baselibrary.utils.DateUtil;
import com.brivitor.global.R;
import com.brivitor.global.Restarttiming.WeekHelper;
import com.brivitor.global.bean.RestartTaskBean;
import com.brivitor.global.presenter.RestartTaskPresenter;
import com.brivitor.global.presenter.RestartTaskPresenterImpl;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.global.view.RestartTaskView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * 定时重启添加
 */
public class RestartTimingActivity extends BaseFirebaseActivity implements RestartTaskView {
    //重启编辑类型
    public static final String RESTART_EDIT_TYPE = "restart_edit_type";
    //重启类型
    public static final String RESTART_TYPE = "restart_model";
    //保存任务成功的回调码
    public static final int ADD_RETAST_TASK_SUCCESS_CODE = 37;
    //修改重启成功的回调吗
    public static final int UPDATE_RESTART_TASK_SUCCESS_CODE = 38;
    //添加任务类型
    public static final int RESTART_ADD_TYPE = 34;
    //修改任务类型
    public static final int RESTART_UPDATE_TYPE = 51;
    //任务key
    public static final String TASK_KEY = "task_restart";
    //周期文字选择器的key
    public static final String WEEKS_KEY = "week_selector";
    //默认当前操作的模式
    public int current_edit_type = RESTART_ADD_TYPE;
    /**
     * Pad ids from the pad picker's result; null until that result arrives, then handed both to
     * the pad picker and to saveRestartTask.
     */
    String[] padIds;
    /**
     * Repeat model code and week string, taken from the edited task or from the week picker's
     * result; setRestartDes gives fixed labels for "0" and "1" and builds the "2" label from
     * currentWeeks.
     */
    String currentWeeks, repeatModel;
    TimePicker timePicker;
    private SimpleToolbar simpleToolbar;
    private TextView mSubmit, mRestartCancel, mRestartModel, mPadNameTv;
    private View mPadLayout, mWeekLayouut;
    private ImageView padArrorImv, weekArrorImv;
    /**
     * Created with this activity as its view, so its results come back through the RestartTaskView
     * callbacks below.
     */
    private RestartTaskPresenter taskPresenter;
    //定时重启实体
    private RestartTaskBean.ResultInfoBean taskRestartBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_timing);
        taskPresenter = new RestartTaskPresenterImpl(this);
    }

    @Override
    protected void initView() {
        mRestartCancel = F(R.id.tv_restart_cancel);
        mPadLayout = F(R.id.layout_restart_pad);
        mWeekLayouut = F(R.id.layout_week);
        mRestartModel = F(R.id.tv_restart_des);
        mPadNameTv = F(R.id.tv_pad_selected);
        padArrorImv = F(R.id.imv_arror_pad);
        weekArrorImv = F(R.id.imv_arror_week);
        mSubmit = F(R.id.tv_restart_submit);
        timePicker = findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // The hour and minute wheels are internal platform views, so their ids are looked up by
        // name in the system resources rather than in R.
        Resources systemRes = Resources.getSystem();
        int hourNumberPickerId = systemRes.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemRes.getIdentifier("minute", "id", "android");

        NumberPicker hourNumberPicker = timePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = timePicker.findViewById(minuteNumberPickerId);
        //改变分割线颜色
        setNumberPickerDivider(hourNumberPicker);
        setNumberPickerDivider(minuteNumberPicker);

        // Runs after the views are bound because it writes the picker and the labels.
        judgeModel();
    }

    /**
     * Reads the mode from the intent, defaulting to add. In edit mode the TASK_KEY bean must be
     * present and its task time must split on a colon: "07:30" gives ["07","30"], which sets hour
     * 7 and minute 30. The pad arrow is hidden because processClick opens the pad picker only in
     * add mode.
     */
    public void judgeModel() {
        current_edit_type = getIntent().getIntExtra(RESTART_EDIT_TYPE, RESTART_ADD_TYPE);
        if (current_edit_type == RESTART_ADD_TYPE) {
            padArrorImv.setVisibility(View.VISIBLE);
            mRestartModel.setText("");
        } else {//修改的逻辑
            padArrorImv.setVisibility(View.GONE);
            taskRestartBean = (RestartTaskBean.ResultInfoBean) getIntent().getSerializableExtra(TASK_KEY);
            String[] times = taskRestartBean.getTaskTime().split(":");
            timePicker.setCurrentHour(Integer.parseInt(times[0]));//时
            timePicker.setCurrentMinute(Integer.valueOf(times[1]));//分
            repeatModel = taskRestartBean.getTaskType();
            // setRestartDes already writes the label, so this setText writes the same returned
            // text a second time.
            mRestartModel.setText(anayleRestartModel(taskRestartBean.getTaskType(), taskRestartBean.getTaskWeekly()));
            // Falls back to the pad code when the task has no pad name.
            if (StringUtil.isEmpty(taskRestartBean.getPadName())) {
                mPadNameTv.setText(taskRestartBean.getPadCode());
            } else {
                mPadNameTv.setText(taskRestartBean.getPadName());
            }
            // Kept so the week picker receives the task's current week string and
            // updateRestartTask sends it unchanged if the user does not pick again.
            currentWeeks = taskRestartBean.getTaskWeekly();
        }
    }

    public String anayleRestartModel(String model, String week) {
        return setRestartDes(model, week);
    }

    @Override
    protected void bindEvent() {
        C(mRestartCancel);
        C(mPadLayout);
        C(mWeekLayouut);
        C(mSubmit);
    }

    @Override
    protected void initData() {
        // In add mode, presets the picker to the server's current time once the config call answers. On fail or
        // error the picker keeps its value.
        ServerConfigHelper.getInstance().queryServiceTimeSetting(RestartTimingActivity.this, new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(JSONObject data) {
                try {
                    // A missing resultInfo or serverTime, or a non-numeric value, throws into the
                    // empty catch below and leaves the picker as it is.
                    long serviceTime = data.getJSONObject("resultInfo").getLong("serverTime");
                    String timeZoneStr = "";
                    // The zone follows the IDC cache: Los Angeles when isLosIdc, Shanghai
                    // otherwise, so the preset hour and minute are in that zone rather than the
                    // device's.
                    if (IdcCacheManager.getInstance().isLosIdc()) {
                        timeZoneStr = "America/Los_Angeles";
                    } else {
                        timeZoneStr = "Asia/Shanghai";
                    }
                    String hour = DateUtil.getH(serviceTime, timeZoneStr);
                    String minutes = DateUtil.getMiute(serviceTime, timeZoneStr);
                    LoggUtils.i("time_log", "小时：" + hour);
                    LoggUtils.i("time_log", "分钟：" + minutes);
                    LoggUtils.i("time_log", "分钟：" + DateUtil.getYmdhms(serviceTime) + "    时间戳：" + serviceTime);
                    // Edit mode keeps the time that judgeModel set from the task.
                    if (current_edit_type == RESTART_ADD_TYPE) {
                        timePicker.setCurrentHour(Integer.valueOf(hour));
                        timePicker.setCurrentMinute(Integer.valueOf(minutes));
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onConfigFali(JSONObject data) {

            }

            @Override
            public void onConfigError(int code, String msg) {

            }

            @Override
            public void onConfigFinish(JSONObject data) {

            }
        });

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_restart_cancel:
                finish();
                break;
            case R.id.layout_restart_pad://选择云机
                // Ignores rapid repeat taps so a second child screen is not started.
                if (isFastClick()) {
                    return;
                }
                // In edit mode a tap on the pad row does nothing, which matches the arrow hidden
                // by judgeModel.
                if (current_edit_type == RESTART_ADD_TYPE) {
                    Intent intent = new Intent(this, PadRestartActivity.class);
                    intent.putExtra("pad_name_selected_key", padIds);
                    // onActivityResult dispatches on the result code only, so this request code is
                    // not read back.
                    startActivityForResult(intent, 0x04);
                }
                break;
            case R.id.layout_week://选择定时任务类型
                if (isFastClick()) {
                    return;
                }
                Intent weekIntent = new Intent(this, WeekSelectorActivity.class);
                // The key becomes "restart_model_key"; the week picker receives the current model
                // and weeks so it can start from them.
                weekIntent.putExtra(RESTART_TYPE + "_key", repeatModel);
                weekIntent.putExtra("restart_weeks_key", currentWeeks);
                startActivityForResult(weekIntent, 0x03);
                break;
            case R.id.tv_restart_submit:
                if (current_edit_type == RESTART_ADD_TYPE) {//添加
                    // Whether a pad was selected is judged from the displayed pad name text.
                    if (StringUtil.isEmpty(mPadNameTv.getText().toString())) {
                        showLongToast(getResources().getString(R.string.selected_restart_pad));
                        break;
                    }
                    // Both a non-empty label and a model code are required; setRestartDes produces
                    // an empty label for any code other than "0", "1" or "2".
                    if (StringUtil.isEmpty(mRestartModel.getText().toString()) || StringUtil.isEmpty(repeatModel)) {
                        showLongToast(getResources().getString(R.string.selected_restart_model));
                        break;
                    }
                    // The outcome returns through the saveRestartTask callbacks; on success the
                    // activity finishes with code 37.
                    taskPresenter.saveRestartTask(repeatModel, padIds, currentWeeks, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                } else {//修改
                    // taskRestartBean is set only by judgeModel in edit mode; when it is null,
                    // submit stops without a message.
                    if (taskRestartBean == null) {
                        break;
                    }
                    if (StringUtil.isEmpty(mPadNameTv.getText().toString())) {
                        showLongToast(getResources().getString(R.string.selected_restart_pad));
                        break;
                    }

                    if (StringUtil.isEmpty(mRestartModel.getText().toString())) {
                        showLongToast(getResources().getString(R.string.selected_restart_model));
                        break;
                    }

                    int hours = timePicker.getCurrentHour();
                    int minutes = timePicker.getCurrentMinute();
                    //如果是重启一次，则跳过周期这个参数，
                    if (!"0".equals(repeatModel)) {
                        if (StringUtil.isEmpty(currentWeeks)) {
                            showLongToast(getResources().getString(R.string.please_select));
                            break;
                        }
                    }
                    String keys = (currentWeeks == null) ? "" : currentWeeks.replace(",", "");
                    // The outcome returns through the updateRestartTask callbacks; on success the
                    // activity finishes with code 38.
                    taskPresenter.updateRestartTask(taskRestartBean, repeatModel, currentWeeks, hours, minutes);
                }

                break;
        }
    }

    /**
     * Recolors the selection line by writing NumberPicker's private mSelectionDivider field
     * through reflection. Reflection failures are logged, and the picker keeps its default
     * divider. The write runs once per child view, so a picker with no children is left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(RestartTimingActivity.this, R.color.color_237aff));
                dividerField.set(picker, colorDrawable);
                picker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                Log.w("setNumberPickerTxtClr", e);
            }
        }
    }

    /**
     * Sets a fixed width, given in dp and converted to pixels, with wrap-content height and zero
     * margins; the params are LinearLayout ones, so they suit a LinearLayout parent.
     */
    private static void setPickerSize(NumberPicker np, int width, Context context) {
        int w = UIUtils.dip2px(context, width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        np.setLayoutParams(params);
    }

    /**
     * Dispatches on the result code, so the two child screens must return distinct codes, and both
     * must return an intent, because data is read for either code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == WeekSelectorActivity.WEEK_SELECTOR_BACK_CODE) {
            currentWeeks = data.getStringExtra(WEEKS_KEY);
            repeatModel = data.getStringExtra(RESTART_TYPE);
            // Refreshes the model label from the newly returned model and weeks.
            setRestartDes(repeatModel, currentWeeks);
        } else if (resultCode == PadRestartActivity.RESTART_PAD_BACK) {
            ArrayList<String> ids = data.getStringArrayListExtra("restart_pad_id");
            // padIds is replaced only when an id list comes back; the name label is rebuilt from
            // the returned names, joined with commas.
            if (ids != null) {
                padIds = ids.toArray(new String[ids.size()]);
            }
            setPadName(StringUtil.join(data.getStringArrayListExtra("restart_pad_name"), ","));
        }
    }

    /**
     * Maps the model code to its label and writes it to mRestartModel; a null or unknown code
     * leaves the label empty, and submit then rejects it.
     */
    public String setRestartDes(String repeatModel, String currentWeeks) {
        String des = "";
        if ("0".equals(repeatModel)) {
            des = getResources().getString(R.string.restart_just_one);
        } else if ("1".equals(repeatModel)) {
            des = getResources().getString(R.string.restart_peer_day);
        } else if ("2".equals(repeatModel)) {
            des = WeekHelper.anayleDesByDayType(RestartTimingActivity.this, currentWeeks);
        }
        mRestartModel.setText(des);
        return des;
    }

    public void setPadName(String pad) {
        mPadNameTv.setText(pad);
    }

    @Override
    public void updateRestartTaskSuccess(JSONObject data) {
        // Result code 38 tells the manager screen to reload page 1 before this screen closes.
        showLongToast(getResources().getString(R.string.update_restart_task_success));
        setResult(UPDATE_RESTART_TASK_SUCCESS_CODE);
        finish();
    }

    @Override
    public void updateRestartTaskFail(JSONObject data) {
        // If resultMsg cannot be read, the failure shows no message.
        try {
            showLongToast(data.getString("resultMsg"));
        } catch (Exception e) {

        }
    }

    @Override
    public void updateRestartTaskError(int status, String msg) {
        showLongToast(msg);
    }

    /**
     * The list and delete callbacks do nothing here, because this screen calls only
     * saveRestartTask and updateRestartTask.
     */
    @Override
    public void getRestartTaskSuccess(JSONObject data) {

    }

    @Override
    public void getRestartTaskFail(JSONObject data) {

    }

    @Override
    public void getRestartTaskError(int status, String msg) {

    }

    @Override
    public void deleteRestartTaskSuccess(JSONObject data, String taskid) {

    }

    @Override
    public void deleteRestartTaskFail(JSONObject data) {

    }

    @Override
    public void deleteRestartTaskError(int status, String msg) {

    }

    @Override
    public void saveRestartTaskSuccess(JSONObject data) {
        // Result code 37 tells the manager screen to reload page 1 before this screen closes.
        showLongToast(getResources().getString(R.string.add_restart_task_success));
        setResult(ADD_RETAST_TASK_SUCCESS_CODE);
        finish();
    }

    @Override
    public void saveRestartTaskFail(JSONObject data) {
        try {
            showLongToast(data.getString("resultMsg"));
        } catch (Exception e) {

        }
    }

    @Override
    public void saveRestartTaskError(int status, String msg) {
        showLongToast(msg);
    }

    @Override
    public void startLoad() {
        // A progress dialog stays up while a presenter request runs; endLoad dismisses it.
        DialogUtils.systemProcessBarDialog(RestartTimingActivity.this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }
}
