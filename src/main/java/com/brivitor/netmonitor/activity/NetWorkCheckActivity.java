/*
 * Runs a network diagnosis screen. When the user starts a check and the phone-state permission is
 * granted, it shows the operator, network type and IP, then hands itself to a check manager that
 * reports ping and traceroute results into two lists. Rows of type 17 are results and rows of type
 * 18 are section headers, with status set to 0 when a section starts and 1 when it finishes. The
 * isProcess flag ties a button press to the later permission reply. The upload helper's flag
 * decides whether finishing the traceroute or leaving by the back button sends the collected rows.
 */
package com.brivitor.netmonitor.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.adapter.PingAdapter;
import com.brivitor.netmonitor.adapter.TracerouterAdapter;
import com.brivitor.global.bean.PingBean;
import com.brivitor.netmonitor.bean.TracerouterBean;
import com.brivitor.netmonitor.helper.NetWorkCheckResultUploadHelper;
import com.brivitor.netmonitor.manager.NetWorkCheckManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/nework_layer/check")
public class NetWorkCheckActivity extends BaseMVPActivity implements NetWorkCheckManager.onPingListener,View.OnClickListener {
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    public final static String TAG = "NetWorkCheckActivity";
    private TextView mNetWorkDes;
    private ViewGroup mOperatorLayout;
    private TextView mCheckNow;
    private LinearLayoutManager mPingLayoutManager,mtTreacerouterLayoutManager;
    private RecyclerView mPingRec,mTracerouterRec;
    private PingAdapter pingAdapter;
    private TracerouterAdapter tracerouterAdapter;
    private List<PingBean> pingBeans = new ArrayList<>();
    private List<TracerouterBean> tracerouterBeans = new ArrayList<>();
    private NetWorkCheckManager netWorkCheckManager;
    /**
     * Created on the main thread, so message 1 runs notifyDataSetChanged there. Apart from the
     * refresh, the loop only logs rows whose type is not 17.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is posted by onTracerouteLowCompile once it has rewritten the traceroute
            // text of matching rows.
            if (msg.what == 1) {
                tracerouterAdapter.notifyDataSetChanged();
                for (int i = 0; i < tracerouterAdapter.getDatas().size(); i++) {
                    TracerouterBean tracerouterBean = tracerouterAdapter.getDatas().get(i);
                    if(17!=tracerouterBean.getType()){
                        LoggUtils.i("组装的traceroute：不是真的");
                    }
                }
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_net_work_check;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content_ll);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.network_check))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps on back are ignored by isFastClick.
                        if(!isFastClick()){
                            // The upload flag is reset to false when a check starts and set to
                            // true after the traceroute finishes. So leaving in the middle of a
                            // run uploads the rows collected so far before the screen closes.
                            if(!NetWorkCheckResultUploadHelper.getInstance().isUpload()){
                                LoggUtils.i("自动上报");
                                NetWorkCheckResultUploadHelper.getInstance().starUpload(pingAdapter.getDatas(),tracerouterAdapter.getDatas());
                            }else{
                                LoggUtils.i("没有自动上报");
                            }
                            finish();
                        }
                    }
                })
                .create();
        mCheckNow = findViewById(R.id.btn_check_now);
        mNetWorkDes = (TextView) findViewById(R.id.tv_net_work_check_des);
        mOperatorLayout =  (ViewGroup) findViewById(R.id.layout_net_work_operator);
        // isProcess is still false here. A grant therefore only runs PhoneMessageUtil.install and
        // starts no check, a temporary refusal only shows a toast, and a permanent refusal does
        // nothing.
        checkPhoneStatePermission();
        setClickListener(mCheckNow,this);

    }


    @Override
    public void initData() {
        setPingAdapter();
        setTracerouterAdapter();
        netWorkCheckManager = new NetWorkCheckManager();
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        netWorkCheckManager.onDestory();
    }

    @Override
    public void onError(int errorCode, String reason) {
    }

    @Override
    public void onRequestFail(int errorCode, String reason) {
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check_now) {
            // Both lists are cleared first so that check() finds no ping header and onPingStart
            // adds a fresh one for the new run.
            pingAdapter.deleteAllData();
            tracerouterAdapter.deleteAllData();
            //重新检测
            setCheckDisableState();
            // Set before the permission request so the reply knows it belongs to a check the user
            // started. A grant then starts the check, and a refusal closes the screen.
            isProcess  = true;
            // Reset so that leaving by the back button during this run still uploads the partial
            // results.
            NetWorkCheckResultUploadHelper.getInstance().setUpload(false);
            checkPhoneStatePermission();
        }
    }

    /**
     * 请求手机信息权限
     */
    public void checkPhoneStatePermission() {
        LoggUtils.i("开始获取电话权限");
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                wonPhoneStatePermission();
                PhoneMessageUtil.install(NetWorkCheckActivity.this);
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                LoggUtils.i("拒绝获取电话权限1");
                onPhonePermissionRefuse();
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                LoggUtils.i("拒绝获取电话权限2");
                onPhonePermissionNoAsk();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 设置检测不可用状态
     */
    public void setCheckDisableState(){
        mCheckNow.setClickable(false);
        mCheckNow.setText(getResources().getString(R.string.ping_processing));
        mCheckNow.setBackground(getResources().getDrawable(R.drawable.bg_unsubmit_state));
    }

    /**
     * 设置检测可用状态
     */
    public void setCheckEbleState(){
        mCheckNow.setClickable(true);
        mCheckNow.setText(getResources().getString(R.string.ping_restart));
        mCheckNow.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
    }

    private boolean isProcess = false;
    /**
     * 获取手机信息权限成功
     */
    public void wonPhoneStatePermission(){
        if(isProcess){
            setNetWorkOperatorData(mOperatorLayout);
            startNetWorkCheck();
        }
        // Cleared after every grant, so a later grant without a new button press starts nothing.
        isProcess = false;
    }
    /**
     * 拒绝获取手机信息权限:禁止访问
     */
    public void onPhonePermissionNoAsk() {
        if(isProcess) {
            longToast(getResources().getString(R.string.warn_not_phone_permission));
            // When the permission is denied for good, a check the user started is abandoned and
            // the screen closes.
            finish();
        }
        isProcess = false;
    }

    /**
     * 拒绝获取手机信息权限:临时禁止
     */
    public void onPhonePermissionRefuse() {
        if(isProcess) {
            longToast(getResources().getString(R.string.warn_not_phone_permission));
            finish();
        }else{
            longToast(getResources().getString(R.string.persimisson_read_phone_state));
        }
        isProcess = false;
    }

    /**
     * 开始网络监测
     */
    public void startNetWorkCheck(){
        mNetWorkDes.setVisibility(View.GONE);
        mOperatorLayout.setVisibility(View.VISIBLE);
        // onPingStart is called directly after startPing, and it adds the ping header only if none
        // is present yet.
        netWorkCheckManager.startPing(this);
        onPingStart();
    }
    /**
     * 设置网络相关信息【运营商、网络类型、IP】
     */
    public void setNetWorkOperatorData(ViewGroup operatorLayout) {
        String operator = PhoneMessageUtil.getPhoneSimOperator(this);
        Network.NetWorkType netWorkType = Network.getNetworkType(getApplicationContext());
        String netType = "Unknow";
        // Only 2G, 3G, 4G and Wi-Fi get a label. Any other type stays "Unknow". The types are
        // compared by their value field.
        if (netWorkType.value == Network.NetWorkType.Net2G.value) {
            netType = "2G";
        } else if (netWorkType.value == Network.NetWorkType.Net3G.value) {
            netType = "3G";
        } else if (netWorkType.value == Network.NetWorkType.Net4G.value) {
            netType = "4G";
        } else if (netWorkType.value == Network.NetWorkType.Wifi.value) {
            netType = "WIFI";
        } else {
            netType = "Unknow";
        }
        String ip = PhoneMessageUtil.getIPAddress(this);
        // An operator name containing "%" is shown as "Unknow" instead.
        if (operator.contains("%")) {
            operator = "Unknow";
        }
        TextView operatorTextView = (TextView) operatorLayout.findViewById(R.id.tv_operator),
                netTypeTextView = (TextView) operatorLayout.findViewById(R.id.tv_net_type),
                ipTextView = (TextView) operatorLayout.findViewById(R.id.tv_ip);
        operatorTextView.setText(operator);
        netTypeTextView.setText(netType);
        ipTextView.setText(ip);
    }


    public void setPingAdapter(){
        pingAdapter = new PingAdapter(this,pingBeans,R.layout.item_net_work_ping
                ,new MultiTypeSupport<PingBean>() {
            @Override
            public int  getLayoutId(PingBean item, int position) {
                // Rows of type 17 use the result layout. Every other type, including the type-18
                // header, uses the title layout.
                if(item.getType()==17){
                    return R.layout.item_net_work_ping;
                }else{
                    return R.layout.item_net_work_ping_title;
                }
            }
        });
        mPingRec = (RecyclerView) findViewById(R.id.rv_ping);
        mPingLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mPingRec.setLayoutManager(mPingLayoutManager);
        // Turning off nested scrolling keeps this list out of nested scrolling with its parent.
        mPingRec.setNestedScrollingEnabled(false);
        // 设置适配器
        mPingRec.setAdapter(pingAdapter);
    }

    public void setTracerouterAdapter(){
        tracerouterAdapter = new TracerouterAdapter(this,tracerouterBeans,R.layout.item_net_work_ping
                ,new MultiTypeSupport<TracerouterBean>() {
            @Override
            public int  getLayoutId(TracerouterBean item, int position) {
                // Traceroute rows follow the same rule as ping rows, but type 17 uses the hop
                // layout.
                if(item.getType()==17){
                    return R.layout.item_tracerouter;
                }else{
                    return R.layout.item_net_work_ping_title;
                }
            }
        });
        mTracerouterRec = (RecyclerView) findViewById(R.id.rv_tracerouter);
        mtTreacerouterLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mTracerouterRec.setLayoutManager(mtTreacerouterLayoutManager);
        mTracerouterRec.setNestedScrollingEnabled(false);
        // 设置适配器
        mTracerouterRec.setAdapter(tracerouterAdapter);
    }

    public void addPing(PingBean pingBean){
        // A null bean, or a call made before initData has created the adapter, is dropped and only
        // logged.
        if(pingAdapter!=null&&pingBean!=null){
            pingAdapter.addData(pingBean);
        }else{
            LoggUtils.i("特么的");
        }
    }
    public void addTracerouter(TracerouterBean tracerouterBean){
        if(tracerouterAdapter!=null&&tracerouterBean!=null){
            tracerouterAdapter.addData(tracerouterBean);
        }else{
            LoggUtils.i("特么的");
        }
    }
    public void addTracerouter(List<TracerouterBean> list){
        if(tracerouterAdapter!=null&&list!=null){
            tracerouterAdapter.addData(list);
        }else{
            LoggUtils.i("特么的");
        }
    }



    @Override
    public void onPingResult(PingBean pingBean) {
        addPing(pingBean);
    }

    @Override
    public void onPingStart() {
        LoggUtils.i("检查："+check());
        // The header is added only when the list has none, so repeated calls within one run still
        // leave a single ping header.
        if(!check()){
            PingBean pingBean = new PingBean();
            pingBean.setType(18);
            pingBean.setStatus(0);
            addPing(pingBean);
        }
    }

    /**
     * Returns true as soon as any row has type 18. An empty list gives false.
     */
    public boolean check(){
        List<PingBean> list = pingAdapter.getDatas();
        for(int i = 0 ;i<list.size();i++){
            PingBean pingBean = list.get(i);
            if(18==pingBean.getType()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPingFinish() {
        if(pingAdapter.getDatas().size()>0){
            // Index 0 is taken to be the header, which holds when onPingStart ran before any
            // result arrived. Setting its status to 1 and refreshing marks the ping section as
            // done. An empty list is skipped.
            pingAdapter.getDatas().get(0).setStatus(1);
            pingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTracerouterResult(TracerouterBean tracerouterBean) {
        addTracerouter(tracerouterBean);
    }

    @Override
    public void onTracerouterResult(List<TracerouterBean> tracerouterBeans) {
        addTracerouter(tracerouterBeans);
    }

    @Override
    public void onTracerouterStart() {
        // Unlike ping, a traceroute header is added on every start without checking for an
        // existing one.
        TracerouterBean tracerouterBean = new TracerouterBean();
        tracerouterBean.setType(18);
        tracerouterBean.setStatus(0);
        addTracerouter(tracerouterBean);
    }

    public void tracerouteNext(){

    }

    @Override
    public void onTracerouterFinish() {
        LoggUtils.i("traceroute 结束 重新测试");
            if(tracerouterAdapter.getDatas().size()>0){
                tracerouterAdapter.getDatas().get(0).setStatus(1);
                // A list that holds only the header means no hop arrived. In that case a type-18
                // row with status 19 is appended.
                if (tracerouterAdapter.getDatas().size()==1){
                    TracerouterBean tracerouterBean = new TracerouterBean();
                    tracerouterBean.setType(18);
                    tracerouterBean.setStatus(19);
                    tracerouterAdapter.addData(tracerouterBean);
                }
                tracerouterAdapter.notifyDataSetChanged();

            }
        setCheckEbleState();
        // The upload runs and then the flag is set, so leaving by back afterwards does not upload
        // the same run a second time.
        NetWorkCheckResultUploadHelper.getInstance().starUpload(pingAdapter.getDatas(),tracerouterAdapter.getDatas());
        NetWorkCheckResultUploadHelper.getInstance().setUpload(true);
    }

    @Override
    public void onIdcListFail(int errroCode, String reason) {
        // Both lists are cleared and the toast shows "reason:code", for example "timeout:500".
        // Re-enabling the button lets the user start another check.
        pingAdapter.deleteAllData();
        tracerouterAdapter.deleteAllData();
        longToast(reason+":"+errroCode);
        setCheckEbleState();
    }

    private  List<TracerouterBean> mTracerouteCaches = new ArrayList<>();
    @Override
    public void onTracerouteLowCompile(String address) {
        String caceh = "";
        for(int i = 0;i<tracerouterAdapter.getDatas().size();i++){
            TracerouterBean tracerouterBean = tracerouterAdapter.getDatas().get(i);
            String a = tracerouterBean.getAddress();
            if(17==tracerouterBean.getType()&&address.equals(a)){
                caceh+=tracerouterBean.getContent();
            }
        }
        for(int i = 0;i<tracerouterAdapter.getDatas().size();i++){
            TracerouterBean tracerouterBean = tracerouterAdapter.getDatas().get(i);
            String a = tracerouterBean.getAddress();
            if(17==tracerouterBean.getType()&&address.equals(a)){
                tracerouterBean.setTraceroute(caceh);
            }
        }
        // The list is refreshed through the handler rather than directly here.
        handler.sendEmptyMessage(1);
    }
}
