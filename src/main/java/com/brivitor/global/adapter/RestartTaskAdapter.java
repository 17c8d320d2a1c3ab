/*
 * Renders scheduled restart tasks, each showing the pad name (hidden when empty), the pad code,
 * the task time and a schedule text derived from the task type. Every item carries a delete flag:
 * toggleDelete flips all flags together, which shows or hides each row's delete icon, and isDelete
 * reports the mode by sampling the first item. Row taps go to onTaskClick and delete-icon taps to
 * onTaskDelete of one optional listener, while deleteTask and clearTaskAll change the shared list
 * and redraw. The list is the one passed to the constructor and is handed back by getRestartTask.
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
import com.brivitor.global.Restarttiming.WeekHelper;
import com.brivitor.global.bean.RestartTaskBean;

import java.util.List;

import brivitor.netlibrary.utils.StringUtil;

public class RestartTaskAdapter extends RecyclerView.Adapter<RestartTaskAdapter.TaskViewHolder> {
    /**
     * Held by reference and changed in place by the add, clear and delete methods; null gives zero
     * rows.
     */
    private List<RestartTaskBean.ResultInfoBean> tasks;
    private Context context;
    private TaskListener listener;


    public RestartTaskAdapter(Context context, List<RestartTaskBean.ResultInfoBean> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_restart_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, final int position) {
        holder.setTaskData(position);
        // Captures the bind-time position, so the listener gets the task at that index as of the
        // last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick(tasks.get(position), position);
                }
            }
        });
    }

    public void addTaskRecord(List<RestartTaskBean.ResultInfoBean> newData) {
        if (newData != null) {
            if (tasks != null) {
                this.tasks.addAll(newData);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Flips each item on its own, so the items stay in step only if all started with the same
     * flag; items appended later by addTaskRecord keep whatever flag they arrived with.
     */
    public void toggleDelete() {
        for (RestartTaskBean.ResultInfoBean bean : tasks) {
            bean.setDelete(!bean.isDelete());
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list reports false; otherwise the first item's flag stands for the whole list.
     */
    public boolean isDelete() {
        boolean isDelete = false;
        if (tasks.size() > 0) {
            isDelete = tasks.get(0).isDelete();
        }
        return isDelete;
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the rows at the next
     * notify.
     */
    public List<RestartTaskBean.ResultInfoBean> getRestartTask() {
        return tasks;
    }

    @Override
    public int getItemCount() {
        return null != tasks ? tasks.size() : 0;
    }

    public void clearTaskAll() {
        if (tasks != null && tasks.size() > 0) {
            tasks.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first task whose id equals taskId, and redraws even if none matched; every
     * id compared must be non-null.
     */
    public void deleteTask(String taskId) {
        if (tasks != null && tasks.size() > 0) {
            for (RestartTaskBean.ResultInfoBean bean : tasks
            ) {
                if (bean.getRestartTaskId().equals(taskId)) {
                    tasks.remove(bean);
                    // The break is required: removing from the list inside a for-each and then
                    // iterating on would throw ConcurrentModificationException.
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private TextView padName;
        private TextView padCode;
        private TextView restartTime;
        private TextView weekDay;
        public ImageView isDelete;
        private View line_last;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            this.padName = itemView.findViewById(R.id.tv_pad_name);
            this.padCode = itemView.findViewById(R.id.tv_pad_code);
            this.restartTime = itemView.findViewById(R.id.tv_restart_time);
            this.weekDay = itemView.findViewById(R.id.tv_restart_week);
            this.isDelete = itemView.findViewById(R.id.imv_delete);
            this.line_last = itemView.findViewById(R.id.line_last);
        }

        public void setTaskData(int position) {
            final RestartTaskBean.ResultInfoBean recordsBean = tasks.get(position);
            String padName = recordsBean.getPadName();
            if (!StringUtil.isEmpty(padName)) {
                this.padName.setText(padName);
                this.padName.setVisibility(View.VISIBLE);
            } else {
                this.padName.setVisibility(View.GONE);
            }
            String padCode = recordsBean.getPadCode();
            this.padCode.setText(padCode);
            // Concatenating with "" turns the time value into text whatever its type; a null
            // reference becomes "null".
            this.restartTime.setText(recordsBean.getTaskTime() + "");
            String taskType = recordsBean.getTaskType();
            // Stays empty for any type other than "0", "1" or "2", which blanks the week text.
            String code = "";
            if ("0".equals(taskType)) {
                code = context.getResources().getString(R.string.restart_just_one);
            } else if ("1".equals(taskType)) {
                code = context.getResources().getString(R.string.restart_peer_day);
            } else if ("2".equals(taskType)) {
                // For type "2" the text is built by WeekHelper from the task's weekly field.
                String taskWeekly = recordsBean.getTaskWeekly();
                code = WeekHelper.anayleDesByDayType(context, taskWeekly);
            }
            this.weekDay.setText(code);
            // Both branches set visibility because holders are reused across tasks.
            if (recordsBean.isDelete()) {
                isDelete.setVisibility(View.VISIBLE);
            } else {
                isDelete.setVisibility(View.GONE);
            }

            // The divider shows only under the last row, e.g. with 3 tasks only position 2 shows
            // it.
            if (position == tasks.size() - 1) {
                line_last.setVisibility(View.VISIBLE);
            } else {
                line_last.setVisibility(View.GONE);
            }

            // Reattached on every bind so the icon reports this bind's task and position.
            isDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        RestartTaskAdapter.this.listener.onTaskDelete(recordsBean, position);
                    }
                }
            });

        }
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public interface TaskListener {
        void onTaskDelete(RestartTaskBean.ResultInfoBean taskId, int position);

        void onTaskClick(RestartTaskBean.ResultInfoBean bean, int position);
    }
}
