/*
 * Callbacks a presenter calls on the beginner-guidance screen: gift info loaded, user data loaded,
 * IDC info list loaded or failed, and a gift received.
 */
package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.BeginnerGuidanceGiftBean;
import com.brivitor.device.bean.BeginnerGuidanceIdcInfoBean;

import java.util.List;

public interface BeginnerGuidanceMvpView extends BaseView {
    void getBeginnerGuidanceSuccess(BeginnerGuidanceGiftBean.GiftInfoBean data);

    void getUserInfoDataSuccess();

    void getIdcInfoSuccess(List<BeginnerGuidanceIdcInfoBean.IdcInfoBean> data);

    void getIdcInfoFail();

    void beginnerGuidanceReceiveSuccess();
}
