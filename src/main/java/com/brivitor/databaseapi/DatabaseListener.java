/*
 * Callbacks for query, update and delete results, plus failure reported as a code.
 */
package com.brivitor.databaseapi;

public interface DatabaseListener<T> {
    void onQuerys(T entity) throws NoSuchMethodException;

    void onDelete();

    void onUpdate(T entity);

    void onFail(int code) throws NoSuchMethodException;
}
