/*
 * Remembers which data-centre room tag is chosen, with an in-memory copy in front of the store,
 * and a separate flag recording that a choice was made. cacheIdc drops the copy, writes the tag
 * and sets the flag, so the next getIdc reloads from the store. isLosIdc combines that tag with
 * the channel's forced-TW rule.
 */
package com.android.basecomp.cache.idc;

import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.android.baselibrary.utils.StringUtil;

public class IdcCacheManager extends BaseSPCacheManager {

    private String IDC_KEY = "choiceRoomTag";

    private String default_value = "";
    
    private String IDC_CHOICE_KEY = "idc_choice";
    
    private static IdcCacheManager instance;

    private String mIdc;

    private IdcCacheManager() {

    }

    public static IdcCacheManager getInstance() {
        if (instance == null) {
            synchronized (IdcCacheManager.class) {
                if (instance == null) {
                    instance = new IdcCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing mIdc makes the next getIdc reread the new tag instead of returning the old one.
     */
    public void cacheIdc(String idc) {
        check();
        //改变机房
        mIdc = null;
        putString(IDC_KEY, idc);
        choiceIdc();
    }
    
    public void choiceIdc() {
        putInt(IDC_CHOICE_KEY, 1);
    }
    
    public String getIdc() {
        // An empty copy counts as unloaded; with nothing stored, "twRoom" is the default passed
        // in.
        if (StringUtil.isEmpty(mIdc)) {
             mIdc = get(IDC_KEY, "twRoom");
        }
        return mIdc;
    }

    public boolean isLosIdc() {
        // A channel that forces TW overrides the stored tag, so the result is false whatever was
        // chosen.
        if (ChannelManager.getInstance().isTWMust()) {
            return false;
        }
        return !"twRoom".equals(getIdc());
    }

    public boolean isChoiceIdc() {
        // The flag is stored as 1 by choiceIdc; anything else, including the default 0, means no
        // choice was made.
        return getInt(IDC_CHOICE_KEY, 0) == 1;
    }
}
