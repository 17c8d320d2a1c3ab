/*
 * Shows the user's message list. A loading panel appears first, and 500 ms later the list is
 * requested with the stored token, the app type and a time value; pull-to-refresh sends the same
 * request again. When a reply has a non-empty resultInfo array, a worker thread parses it into a
 * copy of the messages. messageHandler (what 233) then moves that copy into messages on its own
 * thread and builds or refreshes the adapter. Empty replies, failures and errors put text on the
 * load panel instead, and an invalid session sends the user to login.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.analytics.HitBuilders;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.MessageAdapter;
import com.brivitor.global.api.AccountApi;
import com.brivitor.global.api.ResponseParser;
import com.brivitor.global.api.callback.ApiCallback;
import com.brivitor.global.bean.MessageBean;
import com.brivitor.global.util.AppInfoUtils;
import com.brivitor.global.util.SessionUtils;
import com.brivitor.global.util.TimeUtils;
import com.brivitor.global.manager.WrapContentLinearLayoutManager;
import com.brivitor.global.widget.ClassicHeader;
import com.brivitor.global.widget.loadinganimation.AVLoadingIndicatorView;
import com.brivitor.user.activity.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The views are looked up in onCreate. messages is the list the adapter is built on.
 * releaseResources sets it to null, so every use below checks it first.
 */
