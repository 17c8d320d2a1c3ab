package com.brivitor.user.adapter;

import android.content.Context;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.user.R;
import com.brivitor.user.bean.SignRecordProxyBean;

import java.util.List;

/**
 * Rows of a login record's detail, each a title and a content line; empty content shows the
 * unknown text.
 */
public class SignRecordDetailAdapter extends CommonRecyclerAdapter<SignRecordProxyBean> {

    public SignRecordDetailAdapter(Context context, List<SignRecordProxyBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignRecordProxyBean bean, int position) {
        if (bean != null) {
            holder.setText(R.id.tv_login_title, "" + bean.getTitle());
            String content = bean.getContent();
            if (StringUtil.isEmpty(content) || "null".equals(content)) {
                holder.setText(R.id.tv_login_content, getContext().getResources().getString(R.string.unknow));
            } else {
                holder.setText(R.id.tv_login_content, content);
            }
        }
    }
}
