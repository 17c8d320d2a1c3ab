/*
 * Feeds a grouped RecyclerView of upload-history entries. Each ExpandableGroupBean becomes a
 * header row and, while its expand flag is set, one child row per UploadBean. getChildrenCount
 * reads that flag, so expandGroup and collapseGroup set it on the shared group list before asking
 * the base adapter to redraw. Headers and children share one shape: an expanded header that has
 * children takes a top-rounded background and the group's last child a bottom-rounded one, so the
 * group draws as one card. Child rows switch, by the bean's uploading flag, between a finished
 * view (date and status text) and an in-progress view (formatted size, status and progress bar).
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.global.R;
import com.brivitor.global.bean.ExpandableGroupBean;
import com.brivitor.global.bean.UploadBean;

import java.math.BigDecimal;
import java.util.List;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.utils.ImageUtils;
import brivitor.netlibrary.widget.ExpandRecycleview.BaseViewHolder;
import brivitor.netlibrary.widget.ExpandRecycleview.GroupedRecyclerViewAdapter;

/**
 * 上传历史：适配器
 */
public class ExpandableAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Used for drawable and colour lookups in child rows; string lookups go through the inherited
     * mContext instead.
     */
    private Context context;
    /**
     * Held by reference, not copied. The expand flags live on these beans, so changes made by the
     * caller or by expandGroup are seen on the next count and bind.
     */
    private List<ExpandableGroupBean> mGroups;
    private boolean mIsBatch = false;

    /**
     * groups may be null, in which case getGroupCount reports 0; the other methods index the list
     * directly and expect it to be set.
     */
    public ExpandableAdapter(Context context, List<ExpandableGroupBean> groups, boolean isBatch) {
        super(context);
        this.mGroups = groups;
        this.context = context;
        mIsBatch = isBatch;
    }


    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsed groups report no children even when the bean holds some, which is how
        // collapsing hides the rows. A null child list also counts as 0.
        return !isExpand(groupPosition) ? 0 : mGroups.get(groupPosition).getChildren() != null ? mGroups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group shows a header. hasFooter is false for all groups, so the footer layout and
        // footer binding are left empty.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_upload_history;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {


        holder.setVisible(R.id.ll_head, View.VISIBLE);
        ExpandableGroupBean notice = mGroups.get(groupPosition);
        holder.setText(R.id.tv_expandable_header, notice.getHeader());
        ImageView mImageView = holder.get(R.id.iv_state);
        LinearLayout mLinearLayout = holder.get(R.id.ll_head);
        View view = holder.get(R.id.view_line);

        // Header shape depends on two things: whether the group has any children and whether it is
        // expanded. A group with no children gets the flat background, the arrow at 0 degrees and
        // no divider even if its expand flag is set.
        if (mGroups.get(groupPosition) != null) {
            if (mGroups.get(groupPosition).getChildren() == null || mGroups.get(groupPosition).getChildren().size() == 0) {
                holder.get(R.id.view_line).setVisibility(View.GONE);
                mImageView.setRotation(0);
                view.setVisibility(View.GONE);
                mLinearLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff);
            } else {
                holder.get(R.id.view_line).setVisibility(View.VISIBLE);
                if (notice.isExpand()) {
                    view.setVisibility(View.VISIBLE);
                    // Expanded: the arrow turns 90 degrees and the header takes a top-rounded
                    // background, which the last child's bottom-rounded background closes off.
                    mImageView.setRotation(90);
                    mLinearLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff_top_circle);
                } else {
                    mImageView.setRotation(0);
                    view.setVisibility(View.GONE);
                    mLinearLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff);
                }
            }
        }


    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // Only reached for expanded groups with children, because getChildrenCount returns 0
        // otherwise, so the child list is non-null here.
        UploadBean uploadBean = mGroups.get(groupPosition).getChildren().get(childPosition);

        //底部线条
        TextView viewLine = (TextView) holder.get(R.id.tv_line);
        holder.setVisible(R.id.ll_item, View.VISIBLE);
        FrameLayout frameLayout = holder.get(R.id.ll_item);
        // Only the group's last child shows the bottom line. The same test further down also gives
        // that child the rounded bottom background.
        if (childPosition == (mGroups.get(groupPosition).getChildren().size() - 1)) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }


        String apkName = uploadBean.getFileName();
        //设置上传文件的图标
        byte[] iconByte = uploadBean.getIconByte();

        // Icon choice: a stored icon decoded from the bean's bytes wins. With no bytes, or bytes
        // that fail to decode, the file extension picks a stock icon. The match is case-sensitive,
        // so "a.APK" gets the generic icon.
        if (iconByte != null) {

            Bitmap bitmap = ImageUtils.bytes2Bimap(iconByte);

            if (bitmap != null) {
                holder.setImageBitmap(R.id.upload_child_icon, bitmap);
            } else {
                if (apkName.endsWith(".apk")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_apk);
                } else if (apkName.endsWith(".png") || apkName.endsWith(".jpg") || apkName.endsWith(".gif")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_pic);
                } else if (apkName.endsWith(".zip")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_zip);
                } else if (apkName.endsWith(".txt")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_text);
                } else {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_other);
                }
            }

        } else {
            if (apkName.endsWith(".apk")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_apk);
            } else if (apkName.endsWith(".png") || apkName.endsWith(".jpg") || apkName.endsWith(".gif")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_pic);
            } else if (apkName.endsWith(".zip")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_zip);
            } else if (apkName.endsWith(".txt")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_text);
            } else {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_other);
            }
        }

        // Name, time and status texts are set only when non-empty, so an empty value leaves
        // whatever text the view already holds.
        if (!TextUtils.isEmpty(apkName)) {
            holder.setText(R.id.upload_apk_name, uploadBean.getFileName());
        }
        ProgressBar progressBar = holder.get(R.id.progressBar);
        RLog.d("1111当前adapter数据的id:   " + uploadBean);
        // Finished entry: shows the creation time and a status string chosen by the uploadStatus
        // code. Any non-empty code other than those listed shows the failure text, and the
        // progress bar is hidden.
        if (!uploadBean.getIsUploading()) {

            if (!TextUtils.isEmpty(uploadBean.getCreateTimeStr())) {
                holder.setText(R.id.upload_apk_time, uploadBean.getCreateTimeStr());
            }
            if (!TextUtils.isEmpty(uploadBean.getUploadStatus())) {
                if ("1".equals(uploadBean.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_sc));
                } else if ("2".equals(uploadBean.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));
                } else if ("5".equals(uploadBean.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.install_sc));
                } else if ("0".equals(uploadBean.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.wait_audit));
                } else {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));
                }
            }

            progressBar.setVisibility(View.GONE);
        } else {


            // An in-progress entry reuses the time field for the total size; for example, 2097152
            // bytes shows "2.00MB". The numeric upload code then picks the waiting, failure or
            // uploading status text.
            holder.setText(R.id.upload_apk_time, formatSize(uploadBean.getTotalSize()));
            if (7755 == uploadBean.getUploadSPCD()) {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.wait_upload));

            } else if (7754 == uploadBean.getUploadSPCD()) {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));

            } else {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.uploading_now));
            }


            progressBar.setVisibility(View.VISIBLE);
            progressBar.setBackgroundColor(mContext.getResources().getColor(R.color.color_33ECEFF6));
            // Progress is passed straight to the bar, so it is read against the bar's max, which
            // is 100 unless the layout sets another.
            progressBar.setProgress(uploadBean.getProgress());
        }

        // Check state and checkbox visibility come from per-bean flags. The caller switches
        // selection mode by updating the beans and refreshing.
        if (uploadBean.getIsCheck()) {
            holder.get(R.id.tv_check).setBackground(context.getResources().getDrawable(R.drawable.icon_choice_y));
        } else {
            holder.get(R.id.tv_check).setBackground(context.getResources().getDrawable(R.drawable.icon_choice_n));
        }

        if (uploadBean.getIsShowCheckBox()) {
            holder.get(R.id.tv_check).setVisibility(View.VISIBLE);
        } else {
            holder.get(R.id.tv_check).setVisibility(View.GONE);
        }


        if (childPosition == (mGroups.get(groupPosition).getChildren().size() - 1)) {
            frameLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff_bottom_circle);
        } else {
            frameLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f8fbff));
        }
        String padname;
        // The device label prefers the pad name and falls back to the pad code. The label view is
        // hidden when both are empty.
        if (!StringUtil.isEmpty(uploadBean.getPadName())) {
            padname = uploadBean.getPadName();
        } else {
            padname = uploadBean.getPadCode();
            LoggUtils.i("设置了上传padcode：" + padname);
        }
        if (StringUtil.isEmpty(padname)) {
            holder.setVisible(R.id.tv_pad, View.GONE);
        }else{
            holder.setVisible(R.id.tv_pad, View.VISIBLE);
        }
        holder.setText(R.id.tv_pad, mContext.getResources().getString(R.string.cloud_phone) +
                ":" + padname);
    }

    /**
     * Throws IndexOutOfBoundsException if groupPosition is outside the group list.
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    /**
     * Without animation, the whole adapter is refreshed.
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so that getChildrenCount already returns the new child
        // count when the base adapter recounts.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is cleared first so that the recount sees 0 children for this group.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


    /**
     * Divides by 1024 step by step and returns at the first unit whose value stays below 1024,
     * rounded half-up to two decimals. The first step is long division, so the remainder is
     * dropped: 1536 gives kiloByte 1.0 and "1.00KB", 1023 gives "1023B", and 1572864 gives 1536.0
     * then "1.50MB".
     */
    public String formatSize(long size) {

        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString makes the BigDecimal start from the printed double
            // value rather than its full binary expansion before rounding.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }
}
