package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.info.helper.CommunityUIManager;

/**
 * The community (small group) guide of the buying guide: its list is fetched when the guide shows (position 0)
 * and pops up once, when the person has slid on to a later slide and the list holds entries.
 */
public class CommuntifyHelper {
    /** The community entrance the app asks for (the one of the discover tab). */
    private static final String ENTRANCE_TYPE = "4";
    private static CommuntifyHelper instance;
    private final CommunityUIManager communityUIManager = new CommunityUIManager();
    private boolean popped;

    public static synchronized CommuntifyHelper getInstance() {
        if (instance == null) {
            instance = new CommuntifyHelper();
        }
        return instance;
    }

    public void checkPop(Context context, int position) {
        if (position <= 0) {
            communityUIManager.getInfo(context, ENTRANCE_TYPE, false, null);
            return;
        }
        CommuntiyInfoBean.ResultInfoBean info = communityUIManager.getCommuntifyInfo();
        if (popped || info == null || info.getCommunityList() == null || info.getCommunityList().isEmpty()) {
            return;
        }
        popped = true;
        communityUIManager.show(context, ENTRANCE_TYPE, true, true);
    }
}
