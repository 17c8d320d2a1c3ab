/*
 * Local data source for uploaded-file records that passes each FileUploadDataSource call straight
 * to a FileUploadDao and returns its Flowable or Completable unchanged.
 */
package com.brivitor.databaseapi.upload.dao;

import com.brivitor.databaseapi.upload.entity.UploadFile;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public class LocalFileUploadDataSource implements FileUploadDataSource {

    private final FileUploadDao mFileUploadDao;

    /**
     * Stored as given; every method forwards to this DAO.
     */
    public LocalFileUploadDataSource(FileUploadDao fileUploadDao) {
        mFileUploadDao = fileUploadDao;

    }

    @Override
    public Flowable<List<UploadFile>> getUploadFiles() {
        return mFileUploadDao.getUploadFiles();
    }

    @Override
    public Flowable<List<UploadFile>> getUploadFiles(String padCode) {
        return mFileUploadDao.getUploadFiles(padCode);
    }

    /**
     * Takes the same padCode as getUploadFiles(String) but calls a different DAO query, so the two
     * lookups can filter differently.
     */
    @Override
    public Flowable<List<UploadFile>> getUploadFilesByCode(String padCode) {
        return mFileUploadDao.getUploadFilesByCode(padCode);
    }

    @Override
    public Completable insertUploadFile(List<UploadFile> files) {
        return mFileUploadDao.insertUploadFile(files);
    }

    @Override
    public Completable insertUploadFile(UploadFile uploadFile) {
        return mFileUploadDao.insertUploadFile(uploadFile);
    }

    /**
     * Deletion by file name, by entity, or by a list of names, each forwarding to the matching DAO
     * overload.
     */
    @Override
    public Completable deleteUpload(String fileName) {
        return mFileUploadDao.deleteUpload(fileName);
    }

    @Override
    public Completable deleteUpload(UploadFile uploadFile) {
        return mFileUploadDao.deleteUpload(uploadFile);
    }

    @Override
    public Completable deleteUpload(List<String> fileNames) {
        return mFileUploadDao.deleteUpload(fileNames);
    }


}
