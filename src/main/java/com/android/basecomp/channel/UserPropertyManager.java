/*
 * Persists attribution values (source, medium and campaign) and advertising ids in the shared
 * SPCacheManager. Every setter stores null or empty input as "", and every getter reads with "" as
 * the default. getUserPropertyBean combines the three attribution values with ChannelManager's
 * current channel code into one AppPropertyBean.
 */
package com.android.basecomp.channel;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.channel.bean.AppPropertyBean;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

public class UserPropertyManager {

    public static final String MEDIUM_KEY = "medium_key";
    
    public static final String CAMPAIGN_KEY = "campaign_key";
    
    public static final String SOURCE_KEY = "source_key";
    
    private static UserPropertyManager instance;
    
    private UserPropertyManager() {

    }

    public static UserPropertyManager getInstance() {
        if (instance == null) {
            synchronized (UserPropertyManager.class) {
                if (instance == null) {
                    instance = new UserPropertyManager();
                }
            }
        }
        return instance;
    }

    /**
     * For example, setMedium(null) stores "" rather than leaving an older value in place.
     */
    public void setMedium(String medium) {
        SPCacheManager.getInstance().putString(MEDIUM_KEY,
                StringUtil.isEmpty(medium) ? "" : medium);
    }
    
    public String getMedium() {
        return SPCacheManager.getInstance().get(MEDIUM_KEY, "");
    }
    
    public void setCampaign(String campaign) {
        SPCacheManager.getInstance().putString(CAMPAIGN_KEY,
                StringUtil.isEmpty(campaign) ? "" : campaign);
    }

    public String getCampaign() {
        return SPCacheManager.getInstance().get(CAMPAIGN_KEY, "");
    }
    
    public void setSource(String source) {
        SPCacheManager.getInstance().putString(SOURCE_KEY,
                StringUtil.isEmpty(source) ? "" : source);
    }

    public String getSource() {
        return SPCacheManager.getInstance().get(SOURCE_KEY, "");
    }

    public static final String GPS_AD_ID_KEY = "gps_ad_id_key";

    public static final String AD_ID_KEY = "ad_id_key";

    /**
     * The ad-id keys are written here but never read by this class.
     */
    public void setGpsAdId(String gpsAdId) {
        SPCacheManager.getInstance().putString(GPS_AD_ID_KEY,
                StringUtil.isEmpty(gpsAdId) ? "" : gpsAdId);
    }

    public void setAdId(String adId) {
        SPCacheManager.getInstance().putString(AD_ID_KEY,
                StringUtil.isEmpty(adId) ? "" : adId);
    }

    /**
     * Writes only source, medium and campaign; the channel argument is not stored by this method.
     */
    public void init(String source, String medium, String campaign, String channel) {
        setSource(source);
        setMedium(medium);
        setCampaign(campaign);
    }

    public AppPropertyBean getUserPropertyBean() {
        AppPropertyBean bean = new AppPropertyBean();
        // The code is "" until ChannelManager's background load has set the channel bean, so a
        // bean built early carries an empty channel.
        bean.setChannel(ChannelManager.getInstance().getChannelCode());
        bean.setSource(getSource());
        bean.setMedium(getMedium());
        bean.setCampaign(getCampaign());
        return bean;
    }

    public void print() {
        // Reads all three values back from the store at the time of the call.
        LoggUtils.i("source:" + getSource() + " medium:" + getMedium() + " campaign:" + getCampaign());
    }
}
