/*
 * Provides a DialogFragment base whose subclasses supply a state hook and a view builder.
 * initOrRestoreState runs whenever non-null arguments are set, and again in onCreateView when a
 * saved bundle exists, just before inflateView builds the content. onStart sizes the dialog window
 * by calling setWindow before the superclass start. show adds the fragment with state loss
 * allowed, but skips the add when the fragment is already added or removing, or when another
 * fragment already holds the tag. mActivity is filled in onActivityCreated and decides whether
 * dismiss goes ahead.
 */
package com.brivitor.global.clipboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialog extends DialogFragment {

	protected Activity mActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
	

	@Override
	public void setArguments(Bundle args) {
		// Any exception the superclass throws is printed and swallowed, so initOrRestoreState
		// still runs on the given arguments.
		try {
			super.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (args != null) {
			initOrRestoreState(args);
		}
	}

	/**
	 * 初始化数据与状态
	 * 
	 * @param saved	保存的数据
	 */
	protected abstract void initOrRestoreState(Bundle saved);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			initOrRestoreState(savedInstanceState);
		}
		return inflateView(inflater, container, savedInstanceState);
	}

	/**
	 * 载入、解析布局
	 *
	 * @param inflater           布局导入工具
	 * @param container          Layout容器
	 * @param savedInstanceState 保存的数据
	 * @return 要显示的View
	 */
	protected abstract View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		this.mActivity = getActivity();
		// super is always called, even when the host activity is already destroyed.
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onStart() {
		setWindow();
		super.onStart();
	}

	/**
	 * 在onStart中调用，将对话框宽度设为屏幕宽度的95%
	 */
	public void setWindow() {
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		Window window = getDialog().getWindow();
		// Keeps 95% of the screen width: on a 1080-pixel screen, 1080 - (int) 54.0 = 1026 pixels.
		// The height stays whatever the window already has.
		int width = metrics.widthPixels - (int) (metrics.widthPixels * 0.05f);
		window.setLayout(width, getDialog().getWindow().getAttributes().height);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			if (!isAdded() && !isRemoving() && manager.findFragmentByTag(tag) == null) {
				final FragmentTransaction fragmentTransaction = manager.beginTransaction();
				fragmentTransaction.add(this, tag);
				// Any exception while committing is swallowed, so a failed show leaves the dialog
				// unshown without an error.
				fragmentTransaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void dismiss() {
		// mActivity is only set in onActivityCreated; before that point the dismiss goes ahead
		// once the fragment has a fragment manager.
		if (mActivity == null ? getFragmentManager() != null : !mActivity.isFinishing()) {
			super.dismissAllowingStateLoss();
		}
	}

	/**
	 * Completing a request closes the dialog through the same guarded dismiss.
	 */
	public void requestComplete() {
		this.dismiss();
	}


}
