/*
 * Shows weekdays as rows with a check mark visible when a day is checked, and forwards row clicks
 * to a WeekSelectorListener. Check state is changed through onCheck, toggleCheck and
 * unCheckAllWeek. These match beans by dayType and then refresh every row. getWeekSelected joins
 * the day types of checked beans with commas, in list order.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.WeekBean;

import java.util.List;

import com.android.baselibrary.utils.LoggUtils;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    private Context context;
    private List<WeekBean> weekBeans;

    public WeekAdapter(Context context, List<WeekBean> weekBeans) {
        this.context = context;
        this.weekBeans = weekBeans;
    }

    @NonNull
    @Override
    public WeekAdapter.WeekViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_restart_pad, viewGroup, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekAdapter.WeekViewHolder weekViewHolder, final int position) {
        weekViewHolder.setWeeks(position);
        weekViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (padSelectorListener != null) {
                    // The bean is fetched at click time using the position captured at bind time.
                    padSelectorListener.onPadSelected(weekBeans.get(position), position);
                }
            }
        });
    }

    /**
     * A null argument, or a null backing list, is ignored silently.
     */
    public void addWeek(List<WeekBean> weekBeanList) {
        if (weekBeanList != null && weekBeans != null) {
            weekBeans.addAll(weekBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Requires weekBeans to be non-null. Each checked type is appended with a leading comma, and
     * the first character is then removed. For example, checked types "1" and "3" build ",1,3" and
     * return "1,3", while no checks return "".
     */
    public String getWeekSelected() {
        String weekSelected = "";
        for (WeekBean weekBean : weekBeans) {
            if (weekBean.isCheck()) {
                weekSelected += "," + weekBean.getDayType();
            }
        }
        LoggUtils.i("week_log", "累加结果：" + weekSelected);
        if (weekSelected.length() > 0) {
            weekSelected = weekSelected.substring(1);
        }
        LoggUtils.i("week_log", "截取结果：" + weekSelected);
        return weekSelected;
    }

    @Override
    public int getItemCount() {
        return weekBeans != null ? weekBeans.size() : 0;
    }

    public List<WeekBean> getWeeks() {
        return weekBeans;
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        private ImageView check;
        private TextView day;

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_pad_name);
            check = itemView.findViewById(R.id.imv_select_status);
        }

        public void setWeeks(int position) {
            WeekBean weekBean = weekBeans.get(position);
            String dayText = weekBean.getDay();
            day.setText(dayText);
            // Both branches set visibility, so a recycled holder does not keep the previous day's
            // mark.
            if (weekBean.isCheck()) {
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }
        }
    }

    WeekSelectorListener padSelectorListener;

    public void setPadSelectorListener(WeekSelectorListener padSelectorListener) {
        this.padSelectorListener = padSelectorListener;
    }

    public interface WeekSelectorListener {
        void onPadSelected(WeekBean padEntity, int position);
    }

    /**
     * Every bean sharing the argument's dayType is set, so duplicates change together. The
     * argument's dayType must be non-null.
     */
    public void onCheck(WeekBean weekBean, boolean isChecked) {
        String type = weekBean.getDayType();
        for (WeekBean bean : weekBeans) {
            if (type.equals(bean.getDayType())) {
                bean.setCheck(isChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each matching bean flips on its own, so duplicates that start in different states stay
     * different.
     */
    public void toggleCheck(WeekBean weekBean) {
        String type = weekBean.getDayType();
        for (WeekBean bean : weekBeans) {
            if (type.equals(bean.getDayType())) {
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void unCheckAllWeek() {
        for (WeekBean weekBean : weekBeans) {
            weekBean.setCheck(false);
        }
        notifyDataSetChanged();
    }
}
