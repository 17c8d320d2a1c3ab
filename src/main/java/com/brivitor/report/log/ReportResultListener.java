package com.brivitor.report.log;

import com.brivitor.report.bean.RoomBean;

import java.util.List;

/**
 * Callbacks from the net delay presenter for the room lookup and for each upload.
 */
public interface ReportResultListener {

    void getServiceRoomSucessed(List<RoomBean> roomBeans);

    void postReportNetDelaySucess();

    void postReportNetDelayFail();
}
