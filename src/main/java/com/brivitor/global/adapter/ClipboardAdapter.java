/*
 * Shows a list of ClipboardBean entries as text rows in a RecyclerView and reports taps back to
 * the caller through ClipboardListener. The adapter keeps the list the caller passed in, not a
 * copy, so delete, delete(int) and addData change the caller's list and then call
 * notifyDataSetChanged, which rebinds every visible row. On each bind the row's holder reads the
 * entry at its position, sets the text, gives both click handlers that position, and hides the
 * divider on the last row.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.ClipboardBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class ClipboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private List<ClipboardBean> mDatas;
	private Context mContext;
	/**
	 * May be null; both click handlers check it before calling, so a null listener makes taps do
	 * nothing.
	 */
	ClipboardListener clipboardListener;
	
	public ClipboardAdapter(Context mContext, List<ClipboardBean> mDatas,
            ClipboardListener clipboardListener) {
	    super();
	    this.mDatas = mDatas;
	    this.mContext = mContext;
	    this.clipboardListener = clipboardListener;
	}
	
	@Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
	    View view = LayoutInflater.from(mContext).inflate(R.layout.item_switch_dialog_list, parent,false);
	    return new ClipboardViewHolder(view);
    }

	@Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ClipboardViewHolder viewHolder = (ClipboardViewHolder) holder;
		// Every holder comes from onCreateViewHolder, which only builds ClipboardViewHolder, so
		// this cast always holds.
		viewHolder.setData(position);
    }
	
	@Override
    public int getItemCount() {
	    return mDatas != null ? mDatas.size() : 0;
	}
	
	public List<ClipboardBean> getDatas(){
		return mDatas;
	}
	
	public void delete() {
	    if(mDatas != null) {
	    	mDatas.clear();
	    	notifyDataSetChanged();
	    }
    }
	
	public void delete(int position) {
	    // An index at or past the end of the list leaves everything unchanged and sends no
	    // notification.
	    if(mDatas != null && mDatas.size() > position) {
	    	mDatas.remove(position);
	    	notifyDataSetChanged();
	    }
    }	
	
	public void addData(List<ClipboardBean> clipboardBeans) {
	    if(mDatas != null) {
	    	// New entries go after the existing ones; if the adapter was built with a null list
	    	// the call does nothing.
	    	mDatas.addAll(clipboardBeans);
	    	notifyDataSetChanged();
	    }
    }	

	
	public class ClipboardViewHolder extends RecyclerView.ViewHolder {
		
		private TextView clipboard, delete;
		private View lineView;
		
		public ClipboardViewHolder(View itemView) {
	        super(itemView);
	        lineView = itemView.findViewById(R.id.view_line);
	        clipboard = (TextView) itemView.findViewById(R.id.tv_list_content);
	        delete    = (TextView) itemView.findViewById(R.id.right_view);
        }
		
		public void setData(final int position) {
			String clipboardStr = mDatas.get(position).getClipboardStr();
			if(!StringUtil.isEmpty(clipboardStr)) {
				clipboard.setText(clipboardStr);
			} else {
				clipboard.setText("");
			}
			// The click handlers capture the position from bind time; because each mutation method
			// here calls notifyDataSetChanged, rows are rebound and get fresh positions after a
			// change.
			clipboard.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	if(clipboardListener != null) {
			    		clipboardListener.onClip(position);
			    	}
			    }
			});
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(clipboardListener != null) {
						clipboardListener.onClipboardDelete(position);
					}
				}
			});
			
			// With three entries only position 2 hides its divider; both branches set the
			// visibility because a recycled holder would otherwise keep the state from its last
			// row.
			if(position == mDatas.size() - 1) {
				lineView.setVisibility(View.GONE);
			}else {
				lineView.setVisibility(View.VISIBLE);
			}
        }
	}
	
	public interface ClipboardListener{
		void onClip(int position);
		void onClipboardDelete(int position);
	}
}
