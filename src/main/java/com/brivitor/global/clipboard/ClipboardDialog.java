/*
 * Shows a clipboard history list in a dialog whose data comes from an onFunctionClickedListener.
 * After the activity is created, initData pulls the list from onRefeshData, switches between the
 * empty page and the list, and wires SideSlipAdapter rows to the choose and delete callbacks.
 * Without a listener an empty list is shown, so the listener must be set before onActivityCreated
 * for any entries to appear. The window is sized after layout by a posted setWindow call, which
 * caps the height once the content reaches 60% of the screen. Deleting a row calls the listener
 * and then reruns initData, which rebuilds the adapter from fresh data.
 */
package com.brivitor.global.clipboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brivitor.global.R;
import com.brivitor.global.bean.ClipboardBean;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.RLog;

@SuppressLint("ValidFragment")
public class ClipboardDialog extends BaseDialog {
	/**
	 * 对话框最大高度从屏幕高度中扣除的比例：0.4
	 */
	private float DIALOG_MAX_HEIGHT = 0.4f;
	/**
	 * 对话框宽度从屏幕宽度中扣除的比例：0.2
	 */
	private float DIALOG_WIDTH = 0.2f;
	private OnDismissListener onDismissListener;
	private DisplayMetrics displayMetrics;
	/**
	 * Supplied by the constructor and read in inflateView for display metrics. setWindow reads
	 * mActivity from BaseDialog instead.
	 */
	private Activity activity;
	private TextView tvTitle;
	private LinearLayout llvacancy;
	private LinearLayout llLayout;
	private TextView tvClean;
	private ListView llContentList;
	/**
	 * Holds the list as returned by onRefeshData; it is the same list given to the adapter, so
	 * adapter positions index straight into it.
	 */
	private List<ClipboardBean> contents;
	private SideSlipAdapter sideSlipAdapter;
	private onFunctionClickedListener functionClickedListener;
	private View view;

	/* ---------------------------公开接口----------------------- */

	/**
	 * 构造函数
	 *
	 * @param activity
	 * 		:父类activity
	 */
	public ClipboardDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 设置对话框的消失监听器
	 *
	 * @param l
	 * 		:要设置的监听器
	 */
	public void setDissmissListener(OnDismissListener l) {
		this.onDismissListener = l;
	}


	/**
	 * 设置点击事件监听器
	 *
	 * @param functionClickedListener
	 * 		:要设置的监听
	 */
	public void setOnFunctionClickedListener(onFunctionClickedListener functionClickedListener) {
		this.functionClickedListener = functionClickedListener;
	}


	/**
	 * Returns a fresh, empty Bundle on every call.
	 */
	public Bundle getArgumentsBundle() {
		return new Bundle();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData fills views found in inflateView, and onCreateView runs before
		// onActivityCreated, so the views exist here.
		initData();
	}

