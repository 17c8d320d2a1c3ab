/*
 * Callback receiving either a list of maintenance info entries for devices or a failure code and
 * message.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;

import java.util.List;

public interface OnPadMaintainListener {
    void onPadMaintainsFail(int code,String message);
    void onPadMaintainsSuccess(List<PadMaintainInfoVosEntity> padMaintainInfoVosEntities);
}
