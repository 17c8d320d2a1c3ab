/*
 * Process-wide singleton that tracks two selections: game IDs as strings, and packages as
 * AppInfoBean entries. Add methods ignore duplicates and delete methods ignore missing entries.
 * Each change logs the current contents. The getters return the live lists, so changes made
 * through them affect the shared state.
 */
package com.brivitor.device.helper;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.aop.util.LoggerDebug;

import java.util.ArrayList;
import java.util.List;

public class GameInstallationClickHelper {
    private String tag = "GameInstallationClickHelper";
    /**
     * Created lazily by getInstance with double-checked locking; the instance lives for the whole
     * process.
     */
    private static GameInstallationClickHelper instance;
    /**
     * Selected game IDs, kept without duplicates by clickInstallation.
     */
    private List<String> gameIds = new ArrayList<>();
    /**
     * Selected packages. The single-item add removes duplicates by equals, while the list add
     * removes them by app name.
     */
    private List<AppInfoBean> gamePKs = new ArrayList<>();

    private GameInstallationClickHelper() {

    }

    public static GameInstallationClickHelper getInstance() {
        if (instance == null) {
            synchronized (GameInstallationClickHelper.class) {
                if (instance == null) {
                    instance = new GameInstallationClickHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The contains check keeps each ID at most once; a repeated click does nothing.
     */
    public void clickInstallation(String gameId) {
        boolean b = gameIds.contains(gameId);
        if (b) {
            return;
        } else {
            this.gameIds.add(gameId);
            LoggerDebug.i(tag, "当前选择的：" + gameIds);

        }
    }

    public List<String> getGameIds() {
        return gameIds;
    }

    public void clear() {
        gameIds.clear();
    }

    public void delete(String gameId) {
        boolean b = gameIds.contains(gameId);
        if (b) {
            gameIds.remove(gameId);
        }
        LoggerDebug.i(tag, "当前选择的：" + gameIds);


    }

    public void clearPK() {
        gamePKs.clear();
    }


    public List<AppInfoBean> getGamePKs() {
        return gamePKs;
    }

    /**
     * Duplicates are found with AppInfoBean.equals, not by app name as the list overload does.
     */
    public void clickInstallationPK(AppInfoBean appInfoBean) {
        if (gamePKs.contains(appInfoBean)) {
            return;
        } else {
            this.gamePKs.add(appInfoBean);
            LoggerDebug.i(tag, "当前选择的：" + gamePKs);

        }
    }

    /**
     * An empty selection takes the whole input as given. Otherwise, an incoming bean is added only
     * if no existing entry has the same app name. Example: selection [A,B] with input [B,C]
     * becomes [A,B,C]. Names are compared only with entries present before this call, so repeated
     * names inside one input list are all added.
     */
    public void clickInstallationPK(List<AppInfoBean> appInfoBeans) {
        List<AppInfoBean> addAppBeans = new ArrayList<>();
        if (getGamePKs().size() <= 0) {
            gamePKs.addAll(appInfoBeans);
        } else {
            for (int i = 0; i < appInfoBeans.size(); i++) {
                AppInfoBean appInfoBean = appInfoBeans.get(i);
                boolean b = false;
                AppInfoBean addAppInfoBean = null;
                for (int j = 0; j < gamePKs.size(); j++) {
                    AppInfoBean infoBean = gamePKs.get(j);
                    if (infoBean.getAppName().equals(appInfoBean.getAppName())) {
                        b = true;
                    } else {
                        addAppInfoBean = appInfoBean;
                    }
                }
                // At this point gamePKs is non-empty, so addAppInfoBean is always set whenever b
                // is false.
                if (!b && addAppInfoBean != null) {
                    addAppBeans.add(addAppInfoBean);
                }
            }
            if (addAppBeans.size() > 0) {
                gamePKs.addAll(addAppBeans);
            }
        }

        LoggerDebug.i(tag, "当前选择的：" + gamePKs);

    }

    public void deletePK(AppInfoBean appInfoBean) {
        boolean b = gamePKs.contains(appInfoBean);
        if (b) {
            gamePKs.remove(appInfoBean);
        }
        LoggerDebug.i(tag, "当前选择的：" + gamePKs);
    }

    /**
     * Removes only the first entry whose app name matches. Every stored entry needs a non-null app
     * name for the equals call to work.
     */
    public void deletePK(String appName) {
        int index = -1;
        for (int i = 0; i < gamePKs.size(); i++) {
            AppInfoBean appInfoBean = gamePKs.get(i);
            LoggerDebug.i(tag, "对比删除：" + appInfoBean.getAppName() + "  " + appName);
            if (appInfoBean.getAppName().equals(appName)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            gamePKs.remove(index);
        }
        LoggerDebug.i(tag, "当前选择的：" + gamePKs);


    }
}