	@Override
	protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Requested while the view is being built, before the returned view becomes the dialog
		// content, since window features must be requested before content is added.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		displayMetrics = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		view = inflater.inflate(R.layout.dialog_clipboard, null);
		tvTitle = view.findViewById(R.id.tv_title_num);
		llLayout = view.findViewById(R.id.ll_layout_dialog);
		llvacancy = view.findViewById(R.id.ll_page_vacancy);
		tvClean = view.findViewById(R.id.tv_clean);
		llContentList = view.findViewById(R.id.ll_list_content);
		tvClean.setOnClickListener(new OnNotDoubleClickListener() {
			@Override
			public void onNotDoubleClick(View v) {
				if(functionClickedListener != null){
					functionClickedListener.onCleanClicked();
				}

			}
		});
		//实现动态设置内容高度
		view.post(new Runnable() {
			@Override
			public void run() {
				setWindow();
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		// super.onStart reaches BaseDialog.onStart, which calls this class's setWindow, so sizing
		// also runs here, in addition to the posted call.
		super.onStart();
		//设置去除背景阴影
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.dimAmount = 0.0f;
		window.setAttributes(windowParams);
	}

	private void initData() {
		contents = new ArrayList<>();
		if (functionClickedListener != null) {
			contents = functionClickedListener.onRefeshData();
		}
		// With no entries, the empty page replaces the list layout. The title still shows the
		// count.
		if (contents.size() == 0) {
			llvacancy.setVisibility(View.VISIBLE);
			llLayout.setVisibility(View.GONE);
		} else {
			llvacancy.setVisibility(View.GONE);
			llLayout.setVisibility(View.VISIBLE);
		}
		// The count is shown over a fixed 10; three entries give "(3/10)". The 10 is only text and
		// does not limit the list.
		tvTitle.setText(getResources().getString(R.string.texts_copied_or_recently)+"(" + contents.size() + "/10)");
		if (contents == null) {
			return;
		}
		// A new adapter is created on each call, so the refresh after a delete replaces the old
		// adapter and its listeners.
		sideSlipAdapter = new SideSlipAdapter(getContext(), contents);
		llContentList.setAdapter(sideSlipAdapter);

		sideSlipAdapter.setItemClick(new SideSlipAdapter.ItemClick() {
			@Override
			public void itemClick(int position) {
				if (functionClickedListener != null) {
					// The position from the adapter indexes contents, the list the adapter shows,
					// so the reported bean is the clicked row's.
					functionClickedListener.onChooseClicked(contents.get(position));
				}
			}
		});
		sideSlipAdapter.setDelItemListener(new SideSlipAdapter.DeleteItem() {
			@Override
			public void delete(int position) {
				if (functionClickedListener != null) {
					functionClickedListener.onDeleteClicked(contents.get(position));
				}
				// Refetches from onRefeshData after the delete callback, so the rows and title
				// show whatever the listener returns after its delete.
				initData();
			}
		});
	}


	/**
	 * Replaces BaseDialog's 95% sizing: the width is 80% of the screen, and the height is capped
	 * at 60% only when the content already reaches that; otherwise it wraps content. On a
	 * 1080x2340 screen the cap is 2340 - 936 = 1404 and the width is 1080 - 216 = 864. Content
	 * 1500 pixels high gets 864x1404, and content 800 pixels high gets width 864 with wrap
	 * content.
	 */
	public void setWindow() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// mActivity is set in BaseDialog.onActivityCreated, which precedes onStart and the posted
		// call. Without it, the metrics keep their zero defaults.
		if (null != mActivity) {
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		if (getDialog().getWindow() != null) {
			RLog.d("Clipboard","view.getMeasuredHeight():"+view.getHeight());
			RLog.d("Clipboard","displayMetrics.heightPixels:"+displayMetrics.heightPixels);
			if (view.getHeight()>= displayMetrics.heightPixels - (int) (displayMetrics.heightPixels * DIALOG_MAX_HEIGHT)) {
				getDialog().getWindow().setLayout(displayMetrics.widthPixels - (int) (displayMetrics.widthPixels * DIALOG_WIDTH), displayMetrics.heightPixels - (int) (displayMetrics.heightPixels * DIALOG_MAX_HEIGHT));
			} else {
				getDialog().getWindow().setLayout(displayMetrics.widthPixels - (int) (displayMetrics.widthPixels * DIALOG_WIDTH), WindowManager.LayoutParams.WRAP_CONTENT);
			}
		}
	}



	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The registered listener is told only after the superclass has handled the dismiss.
		if (onDismissListener != null) {
			onDismissListener.onDismiss(this);
		}
	}

	/**
	 * No state is kept, so neither arguments nor a saved bundle restore anything; initData always
	 * refetches the list.
	 */
	@Override
	protected void initOrRestoreState(Bundle saved) {

	}

	public interface OnDismissListener {
		void onDismiss(ClipboardDialog dialog);
	}

	/**
	 * Supplies the shown list through onRefeshData and receives choose, delete and clean actions.
	 */
	public interface onFunctionClickedListener {
		void onChooseClicked(ClipboardBean clipboardBean);

		void onDeleteClicked(ClipboardBean clipboardBean);

		void onCleanClicked();

		List<ClipboardBean> onRefeshData();
	}

	/**
	 * Binds each ClipboardBean's text to a swipe-menu row. Clicks report the row position, not the
	 * bean, through ItemClick and DeleteItem.
	 */
	static public class SideSlipAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<ClipboardBean> list;
		private ItemClick itemClick;
		private DeleteItem delItemListener;
		private Context context;

		public SideSlipAdapter(Context context, List<ClipboardBean> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
			this.context = context;
		}


		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Ids are simply row positions.
			return i;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// Rows are recycled through the ViewHolder stored in the view tag. Listeners are set
			// again on every bind so that they capture the current position.
			if (view == null) {
				view = inflater.inflate(R.layout.item_switch_dialog_list, viewGroup, false);
				holder = new ViewHolder();
				holder.tvContent = view.findViewById(R.id.tv_list_content);
				holder.mBtnRight = view.findViewById(R.id.right_view);
				SwipeMenuLayout swipeMenuLayout = view.findViewById(R.id.sl_layout);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.tvContent.setText(list.get(position).getClipboardStr());
			holder.tvContent.setOnClickListener(new OnNotDoubleClickListener() {
				@Override
				public void onNotDoubleClick(View v) {
					if (itemClick != null) {
						itemClick.itemClick(position);
					}
				}
			});
			// The row's root view is cast to SwipeMenuLayout in the handler, so the item layout's
			// root must be that type. The menu closes before the delete callback runs.
			final View finalContentView = view;
			holder.mBtnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((SwipeMenuLayout) finalContentView).smoothClose();
							if (delItemListener != null) {
								delItemListener.delete(position);
							}
						}
					}
			);

			return view;
		}


		public void setDelItemListener(DeleteItem delItemListener) {
			this.delItemListener = delItemListener;
		}

		public void setItemClick(ItemClick itemClick) {
			this.itemClick = itemClick;
		}

		static class ViewHolder {
			TextView tvContent;
			TextView mBtnRight;
		}

		interface DeleteItem {
			void delete(int position);
		}

		interface ItemClick {
			void itemClick(int position);
		}


	}
}
