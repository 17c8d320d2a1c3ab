/*
 * Shows a form for reporting a device fault: the user picks a device and a fault type from two
 * spinners, types a contact e-mail and a description, then submits. Loading runs as a chain:
 * onCreate requests the device list, that result (or its failure) posts MSG_LOAD_FAULT_TYPES, and
 * that handler fills the device spinner and requests the fault types, which in turn post
 * MSG_FAULT_TYPES_LOADED to fill the type spinner. Worker threads build the name lists and hand
 * results back through the shared handler, which is nulled on destroy so late results are dropped.
 * The submit click checks every field, then sends the report with the time spent on the page.
 */
package com.brivitor.global.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.analytics.HitBuilders;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.callback.ApiCallback;
import com.brivitor.global.api.AccountApi;
import com.brivitor.global.api.ResponseParser;
import com.brivitor.global.bean.FaultType;
import com.brivitor.global.bean.PadInfo;
import com.brivitor.global.util.TimeUtils;
import com.brivitor.global.util.AppInfoUtils;
import com.brivitor.global.util.SessionUtils;
import com.brivitor.global.util.ToastUtils;
import com.brivitor.global.api.FeedbackApi;
import com.brivitor.global.util.EmailUtils;
import com.brivitor.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault type ID is found by matching the spinner text back to faultTypes by name, so typeNames
 * and faultTypes must describe the same entries.
 */
public class FailureToDeclearActivity extends BaseActivity {

    // Contact or content text changed: refresh the submit button state
    private static final int MSG_INPUT_CHANGED = 1977;
    // Device list is ready: fill the device spinner and request the fault types
    private static final int MSG_LOAD_FAULT_TYPES = 1988;
    // Fault types are ready: fill the type spinner
    private static final int MSG_FAULT_TYPES_LOADED = 1999;

    private ImageView backImage;
    private Spinner deviceSpinner;
    private Spinner typeSpinner;
    private TextView typeErrorText, deviceErrorText;
    private Button submitButton;
    private EditText contentEdit;
    private EditText contactEdit;
    /**
     * Position in deviceNames of the pad whose code matches the padCode extra; -1 leaves the
     * spinner on its default first item.
     */
    private int padIndex = -1;

    private Activity activity;
    private List<String> deviceNames;
    private List<String> typeNames;
    private List<PadInfo> pads;
    private String padCode;

    private ProgressBar progressBar;
    /**
     * startTime is stamped in onStart, and endTime is restamped before each elapsed-time figure is
     * taken from it.
     */
    private String startTime, endTime;
    private ArrayAdapter<String> deviceAdapter;
    private List<FaultType> faultTypes = new ArrayList<>();
    private ArrayAdapter<String> typeAdapter;

    /**
     * The padCode extra only preselects a device; an absent or unknown code leaves the default
     * selection.
     */
    public static Intent newIntent(Context context, String padCode) {
        Intent intent = new Intent(context, FailureToDeclearActivity.class);
        intent.putExtra("padCode", padCode);
        return intent;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Taken on every onStart, so returning to the page restarts the elapsed-time count sent
        // with fault-type requests and reports.
        startTime = TimeUtils.getCurrentTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_failure_to_declare);
        activity = this;

        backImage = findViewById(R.id.back);
        backImage.setImageResource(R.drawable.back_oversea);

        deviceSpinner = findViewById(R.id.sp_failure_device_id_select);
        typeSpinner = findViewById(R.id.sp_failure_type_select);
        submitButton = findViewById(R.id.btn_failure_submit);
        contentEdit = findViewById(R.id.et_failure_declare_content);
        deviceErrorText = findViewById(R.id.get_device_id_error);
        typeErrorText = findViewById(R.id.get_fail_type_fail);
        progressBar = findViewById(R.id.progress);

        contactEdit = findViewById(R.id.et_failure_declare_contact);
        deviceNames = new ArrayList<>();
        typeNames = new ArrayList<>();
        pads = new ArrayList<>();

        // May be null, in which case no pad is preselected.
        padCode = getIntent().getStringExtra("padCode");

        // The listener is attached before loading starts, but the button is kept non-clickable
        // until both text fields have content.
        setupSubmitListener();


