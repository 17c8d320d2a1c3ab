/*
 * Shows a vertical list of IDC entries and reports the chosen one to an outside listener. The list
 * is set up in onFinishInflate, and each request method creates a presenter on first use; the
 * presenter answers through the IdcView callbacks. When results arrive, the old rows are cleared
 * and the first entry whose isExistPad is "1" is marked checked and passed to the listener. The
 * isForceGone flag keeps the view hidden and turns off error toasts.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.adapter.OptionIdcAdapter;
import com.brivitor.global.bean.IdcBean;
import com.brivitor.global.presenter.OptionsIdcPresenter;
import com.brivitor.global.presenter.OptionsIdcPresenterImpl;
import com.brivitor.global.view.IdcView;

import java.util.ArrayList;
import java.util.List;

public class OptionsIdcLayout extends FrameLayout implements IdcView, OptionIdcAdapter.IdcListener {

    /**
     * 将要得到的IDC的结合
     */
    public List<IdcBean.ResultInfoBean> infoBeans = new ArrayList<>();

    /**
     * 适配器
     */
    private OptionIdcAdapter adapter;

    /**
     * 展示IDC的列表
     */
    private RecyclerView mRec;

    private LinearLayoutManager manager;

    /**
     * 选中IDC的监听器
     */
    private IdcListener listener;

    /**
     * IDC的请求
     */
    private OptionsIdcPresenter presenter;

    /**
     * 是否强制隐藏IDC的列表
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


    /**
     * 隐藏IDC的列表
     */
    public void forceGone() {
        // Hides the view and sets isForceGone, so later loads keep it hidden.
        isForceGone = true;
        setVisibility(GONE);
    }




    @Override
    public void getIdcError(int IdcErrCode, String IdcErrMsg) {
        // The view is hidden on every error, but the toast is shown only when the list is not
        // force-hidden.
        setVisibility(GONE);
        if (!isForceGone)
            Toast.makeText(getContext(), IdcErrMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void getIdcFail(int Code, String exception) {
        setVisibility(GONE);
        if (!isForceGone)
            Toast.makeText(getContext(), exception, Toast.LENGTH_LONG).show();
    }

    @Override
    public void endLoad() {

    }

    @Override
    public void getIdcSuccess(List<IdcBean.ResultInfoBean> resultInfoBeans) {
        if (adapter != null) {
            adapter.clearData();
        }

        if (isForceGone) {
            setVisibility(GONE);
        } else {
            // An empty result hides the view, and no entry is selected.
            if (resultInfoBeans.size() > 0) {
                setVisibility(VISIBLE);

                // For entries with isExistPad values "0", "1", "1", the second entry is chosen,
                // the listener is told about it, and then it is marked checked.
                IdcBean.ResultInfoBean resultInfoBean = matchIdc(resultInfoBeans);

                if (resultInfoBean != null) {
                    if (null != listener) {
                        listener.selectedIdc(resultInfoBean);
                    }
                    resultInfoBean.setCheck(true);
                }
            } else {
                setVisibility(GONE);
            }
        }
        // The new list goes to the adapter in every branch, even while hidden, so the rows match
        // the last response. This needs initAdapter to have run from onFinishInflate first.
        adapter.addIdc(resultInfoBeans);

    }

    @Override
    public void startLoad() {

    }

    public void getIdcs() {
        // One presenter is created on first use and kept, and both request methods share it.
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        presenter.getIdcs();
    }

    public void getIdcsByRedeemCode(String paramCode) {
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        presenter.getIdcsByRedeemCode(paramCode);
    }


    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // The list does not scroll on its own and is expected to sit inside a scrolling parent.
        mRec.setHasFixedSize(true);
        mRec.setNestedScrollingEnabled(false);

        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new OptionIdcAdapter(getContext(), infoBeans);
        adapter.setListener(this);

        mRec.setLayoutManager(manager);
        mRec.setAdapter(adapter);
    }

    /**
     * 返回当前IDC是否被强制隐藏
     */
    public boolean isForceGone() {
        return isForceGone;
    }

    /**
     * 返回第一个 isExistPad 为 "1" 的IDC，没有则返回 null
     */
    public IdcBean.ResultInfoBean matchIdc(List<IdcBean.ResultInfoBean> resultInfoBeans) {
        for (int i = 0; i < resultInfoBeans.size(); i++) {
            IdcBean.ResultInfoBean resultInfoBean = resultInfoBeans.get(i);


            // Calling equals on the literal means a null isExistPad simply does not match.
            if ("1".equals(resultInfoBean.getIsExistPad())) {
                return resultInfoBean;
            }

        }

        return null;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list view can only be found once the children are inflated, and initAdapter uses it.
        mRec = findViewById(R.id.idc_rec);

        //初始化适配器
        initAdapter();
    }

    /**
     * 选中IDC之后将此IDC传递给外部实现
     */
    @Override
    public void selectedIdc(IdcBean.ResultInfoBean idc) {
        if (null != listener) {
            // A tapped entry whose isExistPad is not "1" is not passed on to the listener.
            if ("1".equals(idc.getIsExistPad())) {
                listener.selectedIdc(idc);
            }

        }
    }

    /**
     * 选中IDC的监听器
     */
    public interface IdcListener {
        void selectedIdc(IdcBean.ResultInfoBean idcResultInfoBean);
    }

    /**
     * 设置 是否强力将其隐藏
     */
    public void setForceGone(boolean forceGone) {
        // Unlike forceGone, this does not change visibility now. It only affects the next load or
        // error callback.
        isForceGone = forceGone;
    }

    public void setListener(IdcListener listener) {
        this.listener = listener;
    }
}
