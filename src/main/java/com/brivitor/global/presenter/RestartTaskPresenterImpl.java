/*
 * Drives scheduled restart tasks: it lists them page by page, deletes, edits and creates them.
 * Each call posts to a restartTask endpoint on the auth base URL, with the map wrapped by
 * baseParamII. Every method first calls startLoad, and then its callbacks report to a
 * RestartTaskView method named for the operation and outcome, calling endLoad only afterwards.
 * Deletion reuses the update endpoint with status "0". Update and save build the same zero-padded
 * "HH:mm" time string from two ints.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.RestartTaskBean;
import com.brivitor.global.view.RestartTaskView;

import java.util.HashMap;
import java.util.Map;

public class RestartTaskPresenterImpl implements RestartTaskPresenter {

    /**
     * Set once in the constructor, and destroy leaves it in place. Every call on it is guarded by
     * a null check.
     */
    private RestartTaskView view;


    public RestartTaskPresenterImpl(RestartTaskView v) {
        this.view = v;
    }

    @Override
    public void getTasks(int pageNum) {
        if (view != null) {
            view.startLoad();
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        RxHttpUtils.POST("restartTask/findRfRestartTask.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    // onFail gives an int code and a message, and onError a JSON object. Each goes
                    // to its own view method before endLoad.
                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) {
                            view.getRestartTaskError(i, s);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.getRestartTaskSuccess(jsonObject);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.getRestartTaskFail(jsonObject);
                            view.endLoad();
                        }
                    }
                });
    }

    @Override
    public void deleteTask(RestartTaskBean.ResultInfoBean deleteItem) {

        if (view != null) {
            view.startLoad();
        }

        // deletion is an update with status "0"
        Map<String, String> map = new HashMap<>();
        map.put("status", "0");
        map.put("restartTaskId", deleteItem.getRestartTaskId());
        map.put("userPadId", deleteItem.getUserPadId());
        map.put("taskTime", deleteItem.getTaskTime());
        map.put("taskWeekly", deleteItem.getTaskWeekly());
        map.put("taskType", deleteItem.getTaskType());

        RxHttpUtils.POST("restartTask/updateRfRestartTask.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) {
                            view.deleteRestartTaskError(i, s);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            // The id is read from the captured deleteItem, so the view learns
                            // which task this response belongs to.
                            view.deleteRestartTaskSuccess(jsonObject, deleteItem.getRestartTaskId());
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.deleteRestartTaskFail(jsonObject);
                            view.endLoad();
                        }
                    }
                });
    }

    @Override
    public void updateRestartTask(RestartTaskBean.ResultInfoBean task, String type, String weekChecked, int hour, int minite) {

        if (view != null) {
            view.startLoad();
        }

        String hour_=String.valueOf(hour);
        String min_=String.valueOf(minite);
        // Single-character values get a leading zero: hour 7 and minite 5 give "07:05", while 13
        // and 30 stay "13:30". Values of two or more characters, negatives such as -1 included,
        // are left as they are.
        if (hour_.length() <= 1) {
            hour_ = "0" + hour;
        }
        if (min_.length() <= 1) {
            min_ = "0" + min_;
        }
        String time = hour_  + ":" + min_;

        Map<String, String> map = new HashMap<>();
        // Unlike deleteTask, no status entry is sent here.
        map.put("taskTime", time);
        map.put("restartTaskId", task.getRestartTaskId());
        map.put("userPadId", task.getUserPadId());
        map.put("taskWeekly", weekChecked);
        map.put("taskType", type);

        RxHttpUtils.POST("restartTask/updateRfRestartTask.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) {
                            view.updateRestartTaskError(i, s);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.updateRestartTaskSuccess(jsonObject);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.updateRestartTaskFail(jsonObject);
                            view.endLoad();
                        }
                    }
                });
    }

    @Override
    public void saveRestartTask(String taskType, String[] checkedPhones, String checkedWeek, int hour, int minite) {

        if (view != null) {
            view.startLoad();
        }

        // Same padding as updateRestartTask: hour 9 and minite 0 become "09:00".
        String hour_=String.valueOf(hour);
        String min_=String.valueOf(minite);
        if (hour_.length() <= 1) {
            hour_ = "0" + hour;
        }
        if (min_.length() <= 1) {
            min_ = "0" + min_;
        }
        String time = hour_ + ":" + min_;

        Map<String, String> map = new HashMap<>();
        map.put("taskType", taskType);
        map.put("taskWeekly", checkedWeek);
        map.put("taskTime", time);
        // Pads go in as indexed keys, so {"a","b"} yields userPadIds[0]=a and userPadIds[1]=b. An
        // empty array sends no userPadIds keys at all.
        for (int i = 0; i < checkedPhones.length; i++) {
            map.put("userPadIds[" + i + "]", checkedPhones[i]);
        }

        RxHttpUtils.POST("restartTask/saveRfRestartTask.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) {
                            view.saveRestartTaskError(i, s);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (view != null) {
                            view.saveRestartTaskSuccess(jsonObject);
                            view.endLoad();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (view != null) {
                            view.saveRestartTaskFail(jsonObject);
                            view.endLoad();
                        }
                    }
                });
    }

    /**
     * Holds nothing to release, so the view reference stays set after this call.
     */
    @Override
    public void destroy() {


    }


}
