/*
 * Reads the Play install referrer and copies its utm_source, utm_medium and utm_campaign values
 * into UserPropertyManager. start(Context) builds a new InstallReferrerClient in mReferrerClient,
 * but only on a Google channel build, and connects it. On an OK setup result the callback calls
 * getArgs, which reads the referrer through that field and parses it with getValueByName; the
 * connection is then ended. The two-argument start skips everything when the page already carries
 * UTM values. getArgs depends on start having run and the connection being ready, so at other
 * times it does nothing.
 */
package com.brivitor.libgoogle.referrer;

import android.content.Context;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerUtil {
    private String TAG="InstallReferrerUtil";
    private static final  String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    private static InstallReferrerUtil instance;


    private InstallReferrerUtil(){

    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner one stops two threads that both saw null from each building an
     * instance.
     */
    public static InstallReferrerUtil getInstance(){
        if (instance == null) {
            synchronized (InstallReferrerUtil.class) {
                if (instance == null) {
                    instance = new InstallReferrerUtil();
                }
            }
        }
        return instance;
    }
    private InstallReferrerClient mReferrerClient;

    public void  start(Context context){
        // On other channels no client is built and mReferrerClient keeps its previous value.
        if (!ChannelManager.getInstance().isGoogleApp()){
            return;
        }
          mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        // A later start replaces the field, so each callback ends the client it was set up on.
        final InstallReferrerClient client = mReferrerClient;
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int i) {
                // A response code other than these three leaves the switch without ending the
                // connection.
                switch (i){
                    case InstallReferrerClient.InstallReferrerResponse.OK:{
                        //连接成功,拿到数据
                        try {
                            // getArgs catches its own failures; this guard also makes sure
                            // endConnection below still runs.
                            getArgs();
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        client.endConnection();
                       return;
                    }
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:{
                        //api不支持
                        client.endConnection();
                        return;
                    }
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:{
                        //服务不支持
                        client.endConnection();
                        return;
                    }
                }

            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                //断开了连接
                LoggUtils.i(TAG,"断开了连接");
            }
        });
    }


    /**
     * From a page opened with UTM values (page_utm_arg, already applied by the page), those values
     * stay: the referrer is read only for a page opened without them.
     */
    public void start(Context context, PageUtmArgBean pageUtmArgBean) {
        if (pageUtmArgBean != null && pageUtmArgBean.isSet()) {
            return;
        }
        start(context);
    }

    public  void getArgs(){
        try {
            // Returns quietly if start never built a client or the connection is not ready, as
            // when getArgs is called outside the OK callback.
            if (mReferrerClient == null) {
                return;
            } else if (!mReferrerClient.isReady()) {
                return;
            }
        }catch (Throwable e){
            e.printStackTrace();
            LoggUtils.i(TAG,"获取失败 使用默认值："+e.getMessage());
            return;
        }
        try {
            ReferrerDetails response = mReferrerClient.getInstallReferrer();
            LoggUtils.i(TAG,"获取的来源值："+response.getInstallReferrer());
            String referrerUrl = response
                    .getInstallReferrer();
            String source = getValueByName(referrerUrl, "utm_source");
            String medium = getValueByName(referrerUrl, "utm_medium");
            String campaign = getValueByName(referrerUrl, "utm_campaign");
            LoggUtils.i(TAG,"source："+source+" medium："+medium+" campaign："+campaign);
            // Empty values are not written, so a referrer without utm_medium leaves whatever
            // medium was set before.
            if (!StringUtil.isEmpty(source)){
                UserPropertyManager.getInstance().setSource(source);
            }
            if (!StringUtil.isEmpty(medium)){
                UserPropertyManager.getInstance().setMedium(medium);
            }
            if (!StringUtil.isEmpty(campaign)){
                UserPropertyManager.getInstance().setCampaign(campaign);
            }

        }catch (Throwable e){
            e.printStackTrace();
            LoggUtils.i(TAG,"获取失败 使用默认值："+e.getMessage());
        }
    }

    /**
     * Splits on '&' and, for each piece containing name, strips "name="; a later match overwrites
     * an earlier one and no match gives "". Example: "utm_source=a&utm_medium=cpc" with utm_medium
     * yields "cpc". A null str throws NullPointerException, which getArgs catches.
     */
    public String getValueByName(String str,String name){
        String value="";
        String[] split = str.split("\\&");
        for (String s : split) {
            if (s.contains(name)){
                value=s.replace(name+"=","");
            }
        }
        return value;
    }
}
