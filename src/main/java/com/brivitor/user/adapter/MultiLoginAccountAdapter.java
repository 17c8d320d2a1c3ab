package com.brivitor.user.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;

import java.util.List;

/**
 * Saved accounts in the login page's dropdown: a tap picks the account, the delete icon removes it.
 */
public class MultiLoginAccountAdapter extends CommonRecyclerAdapter<Users> {

    private OnAccountListsner mListsner;

    public MultiLoginAccountAdapter(Context context, List<Users> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final Users userBean, final int position) {
        holder.setText(R.id.tv_account, userBean.getEmail() + "");
        holder.getView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListsner != null) {
                    mListsner.onAccountDelete(position, userBean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListsner != null) {
                    mListsner.onAccount(position, userBean);
                }
            }
        });
    }

    public void setListsner(OnAccountListsner listsner) {
        mListsner = listsner;
    }

    public interface OnAccountListsner {
        void onAccount(int position, Users accountBean);

        void onAccountDelete(int position, Users accountBean);
    }
}