        loadPads();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both watchers only post MSG_INPUT_CHANGED; the handler decides the button state from the
        // current text of both fields.
        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_INPUT_CHANGED);
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_INPUT_CHANGED);
                }
            }
        });

        // Initial state matches empty fields; the MSG_INPUT_CHANGED branch toggles it afterwards.
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.bg_button_gray);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * 请求设备列表
     */
    private void loadPads() {
        // The progress bar is hidden only when MSG_FAULT_TYPES_LOADED is handled, so it stays
        // visible across both requests.
        showProgress();
        String appVersion = AppInfoUtils.getVersionName(BriviTor.appContext);
        String sessionId = AppInfoUtils.getSessionId(context);
        AccountApi.getInstance().getPadList(context, appVersion, "", sessionId, new ApiCallback(requestTag, "get Pad") {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                if (isCurrentRequest(this)) {
                    // Responses from requests that are no longer current are ignored, so stale
                    // lists never overwrite newer ones.
                    pads.clear();
                    // The raw pad-list response is kept in BriviTor.padListJson.
                    BriviTor.padListJson = jo.toString();
                    ResponseParser.getInstance().parsePadList(jo, pads);
                    // The loop runs off the main thread; spinner work is left to
                    // MSG_LOAD_FAULT_TYPES on the handler.
                    final List<PadInfo> padList = pads;
                    final List<String> names = deviceNames;
                    new Thread() {
                        @Override
                        public void run() {
                            names.clear();

                            for (int i = 0; i < padList.size(); i++) {
                                PadInfo padInfo = padList.get(i);
                                String name = padInfo.getPadCode();
                                // Indexes here line up with pads because "Other" is appended only
                                // afterwards; e.g. pads A, B, C with padCode "B" gives padIndex 1
                                // and the list A, B, C, Other. If two pads share the code, the
                                // later one wins.
                                if (!TextUtils.isEmpty(padCode) && padCode.equals(name)) {
                                    padIndex = i;
                                }
                                names.add(name);
                            }

                            // Read into a local once so the check and the send use the same
                            // reference even if onDestroy nulls the field in between.
                            Handler h = handler;
                            if (h != null) {
                                h.sendEmptyMessage(MSG_LOAD_FAULT_TYPES);
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(JSONObject jo) {
                super.onFailure(jo);
                // An invalid session sends the user to login and closes this page, so the
                // fault-type step is never reached.
                if (SessionUtils.isSessionInvalid(activity, jo)) {
                    startIntent(LoginActivity.newIntent(activity));
                    finish();
                } else {
                    // Other failures still continue the chain, so the page shows at least the
                    // "Other" device and can load fault types.
                    deviceErrorText.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_LOAD_FAULT_TYPES);
                    }
                }

            }

            @Override
            public void onError(String errorMSG) {
                super.onError(errorMSG);
                // Unlike onFailure, errors are acted on only for the current request.
                if (isCurrentRequest(this)) {
                    deviceErrorText.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_LOAD_FAULT_TYPES);
                    }
                }


            }
        });


    }

    private void setupSubmitListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "no" makes trackErrorReport send a time of 0.
                trackErrorReport("error_report_submit", "no", "21");
                String type = null;
                String devID = null;

                // Disabled at once to block double submits; every early exit below re-enables it,
                // while the request path leaves it disabled until the callback.
                submitButton.setEnabled(false);
                final int typePosition = typeSpinner.getSelectedItemPosition();
                Log.d("typePosition", typePosition + "");
                final int devPosition = deviceSpinner.getSelectedItemPosition();
                // -1 means the spinner has no selection, e.g. it has no adapter yet because
                // loading has not finished.
                if (devPosition == -1) {

                    submitButton.setEnabled(true);
                    ToastUtils.show(activity, "Cloud phone ID is empty");
                } else if (typePosition == -1) {
                    submitButton.setEnabled(true);
                    ToastUtils.show(activity, "Failure type is empty");
                } else {
                    if (deviceNames.size() > 0) {
                        devID = deviceNames.get(devPosition);
                        // Choosing the "Other" entry sends an empty device ID rather than a pad
                        // code.
                        if ("Other".equals(devID)) {
                            devID = "";
                        }
                    }
                    if (typeNames.size() > 0) {
                        type = typeNames.get(typePosition);
                    }

                    // The error text is shown when loading fault types failed; typeNames then
                    // holds only "Other", which has no matching fault type.
                    if (typeErrorText.getVisibility() == View.VISIBLE) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Failure type data is error");
                        return;
                    }
                    int faultTypeID = -1;
                    // No break, so if several types share the selected name the last one's ID is
                    // used.
                    for (FaultType fault : faultTypes) {
                        if (fault != null) {
                            if (fault.getName().equals(type)) {
                                faultTypeID = fault.getId();
                            }

                        }
                    }

                    // Leaves silently, without a toast, when the selected text matches no loaded
                    // fault type.
                    if (faultTypeID == -1) {
                        submitButton.setEnabled(true);
                        return;
                    }


                    // Stays null only when deviceNames was empty at click time.
                    if (devID == null) {
                        submitButton.setEnabled(true);
                        return;
                    }

                    String devId = devID;
                    // Checks run in order empty, e-mail format, length, so an over-long but valid
                    // address gets the length message, while an over-long address that fails the
                    // e-mail check gets the format message.
                    final String contact = contactEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(contact)) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Contact is empty");
                        return;
                    } else if (!EmailUtils.isEmail(contact.trim())) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Contact must be E-mail.");
                        return;
                    } else if (contact.length() > 50) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Contact must less than 50 characters");
                        Log.d("getFaultType", "commit: contact" + contact.length());
                        return;
                    }

                    // The limits are applied to the trimmed text, so surrounding spaces neither
                    // count toward the 500 nor make blank content pass.
                    final String content = contentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Content is empty");
                        return;
                    } else if (content.length() > 500) {
                        submitButton.setEnabled(true);
                        ToastUtils.show(activity, "Content must less than 500 characters");
                        Log.d("getFaultType", "commit: Content" + content.length());
                        return;
                    }

                    // The label is cleared while the request runs; each callback sets it back to
                    // "Submit".
                    submitButton.setText("");
                    int faultID = faultTypeID;
                    submitFailure(context, devId, faultID, contact.trim(), content);
                }

            }
        });
    }

    /**
     * 反馈故障
     */
    private void submitFailure(Context context, String deviceId, int faultTypeID, final String trim, final String content) {
        // The context argument is used for the request, while this.context is checked and used for
        // the session ID.
        if (this.context == null) {
            return;
        }
        String sessionId = AppInfoUtils.getSessionId(this.context);
        endTime = TimeUtils.getCurrentTime();
        // Elapsed time from onStart to this submit, as computed by TimeUtils.getInterval.
        String consumeFluency = String.valueOf(TimeUtils.getInterval(endTime, startTime));
        String appVersion = AppInfoUtils.getVersionName(BriviTor.appContext);
        AccountApi.getInstance().commitFaultFeedback(context, deviceId, faultTypeID, trim, content, sessionId, consumeFluency, appVersion, new ApiCallback(requestTag, "FaultFeedBack commit") {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                submitButton.setText("Submit");
                // The label is restored even for a stale response, but only the current request
                // toasts and closes the page; the button stays disabled since the page is
                // finishing.
                if (isCurrentRequest(this)) {
                    ToastUtils.show(activity, "Submit successfully");
                    finish();
                }

            }

            @Override
            public void onFailure(JSONObject jo) {
                super.onFailure(jo);
                // Failure and error re-enable the button so the user can retry.
                submitButton.setText("Submit");
                submitButton.setEnabled(true);
                // An invalid session redirects to login; any other failure shows the server's
                // resultInfo text.
                if (SessionUtils.isSessionInvalid(activity, jo)) {
                    startIntent(LoginActivity.newIntent(activity));
                    finish();
                } else {
                    ToastUtils.show(activity, jo.getString("resultInfo"));
                }

            }

            @Override
            public void onError(String errorMSG) {
                super.onError(errorMSG);
                submitButton.setText("Submit");
                submitButton.setEnabled(true);
                ToastUtils.show(activity, "The connection to server failed.");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view hit each time the page resumes, if an analytics tracker is set.
        if (tracker != null) {
            tracker.setScreenName("Page:ErrorReport");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the handler is gone before the activity is torn down.
        releaseResources();
        super.onDestroy();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Nulling the handler makes every later "handler != null" check fail, so worker threads
        // and callbacks that finish after destroy post nothing.
        if (handler != null) {
            handler = null;
        }
        if (pads != null) {
            pads = null;
        }

        if (deviceNames != null) {
            deviceNames = null;
        }
        if (typeNames != null) {
            typeNames = null;
        }
    }

    /**
     * Reports an event through FeedbackApi; the elapsed time is sent only when state is "yes",
     * otherwise it is "0".
     */
    private void trackErrorReport(String category, String state, String actionId) {
        endTime = TimeUtils.getCurrentTime();
        long time = 0;
        // The only call site passes "no", so this branch does not run in the code shown here.
        if (!TextUtils.isEmpty(state) && state.equals("yes")) {
            long consumeTime = TimeUtils.getInterval(endTime, startTime);
            time = consumeTime;
        }
        String appVersion = AppInfoUtils.getVersionName(BriviTor.appContext);
        String sessionId = AppInfoUtils.getSessionId(context);
        FeedbackApi.getInstance().reportEvent(context, String.valueOf(time), sessionId, "MD_CP", actionId, category, appVersion, requestTag, "yes");
    }

    /**
     * Created without an explicit looper, so it handles messages on the thread that constructed
     * the activity, where all spinner and button updates here run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FAULT_TYPES_LOADED:
                    hideProgress();
                    // An empty message (the load-failure path) has no obj, so typeNames keeps
                    // whatever the failure callback put in it, normally just "Other".
                    if (msg.obj != null && typeNames != null) {
                        typeNames.clear();
                        typeNames.addAll((List<String>) msg.obj);
                    }
                    // A new adapter is built each time rather than notifying the old one.
                    typeAdapter = new ArrayAdapter<String>(activity,
                            R.layout.item_span_simple, typeNames);
                    typeSpinner.setAdapter(typeAdapter);
                    break;
                case MSG_INPUT_CHANGED:
                    final String contact = contactEdit != null ? contactEdit.getText().toString() : null;
                    String content = contentEdit != null ? contentEdit.getText().toString() : null;
                    if (submitButton != null) {
                        // Only emptiness is checked here, untrimmed; whitespace-only text still
                        // enables the button, and the submit click rejects it after trimming.
                        if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(content)) {
                            submitButton.setBackgroundResource(R.drawable.bg_button_gray);
                            submitButton.setClickable(false);
                        } else {
                            submitButton.setBackgroundResource(R.drawable.bg_button);
                            submitButton.setClickable(true);
                        }

                    }
                    break;
                case MSG_LOAD_FAULT_TYPES:
                    if (context != null) {
                        // Restores the list if releaseResources already cleared it, so this step
                        // does not fail on a null list.
                        if (deviceNames == null) {
                            deviceNames = new ArrayList<>();
                        }
                        // Appended after the loop in loadPads so that pad positions and padIndex
                        // stay valid.
                        deviceNames.add("Other");
                        deviceAdapter = new ArrayAdapter<String>(activity,
                                R.layout.item_span_simple, deviceNames);
                        deviceSpinner.setAdapter(deviceAdapter);
                        // padIndex was set by the worker thread before this message was posted.
                        if (padIndex != -1) {
                            deviceSpinner.setSelection(padIndex);
                        }

                        String sessionId = AppInfoUtils.getSessionId(context);
                        endTime = TimeUtils.getCurrentTime();
                        // Elapsed time since onStart at the moment fault types are requested.
                        String consumeFluency = String.valueOf(TimeUtils.getInterval(endTime, startTime));
                        String appVersion = AppInfoUtils.getVersionName(BriviTor.appContext);
                        AccountApi.getInstance().getFaultTypes(context, appVersion, consumeFluency, sessionId, new ApiCallback(requestTag, "get Fault Type") {
                            @Override
                            public void onSuccess(JSONObject jo) {
                                super.onSuccess(jo);
                                if (isCurrentRequest(this)) {
                                    faultTypes.clear();
                                    ResponseParser.getInstance().parseFaultTypes(jo, faultTypes);
                                    // The worker thread reads a copy, so later changes to
                                    // faultTypes do not affect the names it builds.
                                    final List<FaultType> loadedTypes = new ArrayList<>(faultTypes);
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            List<String> names = new ArrayList<>();
                                            for (FaultType fault : loadedTypes) {
                                                names.add(fault.getName());
                                            }
                                            Handler h = handler;
                                            if (h != null) {
                                                // The name list travels as msg.obj and replaces
                                                // typeNames in the MSG_FAULT_TYPES_LOADED branch.
                                                h.obtainMessage(MSG_FAULT_TYPES_LOADED, names).sendToTarget();
                                            }
                                        }
                                    }.start();
                                }
                            }

                            @Override
                            public void onError(String errorMSG) {
                                super.onError(errorMSG);
                                // Posts an empty message so the progress bar hides and the spinner
                                // is rebuilt; "Other" is added to typeNames in the same callback,
                                // and the error text makes submit refuse.
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_FAULT_TYPES_LOADED);
                                }
                                if (typeNames != null) {
                                    typeNames.add("Other");
                                }

                                typeErrorText.setVisibility(View.VISIBLE);
                                ToastUtils.show(activity, getResources().getString(R.string.connect_to_server_fail));
                            }

                            @Override
                            public void onFailure(JSONObject jo) {
                                super.onFailure(jo);
                                // Like the device request, an invalid session goes to login;
                                // otherwise the type spinner falls back to "Other" and the
                                // server's resultInfo is shown.
                                if (SessionUtils.isSessionInvalid(activity, jo)) {
                                    startIntent(LoginActivity.newIntent(activity));
                                    finish();
                                } else {
                                    // Added before posting the message, so the rebuilt adapter
                                    // already contains "Other".
                                    if (typeNames != null) {
                                        typeNames.add("Other");
                                    }
                                    typeErrorText.setVisibility(View.VISIBLE);
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MSG_FAULT_TYPES_LOADED);
                                    }
                                    ToastUtils.show(activity, jo.getString("resultInfo"));
                                }

                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
