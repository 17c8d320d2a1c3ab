/*
 * Binds support-question items into a recycler list, showing each title prefixed with "Q:" and
 * passing taps on that text to an optional OnQuestionListsner. convert runs for each bound row and
 * installs a click listener that captures that row's item and position. The listener field is read
 * at click time, so setting it after rows are bound still takes effect.
 */
package com.brivitor.customer;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.customer.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends CommonRecyclerAdapter<QuestionBean.ResultInfoBean.SupportQuestionListsBean> {


    public QuestionAdapter(Context context, List<QuestionBean.ResultInfoBean.SupportQuestionListsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final QuestionBean.ResultInfoBean.SupportQuestionListsBean itemData, final int position) {
        holder.setText(R.id.tv_question_des, "Q:" + itemData.getQuestionTitle());
        holder.getView(R.id.tv_question_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when a listener is set and isFastClick() returns false;
                // with no listener, taps are ignored.
                if (onQuestionListsner != null&&!isFastClick())
                    onQuestionListsner.onQuestion(itemData, position);
            }
        });
    }

    /**
     * Null until setOnQuestionListsner is called; passing null turns callbacks off again.
     */
    private OnQuestionListsner onQuestionListsner;

    public void setOnQuestionListsner(OnQuestionListsner onQuestionListsner) {
        this.onQuestionListsner = onQuestionListsner;
    }

    public interface OnQuestionListsner {
        void onQuestion(QuestionBean.ResultInfoBean.SupportQuestionListsBean itemData, int position);
    }


}
