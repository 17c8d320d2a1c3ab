/*
 * Shows notices from a list of MessageBean objects, one row each with title, creation time and
 * content. The content is rendered as rich text through RichText. The adapter keeps the list it is
 * given and changes it in place through addData and clearData, then calls notifyDataSetChanged so
 * every visible row rebinds. When both a LinkFixCallback and an OnUrlClickListener are supplied,
 * links in the content are fixed up and clicks go to the listener; otherwise the content is
 * rendered without link handling.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.MessageBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private Context mContext;
    private List<MessageBean> mPadDate;
    private OnUrlClickListener mUrlClickListener;
    private LinkFixCallback mLinkCallBack;

    // the older message list (MessageListActivity): plain rich text, no link handling
    public MessageAdapter(Context context, List padDate, Object tag) {
        this(context, padDate, null, null);
    }

    public MessageAdapter(Context context, List padDate, LinkFixCallback linkCallBack, OnUrlClickListener urlClickListener) {
        mContext = context;
        // The raw list is cast without checking its elements, so it must hold only MessageBean
        // entries; any other type fails only when its row is bound.
        mPadDate = (List<MessageBean>) padDate;
        mLinkCallBack = linkCallBack;
        mUrlClickListener = urlClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.message_list_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Guards against a null or empty list before indexing into it.
        if (mPadDate == null || mPadDate.size() <= 0) {
            return;
        }

        MessageBean messageBean = mPadDate.get(position);
        // A null entry is skipped, so the row's views keep whatever they showed before.
        if(messageBean == null){
            return;
        }

        String content = messageBean.getNoticeContent();
        if (!TextUtils.isEmpty(content)) {
            // Link fixing and URL click handling need both callbacks; if either one is null, the
            // content is rendered as plain rich text.
            if (mLinkCallBack != null && mUrlClickListener != null) {
                RichText.from(content)
                        .linkFix(mLinkCallBack)
                        .urlClick(mUrlClickListener)
                        .into(holder.noticeContent);
            } else {
                RichText.from(content).into(holder.noticeContent);
            }
        } else {
            // Empty fields are cleared explicitly because holders are recycled and would otherwise
            // keep the previous row's text.
            holder.noticeContent.setText("");
        }

        String noticeTime = messageBean.getCreateTime();
        if (!TextUtils.isEmpty(noticeTime)) {
            holder.noticeTime.setText(noticeTime);
        } else {
            holder.noticeTime.setText("");
        }

        String noticeTitle = messageBean.getNoticeTitle();
        if (!StringUtil.isEmpty(noticeTitle)) {
            holder.noticeTitle.setText(noticeTitle);
        } else {
            holder.noticeTitle.setText("");
        }

    }

    @Override
    public int getItemCount() {

        return mPadDate.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView noticeTitle;
        TextView noticeContent;
        TextView noticeTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            noticeTitle = itemView.findViewById(R.id.message_tv_title);
            noticeContent = itemView.findViewById(R.id.message_tv_content);
            noticeTime = itemView.findViewById(R.id.message_public_time);
        }
    }

    /**
     * Appends to the held list in place; even a null argument triggers a full refresh.
     */
    public void addData(List<MessageBean> list) {

        if (list != null)
            mPadDate.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so any caller holding the same list also sees it empty.
     */
    public void clearData() {

        if (mPadDate != null) {
            mPadDate.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy; changes made through it are not shown until the
     * adapter is notified.
     */
    public List<MessageBean> getPadDate() {

        return mPadDate;
    }

    public void addData(MessageBean messageBean) {

        if (messageBean != null)
            mPadDate.add(messageBean);
        notifyDataSetChanged();
    }
}
