/*
 * Lets the user pick one of their cloud phones from a drop-down list and go on to renew it.
 * initData shows a progress dialog and asks the presenter for the pads, with mHanlder as the
 * callback; the handler fills mPadBeans with the pads that qualify. Tapping the selector opens a
 * popup list over mPadBeans. onItemClick then stores choicePad, updates the selector's label and
 * icon, and enables the next button, which passes the pad's code, classify and room name to the
 * renewal page. When that page returns either of two result codes, the result goes back to this
 * activity's caller and the screen closes.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.android.basecomp.widget.DevicePopuWindow;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.adapter.RenewPadAdapter;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.bean.PadMaintainInfoVosBean;
import com.brivitor.global.R;
import com.brivitor.global.presenter.PadPresenterIIImpl;
import com.brivitor.global.view.PadIIView;
import com.brivitor.pay.manager.PayJumpManager;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/app/renewal")
public class DeviceRenewalActivity extends BaseFirebaseActivity implements DevicePopuWindow.OnPopuwwindowListener, PopupWindow.OnDismissListener, RenewPadAdapter.ItemClickListener, PadIIView {
    private PadPresenterIIImpl padFragmentPresenter;
    private SimpleToolbar simpleToolbar;
    private TextView mPadSelectedTv;
    DevicePopuWindow mPadPopuwindow;
    private RenewPadAdapter mRenewPadAdapter;
    private RecyclerView mPadRec;
    private LinearLayoutManager mPadLayoutManager;
    private String TAG = "DeviceRenewalActivity";
    /**
     * Filled only by mHanlder. The popup's adapter is built once over this same list.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();
    private TextView nextTv;
    /**
     * Null until a row is picked; the next button does nothing while it is null.
     */
    PadEntity choicePad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_renewal);
    }

    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    DeviceRenewalActivity.this.finish();
                }
            }
        });
        simpleToolbar.setMainTitleColor(getResources().getColor(R.color.color_text_theme));
        simpleToolbar.setMainTitle(getResources().getString(R.string.renew_cloud_phone));

        mPadSelectedTv = (TextView) F(R.id.selected_tv_device);
        nextTv = (TextView) F(R.id.tv_next);
        // The next button starts with the disabled look; onItemClick switches it to the normal
        // one.
        nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
    }

    @Override
    protected void bindEvent() {
        C(mPadSelectedTv);
        C(nextTv);
        // Turned off after the click is registered, so taps do nothing until onItemClick turns it
        // on.
        nextTv.setClickable(false);

    }

    @Override
    protected void initData() {
        // Cleared before the request, so the list is empty until the handler fills it.
        mPadBeans.clear();
        DialogUtils.systemProcessBarDialog(this, false);
        if (padFragmentPresenter == null) {
            padFragmentPresenter = new PadPresenterIIImpl(this);
        }
        // The presenter answers through mHanlder; the PadIIView callbacks below are left empty.
        padFragmentPresenter.getPads(1, 0, mHanlder);
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.selected_tv_device:
                // An empty list, whether nothing qualified or the request failed, shows a toast
                // instead of the popup.
                if (mPadBeans.size() > 0) {
                    showPads();
                } else {
                    showLongToast(getResources().getString(R.string.have_not_device));
                }
                break;

            case R.id.tv_next:
                if (choicePad == null) {
                    return;
                }
                PayJumpManager.jumpShopRenew(this, choicePad.getPadCode(), choicePad.getPadClassify(), choicePad.getRoomName());
                break;
        }

    }


    public void showPads() {
        // The popup is built only once and reused after that, so its height is fixed by the list
        // size when it first opens.
        if (mPadPopuwindow == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.pad_rv, null);
            mPadRec = v.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (mPadPopuwindow == null) {
                // More than 5 pads give the popup a fixed height of 740; 5 or fewer wrap their
                // content, so 3 pads make a popup just tall enough for 3 rows.
                if (mPadBeans.size() > 5) {
                    mPadPopuwindow = new DevicePopuWindow(v, mPadSelectedTv.getWidth(), 740);
                } else {
                    mPadPopuwindow = new DevicePopuWindow(v, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }
            // Transparent background; together with the focusable and outside-touchable settings,
            // a tap outside closes the popup.
            mPadPopuwindow.setBackgroundDrawable(new ColorDrawable(0));
            mPadPopuwindow.setShowListener(this);
            mPadPopuwindow.setFocusable(true);
            mPadPopuwindow.setOutsideTouchable(true);
            mPadPopuwindow.setOnDismissListener(this);
        }
        // Opens 20 below the selector, with the selector's width.
        mPadPopuwindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }


    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemClick(int position) {
        // The popup is closed before the chosen row is applied.
        if (mPadPopuwindow != null) {
            mPadPopuwindow.dismiss();
        }
        if (position <= mPadBeans.size()) {
            choicePad = mPadBeans.get(position);
            String padName = choicePad.getPadName();
            String padCode = choicePad.getPadCode();
            // A pad without a name is shown by its code.
            if (!StringUtil.isEmpty(padName)) {
                mPadSelectedTv.setText(padName);
            } else {
                mPadSelectedTv.setText(padCode);
            }


            String padGrade = choicePad.getPadGrade();
            String padClassify = choicePad.getPadClassify();
            // Grade "2" gets the free icon before classify is checked. Classify "1" and "5" have
            // their own icons, and every other pad also gets the free icon. In every case the down
            // arrow stays on the right.
            if ("2".equals(padGrade)) {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free),
                        null,
                        getResources().getDrawable(R.drawable.icon_down),
                        null);
            } else if ("1".equals(padClassify)) {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip),
                        null,
                        getResources().getDrawable(R.drawable.icon_down),
                        null);
            } else if ("5".equals(padClassify)) {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gvip),
                        null,
                        getResources().getDrawable(R.drawable.icon_down),
                        null);
            } else {
                mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free),
                        null,
                        getResources().getDrawable(R.drawable.icon_down),
                        null);

            }
            // Only here does the next button get its enabled look and become clickable.
            nextTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
            nextTv.setClickable(true);
        }
    }

    // 17: pad list loaded, 34: pad list failed
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    DialogUtils.dismiss();
                    // msg.obj is cast unchecked to a list of PadEntity; a null becomes an empty
                    // list.
                    List<PadEntity> list = (List<PadEntity>) msg.obj;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    mPadBeans.clear();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            PadEntity padBean = list.get(i);
                            boolean b = "3".equals(padBean.getPadGrantStatus());
                            // Since && binds before ||, a pad is kept when it has a code and a
                            // grant status other than "2". A pad with grant status "3" is also
                            // kept, even without a code.
                            if (!StringUtil.isEmpty(padBean.getPadCode()) && !"2".equals(padBean.getPadGrantStatus()) || b) {
                                mPadBeans.add(padBean);
                            }

                        }
                        LoggUtils.i(TAG, "添加完成之后的数据：" + mPadBeans.toString());
                    }
                    break;
                // A failed request leaves the list empty, so the selector shows the no-device
                // toast.
                case 34:
                    DialogUtils.dismiss();
                    mPadBeans.clear();
                    break;
            }
        }
    };


    /**
     * Unused; pad results arrive only through mHanlder.
     */
    @Override
    public void getPadsSuccess(JSONObject padJSONObj, List<PadBean> padBeans, List<PadMaintainInfoVosBean> padMaintainInfoVosBeans) {

    }

    @Override
    public void getPadFail(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code from the renewal flow goes back to this activity's caller as 18888,
        // and the screen closes.
        if (resultCode == 18888 || resultCode == 405) {
            setResult(18888);
            finish();
        }
    }
}
