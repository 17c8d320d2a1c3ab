/*
 * Callback for the room-list fetch and for each delay post's outcome.
 */
package com.brivitor.global.log;

import com.brivitor.global.bean.RoomBean;

public interface ReportResultListener {

    void getServiceRoomSucessed(RoomBean result);

    void postReportNetDelaySucess();

    void postReportNetDelayFail();
}
