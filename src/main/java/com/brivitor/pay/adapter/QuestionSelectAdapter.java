/*
 * Shows the questions as a single-choice list. Each row draws the question text and a checked or
 * unchecked icon from the bean's check flag, and a tap moves the check mark to that row.
 * lastPosition remembers the previously chosen row, so only that row and the tapped row are
 * refreshed. Then the optional listener is told which bean was tapped.
 */
package com.brivitor.pay.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.pay.R;
import com.brivitor.pay.bean.QuestionBean;
import com.brivitor.pay.listener.OnQuestionListener;

import java.util.List;

public class QuestionSelectAdapter extends CommonRecyclerAdapter<QuestionBean> {
    /**
     * Optional; onClickAction skips the callback while this is null.
     */
    private OnQuestionListener listener;
    // 上次选中的位置
    private int lastPosition = -1;

    public QuestionSelectAdapter(Context context, List<QuestionBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setListener(OnQuestionListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler captures the position given at bind time, so a tap reports the row as it
     * was when last bound.
     */
    @Override
    public void convert(ViewHolder viewHolder, final QuestionBean itemBean, final int position) {
        viewHolder.setText(R.id.question_title, itemBean.getQuestion())
                .setImageResource(R.id.imv_check, itemBean.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        // onClickAction sets lastPosition to the tapped position before the refresh that follows
        // it, so that refresh redraws the tapped row, not the old one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新要选中的问题状态
                onClickAction(itemBean, position);
                // 更新上一个选中状态
                notifyItemChanged(lastPosition);
            }
        });
    }

    private void onClickAction(QuestionBean questionBean, int position) {
        // 恢复上次的状态
        if (lastPosition >= 0 && lastPosition < getDatas().size()) {
            // Tapping the row that is already checked changes no flags, but the listener is still
            // called below.
            if (!isSame(position)) {
                // 先恢复
                getDatas().get(lastPosition).setCheck(false);
                notifyItemChanged(lastPosition);
                // 再选中
                getDatas().get(position).setCheck(true);
                notifyItemChanged(position);
            }
        } else {
            // 避免第一次选中崩溃
            getDatas().get(position).setCheck(true);
            notifyItemChanged(position);
        }
        // Updated on every tap, repeats included.
        lastPosition = position;
        if (listener != null) {
            listener.onQuestionClick(questionBean, position);
        }
    }

    private boolean isSame(int position) {
        return position == lastPosition;
    }
}
