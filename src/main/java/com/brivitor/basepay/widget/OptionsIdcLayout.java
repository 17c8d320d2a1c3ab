/*
 * Shows a vertical list of IDC entries fetched through a presenter and reports one chosen entry to
 * an outer IdcListener. After inflation it finds the RecyclerView and wires the adapter back to
 * itself. getIdcs or getIdcsByRedeemCode then starts a load whose outcome returns through the
 * IdcView callbacks. On success the rows are replaced, the first entry whose isExistPad is "1" is
 * preselected and reported, and the layout shows or hides based on the results and the force-gone
 * flag. Failures hide the layout and show the error as a toast unless it is forced gone.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.adapter.OptionIdcAdapter;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.presenter.OptionsIdcPresenter;
import com.brivitor.basepay.presenter.imp.OptionsIdcPresenterImpl;
import com.brivitor.basepay.view.IdcView;

import java.util.ArrayList;
import java.util.List;

public class OptionsIdcLayout extends FrameLayout implements IdcView, OptionIdcAdapter.IdcListener {
    public OptionsIdcLayout(@NonNull Context context) {
        super(context);
    }

    public OptionsIdcLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsIdcLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RecyclerView mRec;
    private LinearLayoutManager manager;
    private OptionsIdcPresenter presenter;
    public List<IdcBean.ResultInfoBean> infoBeans = new ArrayList<>();
    private OptionIdcAdapter adapter;
    boolean isForceGone=false;
    /**
     * Called from onFinishInflate once mRec is found. The adapter is built over infoBeans and
     * reports taps back through selectedIdc.
     */
    public void initAdapter() {
        //固定尺寸
        mRec.setHasFixedSize(true);
        //关闭嵌套滑动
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
        mRec = findViewById(R.id.idc_rec);
        initAdapter();//初始化
    }

    public void getIdcs() {
        // The presenter is created on the first request and reused after that. It gets this layout
        // as its view, so results arrive in the callbacks below.
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        //获取数据
        presenter.getIdcs(getContext());
    }

    public void getIdcsByRedeemCode(String redeemCode) {
        if (presenter == null) {
            presenter = new OptionsIdcPresenterImpl(this);
        }
        //获取数据
        presenter.getIdcsByRedeemCode(getContext(),redeemCode);
    }


    /**
     * The loading and end callbacks do nothing, so no progress state is shown.
     */
    @Override
    public void onLoading() {

    }

    @Override
    public void getIdcSuccess(List<IdcBean.ResultInfoBean> beans) {

        // Old rows are cleared first, so each successful load replaces the list instead of adding
        // to it.
        if (adapter != null) adapter.clearData();

        // When forced gone the layout stays hidden, but the rows are still loaded into the adapter
        // below.
        if (isForceGone){
            setVisibility(GONE);
        }else {
            if (beans.size() > 0) {
                setVisibility(VISIBLE);
                // The listener hears about the default entry before that entry is marked as
                // checked in the data handed to the adapter.
                IdcBean.ResultInfoBean idcBean = matchIdc(beans);
                if (idcBean != null) {
                    if (listener!=null)//默认选中
                        listener.selectedIdc(idcBean);
                    idcBean.setCheck(true);
                }
            } else {
                setVisibility(GONE);
            }
        }

        adapter.addIdc(beans);

    }

    /**
     *  默认选中的Idc /是否存在数码机
     */
    public IdcBean.ResultInfoBean matchIdc(List<IdcBean.ResultInfoBean> beans) {
        // Returns the first match in list order. For example, flags "0", "1", "1" give the entry
        // at index 1, and a list with no match gives null, so nothing is preselected.
        for (int i = 0; i < beans.size(); i++) {
            IdcBean.ResultInfoBean idcBean = beans.get(i);
            if ("1".equals(idcBean.getIsExistPad())) {
                return idcBean;
            }
        }
        return null;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void getIdcFail(int code, String error) {
        // Both failure paths hide the list, and the toast is suppressed when the layout is forced
        // gone.
        setVisibility(GONE);
        if (!isForceGone) {
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getIdcError(int code, String error) {
        setVisibility(GONE);

        if (!isForceGone) {
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestFail(int code, String error) {

    }


    @Override
    public void onError(int i, String e) {

    }

    @Override
    public void selectedIdc(IdcBean.ResultInfoBean infoBean) {
        // Taps are passed on only for entries whose isExistPad is "1"; any other tapped entry is
        // dropped here.
        if (listener != null && "1".equals(infoBean.getIsExistPad())) {
            listener.selectedIdc(infoBean);
        }
    }

    public void setListener(IdcListener listener) {
        this.listener = listener;
    }

    private IdcListener listener;
    public interface IdcListener {
        void selectedIdc(IdcBean.ResultInfoBean infoBean);
    }

    /**
     * Sets the flag only and takes effect on the next result, while forceGone() hides at once
     * and sets it too.
     */
    public void setForceGone(boolean forceGone) {
        isForceGone = forceGone;
    }

    public boolean isForceGone() {
        return isForceGone;
    }

    public void forceGone() {
        isForceGone = true;
        setVisibility(GONE);
    }
}
