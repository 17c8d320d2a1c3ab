/*
 * Chooses the active channel from assets/channel_config.json and answers channel- and room-related
 * questions from it. setChannel does the work on a new thread: it parses the file, stores the bean
 * whose channelCode equals the given code in mCurrentChannelBean, and persists the code under
 * CHANNEL_KEY. Until that thread finishes, mCurrentChannelBean stays null, so getChannelCode,
 * isOptionIdc and isTWMust return "", false and false. getChannel starts this lazily, using the
 * persisted code or else ChannelUtil's id. mTWIDC is a separate flag that callers set and read.
 */
package com.android.basecomp.channel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.util.ChannelUtil;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.SystemUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ChannelManager {

    public static final String CHANNEL_KEY = "channel_current_key";

    private static ChannelManager instance;

    private String TAG = "ChannelManager";

    /**
     * Starts as true and changes only through setIdcPosition; it is independent of the channel
     * bean.
     */
    private boolean mTWIDC = true; //机房位置

    public static final String GOOGLE_CHANNEL_CODE = "googleplay";

    private ChannelBean mCurrentChannelBean;

    private ChannelManager() {

    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does no more than setChannel, so it returns before the channel bean is loaded.
     */
    public void init(Context context, String channelId) {
        setChannel(context, channelId);
    }

    public ChannelBean getChannel() {
        if (mCurrentChannelBean == null) {
            if (BaseApplication.getInstance() != null) {
                readChannelJson(BaseApplication.getInstance());
                // A previously persisted code takes precedence; ChannelUtil's channel id is only
                // the default passed in.
                String currentChannel = SPCacheManager.getInstance().get(CHANNEL_KEY, ChannelUtil.
                        getInstant(BaseApplication.getInstance()).getChannelId());
                setChannel(BaseApplication.getInstance(), currentChannel);
            }
        }
        // setChannel has only started its thread at this point, so the first call usually returns
        // null, and later calls return the bean once the thread has set it.
        return mCurrentChannelBean;
    }

    public String getChannelCode() {
        if (mCurrentChannelBean == null) {
            return "";
        }
        return mCurrentChannelBean.getChannelCode();
    }

    public void setChannel(String channel) {
        setChannel(BaseApplication.getInstance(), channel);
    }

    /**
     * The channel argument is compared with channel.equals inside the thread, so it must be
     * non-null. If no entry matches, the previous bean is kept, and the code is persisted anyway.
     */
    public void setChannel(final Context context, final String channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChannelBean> beans = readChannelJson(context);
                if (beans != null) {
                    for (int i = 0; i < beans.size(); i++) {
                        ChannelBean bean = beans.get(i);
                        String channelCode = bean.getChannelCode();
                        if (channel.equals(channelCode)) {
                            mCurrentChannelBean = bean;
                            break;
                        }
                    }
                }
                SPCacheManager.getInstance().putString(CHANNEL_KEY, channel);
            }
        }).start();
    }

    public boolean isOptionIdc() {
        LoggUtils.i(TAG, "检查是否需要选择机房");
        if (mCurrentChannelBean != null) {
            LoggUtils.i(TAG, "检查选择机房： " + mCurrentChannelBean.toString());
            return mCurrentChannelBean.isOptionIdc();
        } else {
            LoggUtils.i(TAG, "特么的没选择到： ");
            return false;
        }
    }

    public boolean isTWMust() {
        if (mCurrentChannelBean != null) {
            ChannelBean.LimitIdcBean limitIdc = mCurrentChannelBean.getLimitIdc();
            //渠道限制是个机房
            if (limitIdc != null && limitIdc.isLimit() && limitIdc.getIdc().equals("TW")) {
                SystemUtil.out("读取到了配置信息：" + limitIdc.toString());
                return true;
            }
        }
        SystemUtil.out("默认返回了配置信息 isTW：" + false);
        return false;
    }

    public void setIdcPosition(boolean isTW) {
        this.mTWIDC = isTW;
    }

    public boolean isIdcPositionTW() {
        return mTWIDC;
    }

    /**
     * Reads and parses the whole asset on every call. Only IOException is caught, and it turns
     * into a null result. The file must hold a top-level object with a "channel" array.
     */
    public List<ChannelBean> readChannelJson(Context activity) {
        try {
            InputStream is = activity.getResources().getAssets().open("channel_config.json");

            String jsonStr = FileUtils.readFile(is);

            JSONObject obj = JSONObject.parseObject(jsonStr);

            JSONArray jsonArray = obj.getJSONArray("channel");

            String channels = jsonArray.toJSONString();

            List<ChannelBean> list = JSON.parseArray(channels, ChannelBean.class);

            LoggUtils.i(TAG, "渠道转换数据:" + list.toString());

            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否是Google渠道
     * @return
     */
    public boolean isGoogleGlobal() {
        // If no bean is loaded, getChannelCode gives "", so this returns false until the channel
        // is known.
        return GOOGLE_CHANNEL_CODE.equals(getChannelCode());
    }

    /**
     * 是否是Google App
     * @return
     */
    public boolean isGoogleApp() {
        // Compares package names rather than channel codes, so it holds for the Google build even
        // before the channel bean loads.
        return AppTypeConfig.GOOGLE_APP.getApp_type().
                equals(BaseApplication.getInstance().getPackageName());
    }

    /**
     * 是否是台湾代理 App (the package every agent channel shares)
     * @return
     */
    public boolean isTWAgentApp() {
        return AppTypeConfig.AGENT_LINEGE_M_APP.getApp_type().
                equals(BaseApplication.getInstance().getPackageName());
    }
}
