/*
 * Binds one notice to each list row. The content is rendered as rich text into a TextView, and the
 * title and creation time are set as plain text. Each of the three views is written on every bind,
 * with an empty string when its value is missing, so a reused row never keeps text from an earlier
 * notice.
 */
package com.brivitor.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.message.R;
import com.brivitor.message.bean.MessageRecordBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

/**
 * describe： 消息记录适配器
 */

public class MessageRecordAdapter extends CommonRecyclerAdapter<MessageRecordBean.NoticesBean> {

    private OnUrlClickListener mUrlClickListener;
    private LinkFixCallback mLinkCallBack;

    public MessageRecordAdapter(Context context, List<MessageRecordBean.NoticesBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MessageRecordBean.NoticesBean data, int position) {
        // A null item leaves all three views exactly as they were.
        if (data != null) {
            String title = data.getNoticeTitle();
            String publicTime = data.getCreateTime();
            String content = data.getNoticeContent();

            TextView contentView = (TextView) holder.getView(R.id.message_tv_content);

            // 内容为富文本，仅在非空时渲染
            if (!TextUtils.isEmpty(content)) {
                // Link fixing and URL click handling are attached only when both callbacks are
                // set. If either one is missing, the content is rendered without them.
                if (mLinkCallBack != null && mUrlClickListener != null) {
                    RichText.from(content).linkFix(mLinkCallBack).urlClick(mUrlClickListener).into(contentView);
                } else {
                    RichText.from(content).into(contentView);
                }
            } else {
                // Clearing matters because rows are reused: without it, an empty notice would show
                // the rich text of whatever notice this view last held.
                contentView.setText("");
            }

            if (!StringUtil.isEmpty(title)) {
                holder.setText(R.id.message_tv_title, title);
            } else {
                holder.setText(R.id.message_tv_title, "");
            }

            if (!StringUtil.isEmpty(publicTime)) {
                holder.setText(R.id.message_public_time, publicTime);
            } else {
                holder.setText(R.id.message_public_time, "");
            }
        }
    }

}
