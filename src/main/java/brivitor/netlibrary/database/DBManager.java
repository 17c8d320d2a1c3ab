package brivitor.netlibrary.database;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * greenDAO table access for one entity type M with key K; subclasses name the DAO.
 */
public abstract class DBManager<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    public long insert(M entity) {
        return getAbstractDao().insert(entity);
    }

    public void insertInTx(List<M> entities) {
        getAbstractDao().insertInTx(entities);
    }

    public void update(M entity) {
        getAbstractDao().update(entity);
    }

    public void delete(M entity) {
        getAbstractDao().delete(entity);
    }

    public void deleteInTx(List<M> entities) {
        getAbstractDao().deleteInTx(entities);
    }

    public void deleteAll() {
        getAbstractDao().deleteAll();
    }

    public M load(K key) {
        return getAbstractDao().load(key);
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }
}
