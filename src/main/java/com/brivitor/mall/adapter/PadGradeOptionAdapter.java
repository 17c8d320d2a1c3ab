/*
 * Binds grade entries into a single-choice list where each row shows the grade name, a checked or
 * unchecked background, and a tag that is visible only while the row is checked. During binding,
 * convert copies the position of any checked row into lastPosition. The click handler uses
 * lastPosition to clear the old choice, toggles the tapped row, redraws both rows and then
 * notifies the listener. getChooseGrade and resetOriginLastPosition both read lastPosition, so
 * they see whichever checked row was bound or tapped most recently.
 */
package com.brivitor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.helper.PadLevelHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.List;

/**
 * 云机等级适配器
 */
public class PadGradeOptionAdapter extends CommonRecyclerAdapter<PadClassifyBean.ResultInfo> {

    /**
     * May be null; the click handler checks for null before calling it.
     */
    private OnPadGradeListener listener;
    /**
     * Index into getDatas() of the remembered checked row, or -1 when none has been seen. It is
     * written both while binding and on click, and every reader bounds-checks it first.
     */
    private int lastPosition = -1;
    /**
     * Supplies the high and low grade levels used to pick the tag text; when it is null, setTabTag
     * leaves the tag view exactly as the layout or a recycled row left it.
     */
    private PayPropertyBean payPropertyBean;

    public PadGradeOptionAdapter(Context context, List<PadClassifyBean.ResultInfo> datas, int layoutId,
                                 PayPropertyBean payPropertyBean,
                                 OnPadGradeListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
        this.payPropertyBean = payPropertyBean;
    }

    @Override
    public void convert(ViewHolder holder, PadClassifyBean.ResultInfo itemData, int position) {
        holder.setText(R.id.pad_grade_tv, itemData.getClassifyName());
        View rootView = holder.getView(R.id.pad_grade_tv);
        // Binding a checked row moves lastPosition, so if several rows are checked, the one bound
        // last is remembered.
        if(itemData.isCheck()){
            setLastPosition(position);
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_option_checked_pad_grade_shape));
        }else{
            rootView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_option_uncheck_pad_grade_shape));
        }
        boolean isChecked = itemData.isCheck();
        TextView tabTV = holder.getView(R.id.pad_grade_tag_tv);
        LoggerDebug.i("等级标签：" + itemData.getClassifyName());
        setTabTag(tabTV, itemData.getGradeLevel(), isChecked);
        holder.getView(R.id.pad_grade_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the remembered item while it is checked does nothing, so a selected grade
                // cannot be cleared by tapping it again.
                if (lastPosition != position || !itemData.isCheck()) {
                    // Guards against -1 and against a list that shrank after lastPosition was
                    // stored.
                    if (lastPosition >= 0 && lastPosition < getDatas().size()) {
                        getDatas().get(lastPosition).setCheck(false);
                        notifyItemChanged(lastPosition);
                    }
                    // Example: row 2 is remembered and checked, and row 0 is tapped while
                    // unchecked; row 2 is cleared and redrawn, row 0 becomes checked, lastPosition
                    // becomes 0, and the listener receives row 0.
                    itemData.setCheck(!itemData.isCheck());
                    // lastPosition moves only when the tap left the row checked, so unchecking a
                    // row that is not the remembered one keeps the old index.
                    if(itemData.isCheck()){
                        lastPosition = position;
                    }
                    notifyItemChanged(position);
                    // Runs after the flags change, so the listener sees the new check state.
                    if(listener != null){
                        listener.onPadGradeClick(itemData, position);
                    }
                }
            }
        });
    }

    /**
     * Looks up the tag for gradeLevel against the high and low levels; INVISIBLE rather than GONE
     * keeps the tag's space so rows do not shift when the selection moves.
     */
    public void setTabTag(TextView tabTV, int gradeLevel, boolean isChecked){
        if(payPropertyBean != null){
            String tabContent = PadLevelHelper.getPadLevelTag(getContext(), payPropertyBean.getHighClassifyValueGradeLevel(),
                    payPropertyBean.getLowClassifyValueGradeLevel(), gradeLevel).getTagContent();
            if(!TextUtils.isEmpty(tabContent)){
                tabTV.setText(tabContent);
                tabTV.setVisibility(isChecked?View.VISIBLE:View.INVISIBLE);
            }else{
                tabTV.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Unchecks and redraws the remembered row but leaves lastPosition itself unchanged.
     */
    public void resetOriginLastPosition(){
        if (getLastPosition() >= 0 && getLastPosition() < getDatas().size()) {
            getDatas().get(getLastPosition()).setCheck(false);
            notifyItemChanged(getLastPosition());
        }
    }

    /**
     * Returns the remembered item, or null when lastPosition is -1 or past the end of the list.
     */
    public PadClassifyBean.ResultInfo getChooseGrade(){
        PadClassifyBean.ResultInfo resultInfo = null;
        if (lastPosition >= 0 && lastPosition < getDatas().size()) {
            resultInfo = getDatas().get(getLastPosition());
        }
        return resultInfo;
    }

    public int getLastPosition() {
        return lastPosition;
    }


    /**
     * Called only from a click that changed a check flag, never while binding.
     */
    public interface OnPadGradeListener{
        void onPadGradeClick(PadClassifyBean.ResultInfo itemData, int position);
    }

}
