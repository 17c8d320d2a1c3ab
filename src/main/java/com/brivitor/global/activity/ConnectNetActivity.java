/*
 * Shows a network test screen for the pads held in BriviTor's shared PadControlBean. The check
 * button copies the current pads into the adapter's list and shows them in a popup dropped down
 * under the device layout. doControl probes one control address, appends a result line to a text
 * buffer and sends a message. MessageHandler, bound to the thread that creates the activity,
 * copies the buffer into the text view and scrolls it to the bottom. getPadbean and getControlList
 * read entries from the same shared bean.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.new_brivitor.NewPlayer;
import com.brivitor.deviceapi.bean.ControlBean;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.bean.PadControlBean;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.PadNetTestAdapter;
import com.brivitor.global.widget.DeviceNetTestPopuWindow;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.RLog;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.widget.SimpleToolbar;

public class ConnectNetActivity extends BaseFirebaseActivity {



    private SimpleToolbar simpleToolbar;

    private View mDeveceLayout;

    /**
     * Builds the launch intent. initData reads type back from it, with 1 as the default when the
     * extra is absent.
     */
    public static Intent getStartIntent(Context context, int type) {
        Intent intent = new Intent(context, ConnectNetActivity.class);
        intent.putExtra("mType", type);
        return intent;
    }

    private PadControlBean padControlBean;

    /**
     * This is the list given to PadNetTestAdapter. It is cleared and refilled in place and never
     * reassigned.
     */
    private List<PadBean> mPadBeans = new ArrayList<>();

    private RecyclerView mPadRec;

    private PadNetTestAdapter mPadAdapter;

    private LinearLayoutManager mPadLayoutManager;

    DeviceNetTestPopuWindow popupWindow;

    private Button bt_check;

    private TextView tv_content;
    private ScrollView sv_content;

    /**
     * Collects every doControl result. Nothing here clears it, so the text view shows all results
     * since the activity opened.
     */
    private StringBuilder telnetBuffer = new StringBuilder();

    private List<String> content;

    private boolean isTelneting = false;
    private MessageHandler mHandler = new MessageHandler();

    private long quickOnclick;


    private int type;

    @Override
    protected void bindEvent() {
        C(bt_check);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("mType", 1);
        // padControlBean may be null here; the click handler and doControl both check for that
        // before using it.
        padControlBean = BriviTor.getInstance().padControlBean;


    }


    public void initPad() {
        // Inflating with a null parent ignores the root layout params; the popup's width and
        // height decide its size instead.
        View padView = LayoutInflater.from(this).inflate(R.layout.pad_test_rv, null);
        mPadRec = padView.findViewById(R.id.pad_rv);
        mPadAdapter = new PadNetTestAdapter(this, mPadBeans);
        mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPadRec.setLayoutManager(mPadLayoutManager);
        mPadRec.setAdapter(mPadAdapter);

        LoggUtils.i("rv_log", "width:" + mDeveceLayout.getWidth());
        LoggUtils.i("rv_log", "height:" + mPadRec.getHeight());


        // The popup is created once, using the device layout's width at that moment. Later clicks
        // reuse it and only swap in the newly inflated view.
        if (popupWindow == null) {
            popupWindow = new DeviceNetTestPopuWindow(padView, mDeveceLayout.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setContentView(padView);
        }


        popupWindow.showAsDropDown(mDeveceLayout);

    }

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });

        bt_check = F(R.id.bt_check);
        tv_content = F(R.id.tv_content);
        sv_content = F(R.id.sv_content);
        mDeveceLayout = F(R.id.layput_device);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
    }


    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.bt_check:
                if (padControlBean == null) {
                    break;
                }
                // The list is cleared first, so each click shows the current pads once.
                mPadBeans.clear();
                mPadBeans.addAll(padControlBean.getPads());
                initPad();
                break;
        }
    }



    /**
     * Copies the pads into a new list and then indexes it. A position outside 0..size-1 throws
     * IndexOutOfBoundsException, and a null padControlBean throws NullPointerException.
     */
    public PadBean getPadbean(int position) {
        List<PadBean> list = new ArrayList<>();
        for (int i = 0; i < padControlBean.getPads().size(); i++) {
            list.add(padControlBean.getPads().get(i));
        }
        return list.get(position);
    }


    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Integer.MAX_VALUE refreshes the log text and Integer.MIN_VALUE sets the button label
            // to msg.obj. Any other code changes nothing, including the 1073741823 that doControl
            // sends when data is missing.
            if (msg.what == Integer.MAX_VALUE) {
                tv_content.setText(telnetBuffer.toString());
                scroll2Bottom(sv_content, tv_content);
            } else if (msg.what == Integer.MIN_VALUE) {
                bt_check.setText(String.valueOf(msg.obj));
            }
        }
    }

    public void doControl(final String address, final int port, final String t) {
        // A missing bean, or an empty controls or pads list, skips the probe. It sends
        // 1024*1024*1024-1 = 1073741823, which the handler ignores, so no text is added.
        if (padControlBean == null || padControlBean.getControls() == null || padControlBean.getControls().size() == 0 || padControlBean.getPads() == null || padControlBean.getPads().size() == 0) {
            notifyData(1024 * 1024 * 1024 - 1);
            return;
        }
        // -1 means no test was run, and it stays -1 unless t is "2.0".
        int connectReturn = -1;
        RLog.d("networkSpeed", "addr:" + address);
        RLog.d("networkSpeed", "port:" + port);
        // A blank address is logged as a data error without a probe. address must not be null,
        // since trim is called on it.
        if (address.trim().equals("")) {
            telnetBuffer.append(mContext.getResources().getString(R.string.connect_failed) + "\t" + mContext.getResources().getString(R.string.data_error));
        } else {
            if ("2.0".equals(t)) {
                connectReturn = NewPlayer.connectControlTest(address, port);
            } else {
                connectReturn = -1;
            }
            // The result is read as: -1 for a data error, 0 for success, and any other value for
            // an error code shown to the user. For example, 5 prints the failed text followed by
            // the error-code text and 5.
            if (connectReturn == -1) {
                telnetBuffer.append(mContext.getResources().getString(R.string.connect_failed) + "\t" + mContext.getResources().getString(R.string.data_error));

            } else {
                if (connectReturn == 0) {
                    telnetBuffer.append(mContext.getResources().getString(R.string.connect_success));
                } else {
                    telnetBuffer.append(mContext.getResources().getString(R.string.connect_failed) + "\t" + mContext.getResources().getString(R.string.error_code) + connectReturn);
                }
            }

        }
        // Each result ends with a blank line before the handler is told to redraw.
        telnetBuffer.append("\n\n");
        notifyData(Integer.MAX_VALUE);
    }

    public void scroll2Bottom(final ScrollView scroll, final View inner) {

        // Posting runs the scroll after the work already queued on the handler's thread, rather
        // than inside handleMessage.
        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // 内层高度超过外层
                int offset = inner.getMeasuredHeight()
                        - scroll.getMeasuredHeight();
                // Content shorter than the scroll view gives a negative offset, which is clamped
                // to 0. For example, inner 300 and scroll 500 gives -200 and stays at the top,
                // while inner 900 and scroll 500 scrolls to 400.
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }

    public void notifyData(Integer current) {
        // Once onDestroy sets mHandler to null, later notifications are dropped instead of
        // reaching a destroyed screen.
        if (mHandler != null) mHandler.sendEmptyMessage(current);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * A linear search that returns the first control whose code equals controlCode, or null when
     * none matches. controlCode must not be null, and padControlBean must be set.
     */
    public ControlBean getControlList(String controlCode) {
        ControlBean mControlBean = null;
        List<ControlBean> controlBeanList = padControlBean.getControls();
        RLog.d("networkSpeed", "controlCode:" + controlCode + ":size" + padControlBean.getControls().size());
        for (ControlBean controlBean : controlBeanList) {
            RLog.d("networkSpeed", "getVideoCode:" + controlBean.getControlCode());
            if (controlCode.equals(controlBean.getControlCode())) {
                mControlBean = controlBean;
                break;
            }
        }
        return mControlBean;
    }
}