public class MessageListActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    protected RelativeLayout loadView;
    protected TextView loadText;
    protected ImageView loadIcon;
    protected List<MessageBean> messages;
    protected List<Object> items;
    protected MessageAdapter adapter;
    private AVLoadingIndicatorView loadingIndicator;

    /**
     * startTime is taken in onStart and requestTime at each request. TimeUtils.getTimeDiff of the
     * two is sent with the request as its time value.
     */
    private String requestTime;
    private String startTime;

    protected SmartRefreshLayout refreshLayout;

    private boolean firstLoad = true;

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_list);

        recyclerView = (RecyclerView) findViewById(R.id.list_message);
        loadView = (RelativeLayout) findViewById(R.id.load_view);
        loadText = (TextView) findViewById(R.id.load_tv);
        loadIcon = (ImageView) findViewById(R.id.icon_load);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.icon_view);

        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-down refresh is on, and there is no paging, so each refresh asks for the whole
        // list again.
        refreshLayout.setEnableLoadMore(false);
        // The refresh header is 65 dp tall, converted to pixels for this device.
        refreshLayout.setHeaderHeightPx(SmartUtil.dp2px(65.0F));
        ClassicHeader mClassicsHeader=new ClassicHeader(context);
        refreshLayout.setRefreshHeader(mClassicsHeader);


        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.this.finish();
            }
        });

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        // Each callback in loadMessages calls finishRefresh, so the header closes on success,
        // failure and error alike.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                loadMessages();
            }

        });
        // This replaces the WrapContentLinearLayoutManager set above, so the list ends up with a
        // plain vertical LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);


        messages = new ArrayList<>();
        items = new ArrayList<>();

        // The loading panel is shown before the request is queued, so the user sees the spinner
        // during the 500 ms wait.
        showLoadingState();

        if (recyclerView != null) {
            // Posting on the list view delays the first request by 500 ms and runs it on the main
            // thread.
            recyclerView.postDelayed(new Runnable() {
                public void run() {
                    loadMessages();
                }
            }, 500);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, sets BriviTor.backFromMessageList
        // before finishing. The method returns false in every case, so the key is reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            BriviTor.backFromMessageList=true;
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // tracker comes from BaseActivity and may be null. When it is present, a "Page:Message"
        // screen hit is sent on every resume.
        if (tracker != null) {
            tracker.setScreenName("Page:Message");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Nothing changes unless all four load views exist. The icon is made INVISIBLE, not GONE, so
     * it keeps its space while the spinner runs and the text is blank.
     */
    public void showLoadingState(){

        if (recyclerView != null && loadIcon != null && loadText != null && loadView != null) {

            if (loadingIndicator != null) {
                loadingIndicator.show();
            }

            loadIcon.setVisibility(View.INVISIBLE);
            loadText.setText("");
            loadView.setVisibility(View.VISIBLE);
        }
    }

    private void loadMessages() {

        // Without a context from BaseActivity, no request is sent and the loading panel stays up.
        if (context == null) {
            return;
        }

        String appType = AppInfoUtils.getAppType(context);
        requestTime = TimeUtils.getCurrentTime();
        String currentTime = String.valueOf(TimeUtils.getTimeDiff(requestTime, startTime));
        // The token is read through the application context, not the activity.
        String token = AppInfoUtils.getToken(BriviTor.appContext);

        AccountApi.getInstance().getMessageList(context, token, appType, currentTime, "messageListActivity", new ApiCallback(tag, "get message") {

            @Override
            public void onSuccess(final JSONObject response) {
                super.onSuccess(response);

                // The loading panel is hidden before the validity check, so it goes away even when
                // the rest of the reply is ignored.
                hideLoadingState();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (BriviTor.isDebug) Log.d("message", response.toJSONString());
                if (MessageListActivity.this.isCallbackValid(this)) {
                    // resultInfo must be a JSON array with at least one entry. A missing or empty
                    // array shows "No message!" and leaves the current list as it is.
                    if (response.getJSONArray("resultInfo") != null && response.getJSONArray("resultInfo").size() > 0) {

                        // parse off the UI thread, then let the handler refresh the list
                        final List<MessageBean> parsed = new ArrayList<>(messages);
                        // The copy starts with the messages already shown, and only the copy is
                        // handed to the worker, so the worker thread never writes to messages
                        // itself.
                        new Thread(new Runnable(){
                            public void run() {
                                // This fills a copy of messages from the worker thread. What 233
                                // moves the copy into messages on the main thread, then refreshes
                                // or notifies the adapter.
                                ResponseParser.getInstance().parseMessageList(response, parsed);
                                if (BriviTor.isDebug) Log.d("message", "parseMessageList");
                                // The field is read once into a local, so the null check and the
                                // send use the same handler even if releaseResources clears the
                                // field in between.
                                Handler handler = messageHandler;
                                if (handler != null) {
                                    handler.sendMessage(handler.obtainMessage(233, parsed));
                                }
                            }

                        }).start();
                    } else {
                        showMessage("No message!");
                    }
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                super.onFailure(jsonObject);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // A reply that marks the session invalid opens login and closes this screen. Any
                // other failure empties the list and shows the server's resultInfo text.
                if (SessionUtils.isSessionInvalid(callbackContext, jsonObject)) {
                    MessageListActivity.this.launchActivity(LoginActivity.createIntent(callbackContext));
                    MessageListActivity.this.finish();
                } else {
                    if (messages != null) {
                        // The list is cleared before showMessage because showMessage notifies the
                        // adapter, so the old rows vanish behind the error text.
                        messages.clear();
                    }
                    showMessage(jsonObject.getString("resultInfo"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // This log is written whether or not debug is on, unlike the others here.
                Log.d("message", error);
                if (messages != null) {
                    messages.clear();
                }
                showMessage("Access service failed!");
            }

        });
    }

    /**
     * The touch listener returns false, so the hidden panel no longer consumes touches meant for
     * the list.
     */
    public void hideLoadingState() {
        if (recyclerView != null && loadView != null) {

            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }

            loadView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
        }
    }

    /**
     * The first call builds a MessageAdapter on messages and attaches it to the list. Later calls
     * only notify the existing adapter.
     */
    public void refreshAdapter(){
        if (adapter == null) {
            if (BriviTor.isDebug) Log.d("message", "setAdapter");
            adapter = new MessageAdapter(context, messages, tag);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the load panel over the list with the icon and the given text. Its touch listener
     * returns true, so the panel consumes touches and the list behind it can't be tapped or
     * scrolled.
     */
    public void showMessage(String message) {
        if (recyclerView != null && loadIcon != null && loadText != null && loadView != null) {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }
            recyclerView.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.VISIBLE);
            loadIcon.setVisibility(View.VISIBLE);
            loadText.setText(message);
            loadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // startTime is reset on every start, so the time value sent is measured from when the
        // screen last became visible.
        startTime=TimeUtils.getCurrentTime();

    }


    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the activity. For what 233 it replaces messages with the parsed copy: a copy of 5 items
     * gives 5 rows through refreshAdapter, and an empty copy shows "No message!". Once messages is
     * null, nothing happens.
     */
    private Handler messageHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 233 && messages != null) {
                messages.clear();
                messages.addAll((List<MessageBean>) msg.obj);
                if (messages.size() > 0) {
                    refreshAdapter();
                } else {
                    showMessage("No message!");
                }
            }
        }
    };

    @Override
    public void onDestroy() {

        // Resources are released before super.onDestroy, so no queued message is handled during
        // teardown.
        releaseResources();
        super.onDestroy();
    }


    private void releaseResources() {

        if (messageHandler != null) {
            // A null token removes every pending message and callback, so a queued 233 is dropped.
            // Nulling the field makes the worker thread skip its send.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        // Dropping the adapter and the list references ends this screen's hold on them. Later
        // callbacks then find messages null and skip clearing it.
        if (adapter != null) {
            adapter = null;
        }
        if (messages != null) {
            messages = null;
        }

    }


}
