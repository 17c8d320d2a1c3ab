/*
 * A FrameLayout that shows a vertical list of IdcBean entries and reports the chosen one to an
 * IdcListener. After inflation it finds its RecyclerView and binds an OptionIdcAdapter built from
 * infoBeans. getIdcs and getIdcsByRedeemCode create a presenter on first use; the presenter
 * answers through the IdcView callbacks. On success the rows are replaced, and the first entry
 * whose isExistPad is "1" is checked and sent to the listener. The view hides itself when the list
 * is empty or isForceGone is set. Failures hide the view and show a toast unless it is forced
 * gone.
 */
package com.brivitor.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.pay.R;
import com.brivitor.pay.adapter.OptionIdcAdapter;
import com.brivitor.pay.bean.IdcBean;
import com.brivitor.pay.presenter.OptionsIdcPresenter;
import com.brivitor.pay.presenter.imp.OptionsIdcPresenterImpl;
import com.brivitor.pay.view.IdcView;

import java.util.ArrayList;
import java.util.List;

public class OptionsIdcLayout extends FrameLayout implements IdcView, OptionIdcAdapter.IdcListener {

    private RecyclerView mRec;
    private OptionsIdcPresenter presenter;
    private OptionIdcAdapter adapter;
    public List<IdcBean.ResultInfoBean> infoBeans = new ArrayList<>();
    private IdcListener listener;
    private LinearLayoutManager manager;
    /**
     * When true, results never make the view visible and failure toasts are not shown.
     */
    boolean isForceGone = false;

    public OptionsIdcLayout(@NonNull Context context) {
        super(context);
    }

    public OptionsIdcLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsIdcLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initAdapter() {
        mRec.setHasFixedSize(true);
        mRec.setNestedScrollingEnabled(false);
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new OptionIdcAdapter(getContext(), infoBeans);
        adapter.setListener(this);
        mRec.setLayoutManager(manager);
        mRec.setAdapter(adapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initAdapter needs this child, so it runs only after inflation has found R.id.idc_rec.
        mRec = (RecyclerView) findViewById(R.id.idc_rec);
        initAdapter();
    }

    public void getIdcs() {
        // Created on the first request and reused by later requests of either kind.
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        presenter.getIdcs(getContext());
    }

    public void getIdcsByRedeemCode(String redeemCode) {
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        presenter.getIdcsByRedeemCode(getContext(), redeemCode);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int error_code, String error_msg) {

    }

    @Override
    public void getIdcSuccess(List<IdcBean.ResultInfoBean> list) {
        if (adapter != null) {
            // Clears the old rows first, so each result replaces the previous list instead of
            // adding to it.
            adapter.clearData();
        }
        if (isForceGone) {
            setVisibility(GONE);
        } else {
            if (list.size() > 0) {
                setVisibility(VISIBLE);
                IdcBean.ResultInfoBean defaultBean;
                // Example: entries with isExistPad "0", "1", "1" give the second entry. If nothing
                // matches, nothing is preselected.
                defaultBean = matchIdc(list);
                if (defaultBean != null) {
                    if (listener != null) {
                        listener.selectedIdc(defaultBean);
                    }
                    // Set before addIdc below, so the entry is shown as checked.
                    defaultBean.setCheck(true);
                }
            } else {
                setVisibility(GONE);
            }
        }
        // Runs even when the view is hidden, so the rows are filled whatever the visibility.
        adapter.addIdc(list);
    }

    public IdcBean.ResultInfoBean matchIdc(List<IdcBean.ResultInfoBean> list) {
        IdcBean.ResultInfoBean infoBean;
        for (int i = 0; i < list.size(); i++) {
            infoBean = list.get(i);
            // Calling equals on the constant "1" means a null isExistPad simply fails to match.
            if ("1".equals(infoBean.getIsExistPad())) {
                return infoBean;
            }
        }
        return null;
    }

    @Override
    public void getIdcFail(int error_code, String error_msg) {
        // Hides the view in every case. Only the toast depends on isForceGone.
        setVisibility(GONE);
        if (!isForceGone) {
            Toast.makeText(getContext(), error_msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getIdcError(int error_code, String error_msg) {
        setVisibility(GONE);
        if (!isForceGone) {
            Toast.makeText(getContext(), error_msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void selectedIdc(IdcBean.ResultInfoBean bean) {
        if (listener != null) {
            // Row selections are passed on only for entries with isExistPad "1"; the others are
            // dropped.
            if ("1".equals(bean.getIsExistPad())) {
                listener.selectedIdc(bean);
            }
        }
    }

    public void setListener(IdcListener idcListener) {
        this.listener = idcListener;
    }

    /**
     * Implemented by the screen that embeds this layout, to receive the chosen entry, whether it
     * was preselected or clicked.
     */
    public interface IdcListener {
        void selectedIdc(IdcBean.ResultInfoBean idcBean);

    }

    /**
     * Only sets the flag, so visibility changes on the next result. forceGone hides the view at
     * once and sets the flag too.
     */
    public void setForceGone(boolean isGone) {
        this.isForceGone = isGone;
    }

    public boolean isForceGone() {
        return isForceGone;
    }

    public void forceGone() {
        this.isForceGone = true;
        this.setVisibility(GONE);
    }
}
