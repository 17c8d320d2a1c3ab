/*
 * Lists upload history entries as rows showing the file name, creation time and status text. The
 * icon is chosen from the file name's extension. Every row click passes the view, its UploadBean
 * and its position to the callback supplied to the constructor.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.UploadBean;

import java.util.List;

public class UpHistoryAdapter  extends RecyclerView.Adapter<UpHistoryAdapter.MyViewHolder> {

    private android.content.Context context;
    private List<UploadBean> list;
    private LayoutInflater mInflater;
    /**
     * Must be non-null once rows can be clicked, because onClick calls it without a check.
     */
    private OnItemClickCallback callback = null;

    public UpHistoryAdapter(Context context, List<UploadBean> list, OnItemClickCallback callback) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callback = callback;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_upload_history,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder.itemView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up at click time using the position captured when the row
                    // was bound.
                    callback.onClick(v, list.get(position), position);

                }
            });
        }
        String fileUrl = list.get(position).getFileName();
        // When the name, time or status is empty, that view is left untouched, so a recycled
        // holder keeps whatever the previous row set there.
        if (!TextUtils.isEmpty(fileUrl)) {
            holder.upload_apk_name.setText(list.get(position).getFileName());
            // Matching uses case-sensitive endsWith. For example, "a.apk" gets the APK icon, while
            // "photo.jpeg" and "PIC.PNG" both fall through to the generic icon.
            if (fileUrl.endsWith(".apk")) {
                holder.upload_child_icon.setImageResource(R.drawable.icon_upload_apk);
            } else if (fileUrl.endsWith(".png") || fileUrl.endsWith(".jpg")  || fileUrl.endsWith(".gif")) {
                holder.upload_child_icon.setImageResource(R.drawable.icon_upload_pic);
            } else if (fileUrl.endsWith(".zip")) {
                holder.upload_child_icon.setImageResource(R.drawable.icon_upload_zip);
            } else if (fileUrl.endsWith(".txt")) {
                holder.upload_child_icon.setImageResource(R.drawable.icon_upload_text);
            } else {
                holder.upload_child_icon.setImageResource(R.drawable.icon_upload_other);
            }

        }
        if (!TextUtils.isEmpty(list.get(position).getCreateTimeStr())) {
            holder.upload_apk_time.setText(list.get(position).getCreateTimeStr());
        }
        if (!TextUtils.isEmpty(list.get(position).getUploadStatusStr())) {
            holder.tv_status.setText(list.get(position).getUploadStatusStr());
        }
    }

    public class  MyViewHolder extends RecyclerView.ViewHolder{
        ImageView upload_child_icon;
        TextView upload_apk_name;
        TextView upload_apk_time;
        TextView tv_status;
        public MyViewHolder(View itemView) {
            super(itemView);
            upload_child_icon = (ImageView) itemView.findViewById(R.id.upload_child_icon);
            upload_apk_name = (TextView) itemView.findViewById(R.id.upload_apk_name);
            upload_apk_time = (TextView) itemView.findViewById(R.id.upload_apk_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);

        }
    }

    /**
     * The adapter calls this with an UploadBean as the item.
     */
    public interface OnItemClickCallback<T>{
        void onClick(View view, T t, int position);

    }
}
