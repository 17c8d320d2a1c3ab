/*
 * Keeps a process-wide list of chosen upload entities and turns it into their upload ids in
 * insertion order. getInstance creates the single instance lazily under a class lock. add skips an
 * entity whose id matches one already listed, remove drops the first match and ignores null, and
 * clear empties the list.
 */
package com.brivitor.upload.manager;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import java.util.ArrayList;
import java.util.List;

public class UploadFileChooseManager {
    private List<UploadFileEntity> uploadIds = new ArrayList();
    private static UploadFileChooseManager instance;

    private UploadFileChooseManager() {
    }

    public static UploadFileChooseManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileChooseManager.class) {
                if (instance == null) {
                    instance = new UploadFileChooseManager();
                }
            }
        }
        return instance;
    }

    public void add(UploadFileEntity uploadFileEntity) {
        boolean isAdd = true;
        for (int i = 0; i < uploadIds.size(); i++) {
            if (uploadIds.get(i).getId() == uploadFileEntity.getId()) {
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            uploadIds.add(uploadFileEntity);
        }
    }


    public void remove(UploadFileEntity uploadFileEntity) {
        if (uploadFileEntity == null) {
            return;
        }
        for (int i = 0; i < uploadIds.size(); i++) {
            if (uploadIds.get(i).getId() == uploadFileEntity.getId()) {
                uploadIds.remove(i);
                return;
            }
        }
    }

    /**
     * Builds a new list on each call, so callers can change it without affecting the stored
     * entities.
     */
    public List<String> getUploadIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < uploadIds.size(); i++) {
            ids.add(uploadIds.get(i).getUploadId());
        }
        return ids;
    }


    public void clear() {
        uploadIds.clear();
    }
}
