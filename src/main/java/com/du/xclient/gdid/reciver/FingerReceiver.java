/*
 * Triggers FingerManager updates on a background executor in response to broadcasts. The
 * receiver's own action, fingerAction, calls update(false, true). A connectivity change calls
 * update(false, false) only when the network is available, and the first connectivity broadcast
 * this receiver sees is skipped. handleDailyWork runs the fingerAction path directly. All errors
 * go to ErrorUtils.report.
 */
package com.du.xclient.gdid.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.du.xclient.gdid.FingerManager;
import com.du.xclient.gdid.util.ErrorUtils;
import com.du.xclient.gdid.util.TaskExecutor;

public class FingerReceiver extends BroadcastReceiver {
	
	public static String fingerAction = "action_tir2";
	
	// The first connectivity broadcast after registration is skipped
	private boolean firstConnectivityCheck = true;
	
	/**
	 * The intent is not read; this always takes the fingerAction branch.
	 */
	public void handleDailyWork(final Context context,
			final Intent intent) {
		try {
			handleAction(context, fingerAction);
		}catch (Throwable throwable){
			ErrorUtils.report(throwable);
		}
	}
	
	private void handleAction(final Context context,
			final String action) {
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				try {
					if (fingerAction.equals(action)) {
						FingerManager.getInstance().update(false, true);
					} else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
						// The flag belongs to this receiver object, so a new instance skips one
						// connectivity broadcast again.
						if(firstConnectivityCheck){
							firstConnectivityCheck = false;
							return;
						}
						if (!ErrorUtils.isNetworkAvailable(context)) {
							return;
						}
						FingerManager.getInstance().update(false, false);
						
					}
				}catch (Throwable throwable){
					ErrorUtils.report(throwable);
				}
			}
		});
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if(intent == null){
			return;
		}
		try {
			// A null action matches neither equals check in handleAction, so nothing is run.
			String action = intent.getAction();
			handleAction(context, action);
		}catch (Throwable throwable){
			ErrorUtils.report(throwable);
		}
	}
}
