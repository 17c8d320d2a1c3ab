package com.brivitor.global.db;

import com.brivitor.global.bean.ClipboardBean;
import com.brivitor.global.bean.UploadBean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO 会话：持有本库各表的 DAO（每张表一个 DaoConfig，克隆自 DaoMaster）。
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig clipboardBeanDaoConfig;
    private final DaoConfig uploadBeanDaoConfig;
    private final ClipboardBeanDao clipboardBeanDao;
    private final UploadBeanDao uploadBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        clipboardBeanDaoConfig = daoConfigMap.get(ClipboardBeanDao.class).clone();
        clipboardBeanDaoConfig.initIdentityScope(type);
        clipboardBeanDao = new ClipboardBeanDao(clipboardBeanDaoConfig, this);
        registerDao(ClipboardBean.class, clipboardBeanDao);
        uploadBeanDaoConfig = daoConfigMap.get(UploadBeanDao.class).clone();
        uploadBeanDaoConfig.initIdentityScope(type);
        uploadBeanDao = new UploadBeanDao(uploadBeanDaoConfig, this);
        registerDao(UploadBean.class, uploadBeanDao);
    }

    public void clear() {
        clipboardBeanDaoConfig.clearIdentityScope();
        uploadBeanDaoConfig.clearIdentityScope();
    }

    public ClipboardBeanDao getClipboardBeanDao() {
        return clipboardBeanDao;
    }

    public UploadBeanDao getUploadBeanDao() {
        return uploadBeanDao;
    }
}
