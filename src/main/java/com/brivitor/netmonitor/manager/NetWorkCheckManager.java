/*
 * Runs a network check as a chain. startPing asks NetWorkPresenterImpl for target lists,
 * onPingIdcInfoListSuccess fills pingIdcs and tracerouterIdcs, and then each ping target and
 * afterwards each traceroute target is handled one at a time from the head of its list. Pings and
 * traceroute starts run on new threads, and results return as Messages to mHandler, which forwards
 * them to the onPingListener and moves the chain on. mCurrentStr and mCurrentTracerouteAddress
 * belong to the traceroute in progress, and the next traceroute target starts only after the
 * previous one completes.
 */
package com.brivitor.netmonitor.manager;

import android.os.Handler;
import android.os.Message;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.gc.NetWork;
import com.brivitor.global.bean.PingBean;
import com.brivitor.global.bean.PingIdcBean;
import com.brivitor.netmonitor.bean.TracerouterBean;
import com.brivitor.netmonitor.presenter.imp.NetWorkPresenterImpl;
import com.brivitor.netmonitor.view.NetWorkView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class NetWorkCheckManager implements NetWorkView, NetWork.onTracerouteListener {
    public static final String TAG = "net_work_checkout_log";

    /**
     * Keeps the raw ping output of the current traceroute target, so onTracerouteLow can fill
     * statistics for each hop line without pinging again.
     */
    public void cacheCureentPingStr(String ping) {
        this.mCurrentStr = ping;
    }

    private String mCurrentStr;

    public String getCurrentStr() {
        return mCurrentStr;
    }

    /**
     * Address of the traceroute target in progress, copied into every hop bean; it is overwritten
     * when the next target starts.
     */
    private String mCurrentTracerouteAddress;

    public void setCurrentTracerouteAddress(String address) {
        this.mCurrentTracerouteAddress = address;
    }

    public String getCurrentTracerouteAddress() {
        return mCurrentTracerouteAddress;
    }

    /*******************************************************************/
    private onPingListener onPingListener;
    /**
     * Target queues: index 0 is the entry being processed, and an entry is removed only after its
     * result has been handled.
     */
    public List<PingIdcBean.ResultInfoBean.PingConfigBean> pingIdcs = new ArrayList<>();
    public List<PingIdcBean.ResultInfoBean.TracerouteConfigBean> tracerouterIdcs = new ArrayList<>();

    public final static int PING_SUCCESS_CODE = 1;
    public final static int TRACEROUTER_COMPILE_CODE = 2;
    public final static int TRACEROUTER_SUCCESS_CODE = 3;

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs this manager. Every ping result and hop line reaches the listener
     * from that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case PING_SUCCESS_CODE:
                    LoggUtils.i(TAG, "ping发送");
                    PingBean pingBean = (PingBean) msg.obj;
                    if (onPingListener != null) {
                        onPingListener.onPingResult(pingBean);
                    }
                    // Removing the finished head before doPingNext moves the chain to the next
                    // target, so three targets give three onPingResult calls before onPingFinish.
                    if (pingIdcs.size() > 0) {
                        pingIdcs.remove(0);
                    }
                    doPingNext();
                    break;
                case TRACEROUTER_COMPILE_CODE:
                    //traceroute完成
                    if (onPingListener != null) {
                        onPingListener.onTracerouterFinish();
                    }
                    break;
                case TRACEROUTER_SUCCESS_CODE:
                    //traceroute 一条数据
                    TracerouterBean tracerouterBean = (TracerouterBean) msg.obj;
                    if (onPingListener != null) {
                        onPingListener.onTracerouterResult(tracerouterBean);
                    }
                    break;
            }
        }
    };

    /**
     * 获取ping的机房
     */
    public void startPing(onPingListener onPingListener) {
        this.onPingListener = onPingListener;
        // Only requests the target lists; pinging starts when onPingIdcInfoListSuccess receives
        // them.
        new NetWorkPresenterImpl(this).getPingConfigInfo();
    }

    public void doPingNext() {
        // When no ping target is left, the listener gets onPingFinish and onTracerouterStart, and
        // the traceroute chain begins. If no listener is registered, traceroute is not started at
        // all.
        if (pingIdcs.size() <= 0) {
            LoggUtils.i(TAG, "ping结束");
            if (onPingListener != null) {
                onPingListener.onPingFinish();
                onPingListener.onTracerouterStart();
                doTracerouterNext();
            }
            return;
        }
        final PingIdcBean.ResultInfoBean.PingConfigBean pingConfigBean = pingIdcs.get(0);
        LoggUtils.i(TAG, "ping address:" + pingConfigBean.getConfigValue());
        //发送ping
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "开始ping:" + pingConfigBean.toString());
                PingBean bean = new PingBean();
                String address = pingConfigBean.getConfigValue();
                String ping = NetWork.ping(address);
                // Elements 0 to 3 of the parsed result are stored as los, min, avg and max in that
                // order.
                String[] strings = NetWork.parsePingResult(ping);
                LoggUtils.i(TAG, "ping结束:" + pingConfigBean.toString());
                // Type 17 is the value PingAdapter checks to draw this bean as a node row.
                bean.setType(17);
                bean.setStatus(1);
                bean.setAddress(address);
                bean.setLos(strings[0]);
                bean.setMin(strings[1]);
                bean.setAvg(strings[2]);
                bean.setMax(strings[3]);
                bean.setPing(ping);
                Message message = Message.obtain();
                message.what = PING_SUCCESS_CODE;
                message.obj = bean;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onLoading() {

    }


    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onRequestFail(int errorCode, String message) {

    }


    @Override
    public void onPingIdcInfoListSuccess(PingIdcBean pingIdcBean) {
        LoggUtils.i(TAG, "获取到的机房:" + pingIdcBean);
        if (pingIdcBean == null) return;
        PingIdcBean.ResultInfoBean resultInfo = pingIdcBean.getResultInfo();
        if (resultInfo == null) return;
        List<PingIdcBean.ResultInfoBean.PingConfigBean> pingConfig = resultInfo.getPingConfig();
        List<PingIdcBean.ResultInfoBean.TracerouteConfigBean> tracerouteConfig = resultInfo.getTracerouteConfig();
        // A null list in the response leaves the earlier queue contents in place, while a non-null
        // list replaces them.
        if (pingConfig != null) {
            pingIdcs.clear();
            pingIdcs.addAll(pingConfig);
        }
        if (tracerouteConfig != null) {
            tracerouterIdcs.clear();
            tracerouterIdcs.addAll(tracerouteConfig);
        }
        if (onPingListener != null) {
            //准备开始ping
            onPingListener.onPingStart();
        }
        //开始ping
        doPingNext();
    }

    @Override
    public void onPingIdcInfoListError(int code, String errorInfo) {
        // Both error callbacks report onIdcListFail, and no ping or traceroute starts.
        if (onPingListener != null) {
            onPingListener.onIdcListFail(code, errorInfo);
        }
    }

    @Override
    public void onPingIdcInfoListFail(int code, String errorInfo) {
        if (onPingListener != null) {
            onPingListener.onIdcListFail(code, errorInfo);
        }
    }

    @Override
    public void onEnd() {

    }

    /**
     * The manager calls these in order: onPingStart, then onPingResult per target and
     * onPingFinish. Next come onTracerouterStart, then per traceroute target one
     * onTracerouterResult per output line and onTracerouteLowCompile, and finally
     * onTracerouterFinish.
     */
    public interface onPingListener {
        //traceroute 开始
        void onTracerouterStart();

        //traceroute接收到一条数据
        void onTracerouterResult(TracerouterBean tracerouterBean);

        //traceroute 结束
        void onTracerouterFinish();

        //准备ping操作
        void onPingStart();

        //ping 网络结果
        void onPingResult(PingBean pingBean);

        //ping 结束
        void onPingFinish();

        //请求机房失败
        void onIdcListFail(int code, String errorInfo);

        //traceroute 结果
        void onTracerouterResult(List<TracerouterBean> tracerouterBeans);

        //单个地址traceroute完成
        void onTracerouteLowCompile(String traceroute);
    }

    /***********************************************************************/

    public void doTracerouterNext() {
        // With the queue empty, the finish goes through mHandler, so onTracerouterFinish arrives
        // on the handler's thread; nothing is sent when no listener is registered.
        if (tracerouterIdcs.size() <= 0) {
            LoggUtils.i(TAG, "traceroute结束");
            if (onPingListener != null) {
                mHandler.sendEmptyMessage(TRACEROUTER_COMPILE_CODE);
            }
            return;
        }
        final PingIdcBean.ResultInfoBean.TracerouteConfigBean tracerouteConfigBean = tracerouterIdcs.get(0);
        // A null entry is dropped and the next one is tried at once, so a queue holding only nulls
        // ends with the finish message.
        if (tracerouteConfigBean == null) {
            if (tracerouterIdcs.size() > 0) {
                try {
                    tracerouterIdcs.remove(0);
                } catch (Throwable throwable) {
                }
            }
            doTracerouterNext();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggUtils.i(TAG, "开始tracerouter:" + tracerouteConfigBean.toString());
                TracerouterBean bean = new TracerouterBean();

                final String address = tracerouteConfigBean.getConfigValue();
                // Pings the target first and caches the output and the address before starting
                // traceroute, because onTracerouteLow reads both for every hop line.
                String ping = NetWork.ping(address);
                LoggUtils.i(TAG, "tracerouter  ping内容:" + ping);
                //保存当前ping的内容，便于traceroute返回不进行数据解析
                cacheCureentPingStr(ping);
                //保存当前traceroute的地址
                setCurrentTracerouteAddress(address);
                //开始traceroute
                NetWork.getInstance().setOnTracerouteListener(NetWorkCheckManager.this);
                // The listener is registered again for each target on the shared NetWork instance,
                // which routes line and completion callbacks back to this manager.
                NetWork.getInstance().tracerouteBylow(address, NetWork.getInstance(), 20);
            }
        }).start();
    }

    /**
     * Called once per traceroute output line. Statistics come from the cached ping output, so
     * every line of one target carries the same loss and timing values.
     */
    @Override
    public void onTracerouteLow(final String string) {
        LoggUtils.i(TAG, string);
        LoggUtils.i(TAG, "当前ping：" + getCurrentStr());
        TracerouterBean bean = new TracerouterBean();
        String[] strings = NetWork.parsePingResult(getCurrentStr());
        bean.setLos(strings[0]);
        bean.setMin(strings[1]);
        bean.setAvg(strings[2]);
        bean.setMax(strings[3]);

        // The full traceroute text is left empty here, so uploads built from these beans carry an
        // empty tracerouteContent.
        bean.setTraceroute("");
        bean.setPing(getCurrentStr());
        String currentTracerouteAddress = getCurrentTracerouteAddress();
        if (StringUtil.isEmpty(currentTracerouteAddress)) {
            currentTracerouteAddress = "";
        }
        bean.setAddress(currentTracerouteAddress);
        bean.setContent(string);
        bean.setType(TracerouterBean.REAL_TRACEROUTE_TYPE);
        Message message = Message.obtain();
        message.what = TRACEROUTER_SUCCESS_CODE;
        message.obj = bean;
        mHandler.sendMessage(message);
    }

    @Override
    public void onTraceroteCompile(final String string) {
        LoggUtils.i(TAG, "traceroute结束：" + string);
        // Only the listener notification is posted to mHandler. Removing the finished head and
        // starting the next target happen directly on the thread that made this callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onPingListener != null) {
                    try {
                        onPingListener.onTracerouteLowCompile(string);
                    } catch (Throwable throwable) {
                        LoggUtils.i(TAG, "onTracerouteLowCompile error: " + throwable);
                    }
                }
            }
        });
        //开始下一条traceroute
        if (tracerouterIdcs.size() > 0) {
            try {
                tracerouterIdcs.remove(0);
            } catch (Throwable throwable) {

            }
        }
        doTracerouterNext();

    }


    /**
     * 返回结果解析
     *
     * @param tracerouterStr
     */
    public List<TracerouterBean> parasTraceroute(String address, String tracerouterStr, String ping) throws IOException {
        // Turns the text into UTF-8 bytes and back only so it can be read line by line;
        // tracerouterStr must be non-null.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(tracerouterStr.getBytes(Charset.forName("utf8")));
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(byteArrayInputStream, Charset.forName("utf8")));
        String inString = null;
        List<TracerouterBean> resultList = new ArrayList<>();
        // Any line containing the word traceroute, such as the header, is skipped. Every other
        // line, blank ones included, becomes a bean.
        while ((inString = bufferReader.readLine()) != null) {
            //跳过traceroute标题行
            if (!inString.contains("traceroute")) {
                //ping结果解析
                TracerouterBean bean = new TracerouterBean();
                // Every bean from one call gets the same statistics, ping text, address and full
                // traceroute text; only content differs.
                String[] strings = NetWork.parsePingResult(ping);
                bean.setLos(strings[0]);
                bean.setMin(strings[1]);
                bean.setAvg(strings[2]);
                bean.setMax(strings[3]);

                bean.setTraceroute(tracerouterStr);
                bean.setPing(ping);
                bean.setAddress(address);
                bean.setContent(inString);
                bean.setType(TracerouterBean.REAL_TRACEROUTE_TYPE);
                resultList.add(bean);
                LoggUtils.i(TAG, "解析Traceroute:" + inString + "      替换加工：" + inString);
            }
        }
        return resultList;
    }

    /**
     * Only the listener is released. Nothing here stops running pings or traceroutes, and with no
     * listener the ping chain ends without starting traceroute.
     */
    public void onDestory() {
        if (onPingListener != null) {
            onPingListener = null;
        }

    }
}
