package com.brivitor.global.presenter;

import com.brivitor.global.bean.RestartTaskBean;

import brivitor.netlibrary.base.BasePresenter;

public interface RestartTaskPresenter extends BasePresenter {
    void getTasks(int pageNum);

    void deleteTask(RestartTaskBean.ResultInfoBean deleteItem);

    void updateRestartTask(RestartTaskBean.ResultInfoBean task, String type, String weekChecked, int hour, int minite);

    void saveRestartTask(String taskType, String[] checkedPhones, String checkedWeek, int hour, int minite);
}
