/*
 * Runs a network check in two phases and reports each step to one onPingListener. startPing
 * fetches the target lists from the server, and onPingIdcInfoListSuccess fills the two queues and
 * starts pinging. Each ping runs on its own thread and returns through mHandler, which removes the
 * queue head and starts the next, so targets are handled one at a time. When the ping queue is
 * empty, traceroutes run the same way: NetWork streams lines to onTracerouteLow and ends each
 * target with onTraceroteCompile.
 */
package com.brivitor.global.network;

import android.os.Handler;
import android.os.Message;

import com.gc.NetWork;
import com.brivitor.global.bean.PingBean;
import com.brivitor.global.bean.PingIdcBean;
import com.brivitor.global.bean.TracerouterBean;
import com.brivitor.global.presenter.NetWorkPresenterImpl;
import com.brivitor.global.view.NetWorkView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * @describe 网络监测管理
 */
public class NetWorkCheckManager implements NetWorkView,NetWork.onTracerouteListener {
    public static final String TAG = "net_work_checkout_log";
    /**
     * These message codes tell the handler which kind of result msg.obj holds.
     */
    public static final int PING_SUCCESS_CODE = 1;
    public static final int TRACEROUTER_COMPILE_CODE = 2;
    public static final int TRACEROUTER_SUCCESS_CODE = 3;
    /**
     * The head of each queue is the target in progress. It is removed only after its result
     * arrives.
     */
    public List<PingIdcBean.ResultInfoBean.PingConfigBean> pingIdcs = new ArrayList<>();
    public List<PingIdcBean.ResultInfoBean.TracerouteConfigBean> tracerouterIdcs = new ArrayList<>();
    private onPingListener onPingListener;
    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the manager.
     * All listener callbacks sent through it run there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PING_SUCCESS_CODE:
                    LoggUtils.i(TAG, "ping发送");
                    PingBean pingBean = (PingBean) msg.obj;
                    if (NetWorkCheckManager.this.onPingListener != null) {
                        NetWorkCheckManager.this.onPingListener.onPingResult(pingBean);
                    }
                    // The head is removed only after its result arrives, so doPingNext then picks
                    // the next target.
                    if (pingIdcs.size() > 0) {
                        pingIdcs.remove(0);
                    }
                    doPingNext();
                    break;
                case TRACEROUTER_COMPILE_CODE:
                    if (NetWorkCheckManager.this.onPingListener != null) {
                        NetWorkCheckManager.this.onPingListener.onTracerouterFinish();
                    }
                    break;
                case TRACEROUTER_SUCCESS_CODE:
                    TracerouterBean tracerouterBean = (TracerouterBean) msg.obj;
                    if (NetWorkCheckManager.this.onPingListener != null) {
                        NetWorkCheckManager.this.onPingListener.onTracerouterResult(tracerouterBean);
                    }
                    break;
            }
        }
    };

    /**
     * This only stores the listener and requests the target config; pinging starts once the config
     * callback arrives.
     */
    public void startPing(onPingListener onPingListener) {
        this.onPingListener = onPingListener;
        NetWorkPresenterImpl netWorkPresenter = new NetWorkPresenterImpl(this);
        netWorkPresenter.getPingConfigInfo();
    }

    public void doPingNext() {
        // An empty queue ends the ping phase. The traceroute phase starts only if a listener is
        // still set.
        if (pingIdcs.size() <= 0) {
            LoggUtils.i(TAG, "ping结束");
            if (this.onPingListener != null) {
                this.onPingListener.onPingFinish();
                this.onPingListener.onTracerouterStart();
                doTracerouterNext();
            }
            return;
        }
        final PingIdcBean.ResultInfoBean.PingConfigBean pingConfigBean = pingIdcs.get(0);
        LoggUtils.i(TAG, "ping address:" + pingConfigBean.getConfigValue());
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "开始ping:" + pingConfigBean.toString());
                PingBean pingBean = new PingBean();
                String address = pingConfigBean.getConfigValue();
                String ping = NetWork.ping(address);
                // The parsed array is read by index: 0 is loss, 1 is min, 2 is avg and 3 is max.
                // The same order is used in the traceroute code below.
                String[] pingParas = NetWork.parsePingResult(ping);
                LoggUtils.i(TAG, "ping结束:" + pingConfigBean.toString());
                pingBean.setType(17);
                pingBean.setStatus(1);
                pingBean.setAddress(address);
                pingBean.setLos(pingParas[0]);
                pingBean.setMin(pingParas[1]);
                pingBean.setAvg(pingParas[2]);
                pingBean.setMax(pingParas[3]);
                pingBean.setPing(ping);
                Message message = Message.obtain();
                message.what = PING_SUCCESS_CODE;
                message.obj = pingBean;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Holds the ping text and address of the current traceroute target. They are written on a
     * worker thread and read by onTracerouteLow, so each line can carry them.
     */
    private String mCurrentStr;
    private String mCurrentTracerouteAddress;

    public String getCurrentStr() {
        return mCurrentStr;
    }

    public void cacheCureentPingStr(String mCurrentStr) {
        this.mCurrentStr = mCurrentStr;
    }

    public String getCurrentTracerouteAddress() {
        return mCurrentTracerouteAddress;
    }

    public void setCurrentTracerouteAddress(String mCurrentTracerouteAddress) {
        this.mCurrentTracerouteAddress = mCurrentTracerouteAddress;
    }

    public void doTracerouterNext() {
        if (tracerouterIdcs.size() <= 0) {
            LoggUtils.i(TAG, "traceroute结束");
            if (this.onPingListener != null) {
                // The finish callback goes through the handler so it runs on the handler's thread.
                mHandler.sendEmptyMessage(TRACEROUTER_COMPILE_CODE);
            }
            return;
        }
        final PingIdcBean.ResultInfoBean.TracerouteConfigBean tracerouteConfig = tracerouterIdcs.get(0);
        // Null entries are removed and skipped by recursing to the next one.
        if (tracerouteConfig == null) {
            if (tracerouterIdcs.size() > 0) {
                tracerouterIdcs.remove(0);
            }
            doTracerouterNext();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "开始tracerouter:" + tracerouteConfig.toString());
                TracerouterBean tracerouterBean = new TracerouterBean();
                String url = tracerouteConfig.getConfigValue();
                String ping = NetWork.ping(url);
                LoggUtils.i(TAG, "tracerouter  ping内容:" + ping);
                // The target is pinged first, and its text and address are cached before the
                // traceroute starts, so each streamed line can carry them.
                cacheCureentPingStr(ping);
                setCurrentTracerouteAddress(url);
                (NetWork.getInstance()).setOnTracerouteListener(NetWorkCheckManager.this);
                NetWork.getInstance().tracerouteBylow(url, NetWork.getInstance(), 20);
            }
        }).start();
    }

    /**
     * Splits the traceroute text into lines and skips any line containing "traceroute". For every
     * other line it builds a bean with the same ping statistics. For example, a header plus three
     * hop lines gives three beans.
     */
    public List<TracerouterBean> parasTraceroute(String address, String traceroute, String mCurrentPingStr) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new ByteArrayInputStream(traceroute.getBytes(Charset.forName("utf8")))
                , Charset.forName("utf8")));
        String line;
        List<TracerouterBean> tracerouterBeans = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            if (line.contains("traceroute")) {
                continue;
            }
            TracerouterBean tracerouterBean = new TracerouterBean();
            String[] pingParas = NetWork.parsePingResult(mCurrentPingStr);
            tracerouterBean.setLos(pingParas[0]);
            tracerouterBean.setMin(pingParas[1]);
            tracerouterBean.setAvg(pingParas[2]);
            tracerouterBean.setMax(pingParas[3]);
            tracerouterBean.setTraceroute(traceroute);
            tracerouterBean.setPing(mCurrentPingStr);
            tracerouterBean.setAddress(address);
            tracerouterBean.setContent(line);
            tracerouterBean.setType(17);
            tracerouterBeans.add(tracerouterBean);
            LoggUtils.i(TAG, "解析Traceroute:" + line+"      替换加工："+line);
        }
        return tracerouterBeans;
    }

    @Override
    public void onPingIdcInfoListSuccess(PingIdcBean pingIdcBean) {
        LoggUtils.i(TAG, "获取到的机房:" + pingIdcBean);
        if (pingIdcBean == null) {
            return;
        }
        PingIdcBean.ResultInfoBean resultInfoBean = pingIdcBean.getResultInfo();
        if (resultInfoBean == null) {
            return;
        }
        List<PingIdcBean.ResultInfoBean.PingConfigBean> pingConfig = resultInfoBean.getPingConfig();
        List<PingIdcBean.ResultInfoBean.TracerouteConfigBean> tracerouteConfig = resultInfoBean.getTracerouteConfig();
        // A null list leaves the previous queue contents in place, while a non-null list replaces
        // them.
        if (pingConfig != null) {
            pingIdcs.clear();
            pingIdcs.addAll(pingConfig);
        }
        if (tracerouteConfig != null) {
            tracerouterIdcs.clear();
            tracerouterIdcs.addAll(tracerouteConfig);
        }
        if (this.onPingListener != null) {
            this.onPingListener.onPingStart();
        }
        doPingNext();
    }

    /**
     * Clearing the listener drops later callbacks. Queued pings still finish, but without a
     * listener the traceroute phase is not started.
     */
    public void onDestory() {
        if (onPingListener != null) {
            onPingListener = null;
        }
    }


    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void onPingIdcInfoListFail(int status, String msg) {
        if (onPingListener != null) {
            onPingListener.onIdcListFail(status, msg);
        }
    }

    @Override
    public void onPingIdcInfoListError(int status, String msg) {
        // Both the fail and the error cases reach the listener as onIdcListFail.
        if (onPingListener != null) {
            onPingListener.onIdcListFail(status, msg);
        }
    }

    @Override
    public void onTraceroteCompile(final String msg) {
        LoggUtils.i(TAG, "traceroute结束：" + msg);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onPingListener != null) {
                    onPingListener.onTracerouteLowCompile(msg);
                }
            }
        });
        if (tracerouterIdcs.size() > 0) {
            tracerouterIdcs.remove(0);
        }
        doTracerouterNext();
    }

    @Override
    public void onTracerouteLow(String line) {
        LoggUtils.i(TAG, line);
        LoggUtils.i(TAG, "当前ping："+getCurrentStr());
        TracerouterBean tracerouterBean = new TracerouterBean();
        String[] pingParas = NetWork.parsePingResult(getCurrentStr());
        tracerouterBean.setLos(pingParas[0]);
        tracerouterBean.setMin(pingParas[1]);
        tracerouterBean.setAvg(pingParas[2]);
        tracerouterBean.setMax(pingParas[3]);
        tracerouterBean.setTraceroute("");
        tracerouterBean.setPing(getCurrentStr());
        String address = getCurrentTracerouteAddress();
        if (!StringUtil.isEmpty(address)) {

        } else {
            address = "";
        }
        tracerouterBean.setAddress(address);
        tracerouterBean.setContent(line);
        tracerouterBean.setType(17);
        final Message message = Message.obtain();
        message.what = TRACEROUTER_SUCCESS_CODE;
        message.obj = tracerouterBean;
        mHandler.sendMessage(message);
    }

    /**
     * Callbacks arrive in this order: onPingStart, one onPingResult per target and onPingFinish.
     * Then come onTracerouterStart, one onTracerouterResult per line, one onTracerouteLowCompile
     * per target and finally onTracerouterFinish.
     */
    public interface onPingListener {
        void onPingStart();

        void onPingResult(PingBean pingBean);

        void onPingFinish();

        void onIdcListFail(int status, String msg);

        void onTracerouterStart();

        void onTracerouterResult(List<TracerouterBean> traceroute);

        void onTracerouteLowCompile(String result);

        void onTracerouterResult(TracerouterBean traceroute);

        void onTracerouterFinish();
    }
}
