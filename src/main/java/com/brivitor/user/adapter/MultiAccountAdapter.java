/*
 * Renders a list of Users as account rows and routes their clicks to one onDeleteUserListener. An
 * entry whose user id contains "add" becomes a bare add-account row that only fires onAddUser.
 * Every other row shows name, email and avatar and fires onAccount or onDeleteUser. The delete
 * icon depends on mUserId, read from the user cache once, and on the isEditStatus flag.
 * setEditStatus only stores the flag and tells the listener, so the caller must trigger a rebind
 * itself; a notify with any payload takes the lighter path in onBindViewHolder that touches only
 * the delete icon.
 */
package com.brivitor.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.recycleview.ViewHolder;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;

import java.util.List;

public class MultiAccountAdapter extends CommonRecyclerAdapter<Users> {
  private boolean isEditStatus = false;
  /**
   * Captured once when the adapter is created, so switching the cached user later does not change
   * which row is marked as current until a new adapter is built.
   */
  private String mUserId = UserCacheManager.getInstance().getUserId();

  private onDeleteUserListener mListener;

  public MultiAccountAdapter(Context context, List<Users> datas, int layoutId) {
    super(context, datas, layoutId);
  }

  public MultiAccountAdapter(Context context, List<Users> datas, int layoutId,
                             MultiTypeSupport<Users> multiTypeSupport) {
    super(context, datas, layoutId, multiTypeSupport);
  }


  @Override
  public void convert(ViewHolder holder, final Users userBean, final int position) {
    final String userId = userBean.getUserId();
    // Matches any id containing the substring, not only an exact value; such rows get no text or
    // image binding, only the click handler.
    if (userId.contains("add")) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.onAddUser();
          }
        }
      });
    } else {
      String nickName = userBean.getNickName();
      String email = userBean.getEmail();
      String showAccount = StringUtil.isEmpty(nickName) ? email : nickName;
      holder.setText(R.id.tv_account, showAccount + "")
          .setText(R.id.tv_email, userBean.getEmail() + "")
          .setImageByUrl(R.id.imv_user_logo, new ViewHolder.HolderImageLoader(userBean.getLogoPic()) {
            @Override
            public void displayImage(Context context, ImageView imageView, String s) {
              // An empty logo URL loads the default user drawable directly, the same drawable that
              // serves as placeholder while a real URL loads.
              if (!StringUtil.isEmpty(s)) {
                GlideLoadUtils.getInstance().glideLoad(getContext(), s, imageView, R.drawable.icon_user_image);
              } else {
                GlideLoadUtils.getInstance().glideLoad(getContext(), R.drawable.icon_user_image, imageView, R.drawable.icon_user_image);
              }
            }
          });
      holder.getView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.onDeleteUser(position, userBean);
          }
        }
      });
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.onAccount(position, userBean);
          }
        }
      });

      // Current user: the icon is always visible, a check mark outside edit mode and a cancel icon
      // inside it. Other users: a cancel icon, visible only in edit mode, and INVISIBLE keeps its
      // layout space.
      if (mUserId.equals(userBean.getUserId())) {
        holder.setViewVisibility(R.id.imv_delete, View.VISIBLE);
        if (!isEditStatus) {
          holder.setImageResource(R.id.imv_delete, R.drawable.icon_choice_y);
        } else {
          holder.setImageResource(R.id.imv_delete, R.drawable.ic_cancel_popup);
        }
      } else {
        holder.setImageResource(R.id.imv_delete, R.drawable.ic_cancel_popup);
        holder.setViewVisibility(R.id.imv_delete, isEditStatus ? View.VISIBLE : View.INVISIBLE);
      }
    }

  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // Any non-empty payload, whatever it holds, skips convert and only updates the delete icon,
    // leaving text, avatar and click handlers from the last full bind.
    if (StringUtil.isEmpty(payloads)) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      // 局部刷新：只更新删除图标的状态
      Users userBean = getDatas().get(position);
      if (mUserId.equals(userBean.getUserId())) {
        holder.setViewVisibility(R.id.imv_delete, View.VISIBLE);
        if (!isEditStatus) {
          holder.setImageResource(R.id.imv_delete, R.drawable.icon_choice_y);
        } else {
          holder.setImageResource(R.id.imv_delete, R.drawable.ic_cancel_popup);
        }
      } else {
        holder.setViewVisibility(R.id.imv_delete, isEditStatus ? View.VISIBLE : View.INVISIBLE);
      }
    }
  }

  @Override
  public void addData(Users data) {
    getDatas().add(data);
    // Notifies only the new last index, so existing rows are not rebound.
    notifyItemInserted(getDatas().size() - 1);
  }

  public boolean isEditStatus() {
    return isEditStatus;
  }

  public void setEditStatus(boolean editStatus) {
    isEditStatus = editStatus;
    if (mListener != null) {
      mListener.onEditStatusChange(isEditStatus);
    }
  }

  public void setListener(onDeleteUserListener listener) {
    mListener = listener;
  }

  public interface onDeleteUserListener {
    void onDeleteUser(int position, Users userBean);

    void onAccount(int position, Users userBean);

    void onEditStatusChange(boolean isEditStatus);

    void onAddUser();
  }
}
