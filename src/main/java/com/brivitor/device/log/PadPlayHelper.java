/*
 * Gathers user, device and network details and forwards them, with play or ping figures, to a
 * PadPlayPresenter for reporting. Both methods read the same fields from UserCacheManager and
 * PhoneMessageUtil. Only the play report adds the UUID from DeviceUUIDManager. Each method then
 * passes the values positionally to the matching presenter method.
 */
package com.brivitor.device.log;

import android.app.Activity;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.brivitor.device.presenter.PadPlayPresenter;
import com.brivitor.device.presenter.imp.PadPlayPresenterImpl;

public class PadPlayHelper {
	/**
	 * Created on the first report and reused by every later call on the same helper instance.
	 */
	private PadPlayPresenter padPlayPresenter;

	/**
	 * 播放数据
	 *
	 * @param activity
	 */
	public void postPlayNum(Activity activity, String pad_id, String paly_num, String paly_type, String error_code) {
		String token_id = UserCacheManager.getInstance().getUserId();
		// Brand, model and system version are joined with no separator between them.
		String os_info = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
		String api_v = String.valueOf(PhoneMessageUtil.getSdkInt());
		String screen_type = PhoneMessageUtil.getMetrics(activity);
		String memory_info = PhoneMessageUtil.getPhoneMemoryInfo();
		String net_info = PhoneMessageUtil.getPhoneSimOperator(activity.getApplicationContext());
		String u_id = DeviceUUIDManager.getInstance().getUUID();
		if (padPlayPresenter == null) {
			padPlayPresenter = new PadPlayPresenterImpl();
		}
		// Every argument is a String, so the order must match the presenter's parameter order
		// exactly. Swapping two values would still compile.
		padPlayPresenter.postPlayNum(activity, token_id, os_info, api_v, screen_type, memory_info, net_info, pad_id, paly_num, paly_type, error_code, u_id);

	}

	/**
	 * Collects the same device details as postPlayNum, but sends the ping time and packet loss
	 * rate instead of play figures.
	 */
	public void pingResult(Activity activity, String pad_id, String time, String packet_loss_rate) {
		String token_id = UserCacheManager.getInstance().getUserId();
		String os_info = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();
		String api_v = String.valueOf(PhoneMessageUtil.getSdkInt());
		String screen_type = PhoneMessageUtil.getMetrics(activity);
		String memory_info = PhoneMessageUtil.getPhoneMemoryInfo();
		String net_info = PhoneMessageUtil.getPhoneSimOperator(activity.getApplicationContext());
		if (padPlayPresenter == null) {
			padPlayPresenter = new PadPlayPresenterImpl();
		}
		// Unlike postPlayNum, this report carries no device UUID.
		padPlayPresenter.pingResult(activity, token_id, os_info, api_v, screen_type, memory_info, net_info, pad_id, time, packet_loss_rate);
	}
}
