package com.fenratia.gkid.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Thin wrapper over one greenDAO table: T is the entity, K its primary key type.
 */
public class BaseBeanManager<T, K> {

    protected final AbstractDao<T, K> dao;

    public BaseBeanManager(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    public void save(T item) {
        dao.insert(item);
    }

    /**
     * Inserts the row, or replaces the one with the same key.
     */
    public void saveOrUpdate(T item) {
        dao.insertOrReplace(item);
    }

    public void saveOrUpdate(List<T> items) {
        dao.insertOrReplaceInTx(items);
    }

    public void update(T item) {
        dao.update(item);
    }

    public void delete(T item) {
        dao.delete(item);
    }

    /**
     * Deletes these rows in one transaction.
     */
    public void delete(List<T> items) {
        dao.deleteInTx(items);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Returns null when no row has this key.
     */
    public T query(K key) {
        return dao.load(key);
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
