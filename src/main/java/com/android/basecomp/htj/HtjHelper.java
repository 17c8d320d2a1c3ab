/*
 * Stores the user's consent under the "htj_agree" SPCacheManager key and passes the same flag to
 * FSH.setAgreePolicy.
 */
package com.android.basecomp.htj;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.du.fsec.ac.FSH;

public class HtjHelper {
    public static void setAgree(Context context, boolean agree) {
        // Once true is stored, setAgree does nothing; onAgreeChange writes and forwards the flag
        // every time.
        if(!alreadAgree()){
            FSH.setAgreePolicy(context, agree);
            SPCacheManager.getInstance().putBoolean("htj_agree",agree);
        }

    }

    public static boolean  alreadAgree(){
        return SPCacheManager.getInstance().get("htj_agree",false);
    }

    public static void onAgreeChange(Context context, boolean agree) {
        SPCacheManager.getInstance().putBoolean("htj_agree",agree);
        FSH.setAgreePolicy(context, agree);
    }
}
