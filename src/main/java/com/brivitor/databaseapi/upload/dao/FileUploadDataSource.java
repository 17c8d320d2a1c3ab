/*
 * Declares the RxJava contract for storing, listing and deleting UploadFile records, with the same
 * operations as FileUploadDao. Writes return Completable, and reads return Flowable lists,
 * optionally filtered by pad code or user id.
 */
package com.brivitor.databaseapi.upload.dao;

import com.brivitor.databaseapi.upload.entity.UploadFile;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface FileUploadDataSource {

    Completable insertUploadFile(UploadFile file);

    Completable insertUploadFile(List<UploadFile> files);

    Flowable<List<UploadFile>> getUploadFiles();

    Flowable<List<UploadFile>> getUploadFilesByCode(String padcode);

    Flowable<List<UploadFile>> getUploadFiles(String userId);


    Completable deleteUpload(String id);

    Completable deleteUpload(UploadFile file);

    Completable deleteUpload(List<String> ids);
}
