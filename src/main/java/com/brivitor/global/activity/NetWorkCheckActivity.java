/*
 * Runs a user-started network diagnostic and shows ping and traceroute results as two lists.
 * Tapping the check button clears both lists, disables the button and sets isProcess before asking
 * for phone-state permission. Only a grant while isProcess is set fills the operator panel and
 * hands this activity to NetWorkCheckManager as its listener. The manager's callbacks then append
 * rows: type 17 is a result row, and type 18 is a title row whose status is 0 while loading and 1
 * when done. The traceroute finish callback re-enables the button, uploads both lists and sets the
 * helper's upload flag, which the back button checks before uploading again.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.PingAdapter;
import com.brivitor.global.adapter.TracerouterAdapter;
import com.brivitor.global.bean.PingBean;
import com.brivitor.global.bean.TracerouterBean;
import com.brivitor.global.helper.NetWorkCheckResultUploadHelper;
import com.brivitor.global.network.NetWorkCheckManager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.recycleview.MultiTypeSupport;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.Network;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/app/nework/check")
public class NetWorkCheckActivity extends BaseFirebaseActivity implements NetWorkCheckManager.onPingListener {

    public static final String TAG = "NetWorkCheckActivity";

    //标题
    private SimpleToolbar simpleToolbar;

    //Traceroute
    private RecyclerView mTracerouterRec;
    private LinearLayoutManager mtTreacerouterLayoutManager;

    //Ping
    private RecyclerView mPingRec;
    private LinearLayoutManager mPingLayoutManager;

    //检测的按钮
    private TextView mCheckNow;

    //运行商信息
    private ViewGroup mOperatorLayout;


    /**
     * Created in initData and released in onDestroy, so it exists for the activity's whole visible
     * life.
     */
    private NetWorkCheckManager netWorkCheckManager;

    private List<PingBean> pingBeans = new ArrayList<>();
    private List<TracerouterBean> tracerouterBeans = new ArrayList<>();
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper. Message 1 therefore refreshes the traceroute list on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tracerouterAdapter.notifyDataSetChanged();
                    // This loop only logs rows that are not type 17 and changes nothing.
                    for (int i = 0; i < tracerouterAdapter.getDatas().size(); i++) {
                        // 17: traceroute result row
                        if (17 != tracerouterAdapter.getDatas().get(i).getType()) {
                            LoggUtils.i("组装的traceroute：不是真的");
                        }
                    }
                    break;
            }
        }
    };

    private PingAdapter pingAdapter;
    private TracerouterAdapter tracerouterAdapter;

    //建立表示当前是否是主动检测
    private boolean isProcess = false;
    private List<TracerouterBean> mTracerouteCaches = new ArrayList<>();

    private TextView mNetWorkDes;

    @Override
    protected void bindEvent() {

        C(mCheckNow);
    }

    @Override
    protected void initData() {
        setPingAdapter();
        setTracerouterAdapter();

        netWorkCheckManager = new NetWorkCheckManager();
    }

    @Override
    protected void initView() {

        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back presses that come too fast are ignored entirely, including the upload and
                // finish.
                if (!isFastClick()) {
                    // The helper flag is set false at each new check and true after the finish
                    // upload. An interrupted check is therefore uploaded here with whatever rows
                    // it has, and a completed one is not sent twice.
                    if (!NetWorkCheckResultUploadHelper.getInstance().isUpload()) {
                        LoggUtils.i("自动上报");
                        NetWorkCheckResultUploadHelper.getInstance().starUpload(pingAdapter.getDatas(),
                                tracerouterAdapter.getDatas());
                    } else {
                        LoggUtils.i("没有自动上报");
                    }
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.network_check));


        mCheckNow = (TextView) F(R.id.btn_check_now);
        mNetWorkDes = (TextView) F(R.id.tv_net_work_check_des);
        mOperatorLayout = (ViewGroup) F(R.id.layout_net_work_operator);

        // isProcess is still false at this point, so a grant here does not start a check; only a
        // refusal produces a toast.
        checkPhoneStatePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        netWorkCheckManager.onDestory();
    }

    @Override
    public void onIdcListFail(int errCode, String errMsg) {
        // On failure both lists are emptied, the message is shown as "msg:code" (for example
        // "timeout:-1"), and the button is made tappable again. The upload flag is not set here.
        pingAdapter.deleteAllData();
        tracerouterAdapter.deleteAllData();
        showLongToast(errMsg + ":" + errCode);
        setCheckEbleState();
    }

    @Override
    public void onPhonePermissionNoAsk() {
        super.onPhonePermissionNoAsk();
        // If this happened during a user-started check, the activity closes after the warning.
        // Either way the flag is cleared.
        if (isProcess) {
            showLongToast(getResources().getString(R.string.warn_not_phone_permission));
            finish();
        }
        isProcess = false;
    }

    @Override
    public void onPhonePermissionRefuse() {
        super.onPhonePermissionRefuse();
        // During a check a refusal closes the activity. Outside a check it only shows a different
        // explanatory toast.
        if (isProcess) {
            showLongToast(getResources().getString(R.string.warn_not_phone_permission));
            finish();
        } else {
            showLongToast(getResources().getString(R.string.persimisson_read_phone_state));
        }
        isProcess = false;
    }

    @Override
    public void onPingFinish() {
        // Marks row 0, expected to be the title row added by onPingStart, as finished (status 1).
        if (pingAdapter.getDatas().size() > 0) {
            pingAdapter.getDatas().get(0).setStatus(1);
            pingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPingResult(PingBean pingBeans) {
        addPing(pingBeans);
    }

    @Override
    public void onPingStart() {
        LoggUtils.i("检查：" + check());

        // onPingStart is called directly from startNetWorkCheck and is also a listener method.
        // check() keeps the ping list to at most one title row.
        if (!check()) {
            // title row in loading state
            PingBean pingBean = new PingBean();
            pingBean.setType(18);
            pingBean.setStatus(0);
            addPing(pingBean);
        }
    }

    @Override
    public void onTracerouterResult(List<TracerouterBean> tracerouterBeans) {
        addTracerouter(tracerouterBeans);
    }

    @Override
    public void onTracerouteLowCompile(String address) {
        // The first pass concatenates, in list order, the content of every type 17 row whose
        // address equals the given one. For example, rows A "x", B "y" and A "z" with address A
        // give "xz". address must be non-null, and rows with a null address never match.
        String contentConfig = "";
        for (int i = 0; i < tracerouterAdapter.getDatas().size(); i++) {
            TracerouterBean tracerouterBean = tracerouterAdapter.getDatas().get(i);
            String getAddress = tracerouterBean.getAddress();
            if (17 == tracerouterBean.getType()) {
                if (address.equals(getAddress)) {
                    contentConfig += tracerouterBean.getContent();
                }
            }
        }

        // The second pass writes that combined text into each matching row, so both A rows get
        // "xz". The refresh is then posted through the handler.
        for (int i = 0; i < tracerouterAdapter.getDatas().size(); i++) {
            TracerouterBean tracerouterBean = tracerouterAdapter.getDatas().get(i);
            String getAddress = tracerouterBean.getAddress();
            if (17 == tracerouterBean.getType()) {
                if (address.equals(getAddress)) {
                    tracerouterBean.setTraceroute(contentConfig);
                }

            }
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onTracerouterFinish() {
        LoggUtils.i("traceroute 结束 重新测试");
        // Row 0 is the loading title added by onTracerouterStart and is marked done here.
        if (tracerouterAdapter.getDatas().size() > 0) {
            tracerouterAdapter.getDatas().get(0).setStatus(1);
            // If the title is the only row, no hop results arrived. A second title-type row with
            // status 19 is appended so the list holds more than the header.
            if (tracerouterAdapter.getDatas().size() == 1) {
                TracerouterBean tracerouterBean = new TracerouterBean();
                tracerouterBean.setType(18);
                tracerouterBean.setStatus(19);
                tracerouterAdapter.addData(tracerouterBean);
            }
            tracerouterAdapter.notifyDataSetChanged();
        }

        //检测Ping,traceroute跑完上传数据，设置可以点击的时间
        setCheckEbleState();

        //表示可以上报了
        NetWorkCheckResultUploadHelper.getInstance().starUpload(pingAdapter.getDatas(),
                tracerouterAdapter.getDatas());
        // Setting the flag after uploading stops the back button from uploading the same results
        // again.
        NetWorkCheckResultUploadHelper.getInstance().setUpload(true);
    }

    @Override
    public void onTracerouterStart() {
        //显示加载中
        TracerouterBean tracerouterBean = new TracerouterBean();
        // The loading header is appended after any existing rows. The lists were cleared when the
        // check was tapped, so it normally lands at index 0.
        tracerouterBean.setType(18);
        tracerouterBean.setStatus(0);
        addTracerouter(tracerouterBean);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btn_check_now) {
            // The order matters. The lists are cleared and the button disabled first, then
            // isProcess is set so the permission callbacks know a check was requested. The upload
            // flag is reset before permission is requested, because the check itself starts from
            // wonPhoneStatePermission.
            pingAdapter.deleteAllData();
            tracerouterAdapter.deleteAllData();

            setCheckDisableState();

            //进行检测，然后设置状态
            isProcess = true;

            NetWorkCheckResultUploadHelper.getInstance().setUpload(false);
            checkPhoneStatePermission();
        }
    }

    public void setCheckDisableState() {
        // Making the button unclickable blocks repeat checks until setCheckEbleState runs on
        // traceroute finish or on the fail callback.
        mCheckNow.setClickable(false);
        mCheckNow.setText(getResources().getString(R.string.ping_processing));
        mCheckNow.setBackground(getResources().getDrawable(R.drawable.bg_unsubmit_state));
    }

    public void setCheckEbleState() {
        mCheckNow.setClickable(true);
        mCheckNow.setText(getResources().getString(R.string.ping_restart));
        mCheckNow.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
    }

    // whether the ping list already holds a title row (type 18)
    public boolean check() {
        // Linear scan that stops at the first type 18 row; an empty list gives false.
        boolean isShowTitle = false;
        for (int i = 0; i < pingAdapter.getDatas().size(); i++) {
            if (18 == pingAdapter.getDatas().get(i).getType()) {
                isShowTitle = true;
                break;
            }
        }
        return isShowTitle;
    }


    /**
     * The parameter shadows the field of the same name; the caller passes that field.
     */
    public void setNetWorkOperatorData(ViewGroup mOperatorLayout) {
        String nameOperator = PhoneMessageUtil.getPhoneSimOperator(NetWorkCheckActivity.this);
        String netWorkType;
        // Any network type other than the four listed, including none, is shown as "Unknow".
        int type = Network.getNetworkType(BriviTor.getInstance()).value;
        if (type == Network.NetWorkType.Net2G.value) {
            netWorkType = "2G";
        } else if (type == Network.NetWorkType.Net3G.value) {
            netWorkType = "3G";
        } else if (type == Network.NetWorkType.Net4G.value) {
            netWorkType = "4G";
        } else if (type == Network.NetWorkType.Wifi.value) {
            netWorkType = "WIFI";
        } else {
            netWorkType = "Unknow";
        }
        String ipStr = PhoneMessageUtil.getIPAddress(NetWorkCheckActivity.this);

        // An operator name containing "%" is replaced with "Unknow" before display. nameOperator
        // must be non-null here.
        if (nameOperator.contains("%")) {
            nameOperator = "Unknow";
        }
        ((TextView) mOperatorLayout.findViewById(R.id.tv_operator)).setText(nameOperator);
        ((TextView) mOperatorLayout.findViewById(R.id.tv_net_type)).setText(netWorkType);
        ((TextView) mOperatorLayout.findViewById(R.id.tv_ip)).setText(ipStr);

    }

    public void setPingAdapter() {

        // Type 17 rows use the result layout, and every other type, in practice 18, uses the title
        // layout. The traceroute adapter below makes the same split with its own result layout.
        pingAdapter = new PingAdapter(this, pingBeans, R.layout.item_net_work_ping, new MultiTypeSupport<PingBean>() {
            @Override
            public int getLayoutId(PingBean object, int position) {
                if (object.getType() == 17) {
                    return R.layout.item_net_work_ping;
                } else {
                    return R.layout.item_net_work_ping_title;
                }
            }
        });
        mPingRec = F(R.id.rv_ping);
        mPingLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mPingRec.setLayoutManager(mPingLayoutManager);
        mPingRec.setNestedScrollingEnabled(false);
        mPingRec.setAdapter(pingAdapter);
    }

    public void setTracerouterAdapter() {
        tracerouterAdapter = new TracerouterAdapter(this, tracerouterBeans,
                R.layout.item_net_work_ping, new MultiTypeSupport<TracerouterBean>() {
            @Override
            public int getLayoutId(TracerouterBean object, int viewType) {
                if (object.getType() == 17) {
                    return R.layout.item_tracerouter;
                } else {
                    return R.layout.item_net_work_ping_title;
                }
            }
        });

        mTracerouterRec = F(R.id.rv_tracerouter);
        mtTreacerouterLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mTracerouterRec.setLayoutManager(mtTreacerouterLayoutManager);
        mTracerouterRec.setNestedScrollingEnabled(false);
        mTracerouterRec.setAdapter(tracerouterAdapter);
    }


    public void startNetWorkCheck() {
        // The description is swapped for the operator panel, which setNetWorkOperatorData has just
        // filled.
        mNetWorkDes.setVisibility(View.GONE);
        mOperatorLayout.setVisibility(View.VISIBLE);

        // Passing this registers the activity as the listener for all the result callbacks above.
        // The title row is added only afterwards.
        netWorkCheckManager.startPing(this);

        onPingStart();
    }

    @Override
    public void wonPhoneStatePermission() {
        super.wonPhoneStatePermission();

        // The check starts only for a grant that follows a button tap. Clearing isProcess
        // afterwards means a later grant, such as the one requested from initView, starts nothing.
        if (isProcess) {
            setNetWorkOperatorData(mOperatorLayout);
            startNetWorkCheck();
        }
        isProcess = false;
    }

    public void tracerouteNext() {

    }

    /**
     * Rows that arrive before the adapter exists, or null rows, are logged and dropped rather than
     * queued.
     */
    public void addPing(final PingBean pingBean) {
        if (pingAdapter != null && pingBean != null) {
            pingAdapter.addData(pingBean);
        } else {
            LoggUtils.i("特么的");
        }
    }

    /**
     * List overload used by onTracerouterResult; it appends the whole batch through the adapter.
     */
    public void addTracerouter(final List<TracerouterBean> tracerouterBean) {
        if (tracerouterAdapter != null && tracerouterBean != null) {
            tracerouterAdapter.addData(tracerouterBean);
        } else {
            LoggUtils.i("特么的");
        }
    }

    /**
     * Single-row overload used for title rows; like addPing, it drops a null row or a row with no
     * adapter.
     */
    public void addTracerouter(final TracerouterBean tracerouterBean) {
        if (tracerouterAdapter != null && tracerouterBean != null) {
            tracerouterAdapter.addData(tracerouterBean);
        } else {
            LoggUtils.i("特么的");
        }
    }
}
