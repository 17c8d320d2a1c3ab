/*
 * Lets the user spend sapphires on an exchange for a cloud phone (pad). initData asks the
 * presenter for exchange packs, and getExchangePacksSuccess stores the balance, pack list and
 * exchange rate that the rest of the screen reads. The amount in the EditText and a tapped pack
 * stay in step: the text watcher recomputes the sapphire cost and highlights a matching pack. The
 * target pad comes from the Intent extra, which hides the device picker, or from the popup list
 * built in showPads and handled in onItemClick. Submitting checks the pad and the balance, asks
 * for confirmation in a dialog, then calls the presenter, whose success callback closes the screen
 * with result 20003.
 */
package com.brivitor.global.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.widget.DevicePopuWindow;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.device.adapter.RenewPadAdapter;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.data.DeviceDataManager;
import com.brivitor.global.R;
import com.brivitor.global.adapter.SapphireExchangeAdapter;
import com.brivitor.global.bean.ExchangeSapphireBean;
import com.brivitor.global.exchange.ExchangeDialogHelper;
import com.brivitor.global.exchange.PackHelper;
import com.brivitor.global.presenter.ExchangeSapphirePresenter;
import com.brivitor.global.presenter.ExchangeSapphirePresenterImpl;
import com.brivitor.global.view.ExchangeSapphireView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/sapphire_layer/exchange")
public class ExchangeVirtSapphireualActivity extends BaseFirebaseActivity implements ExchangeSapphireView,
        SapphireExchangeAdapter.OnExchangeSelectListener, RenewPadAdapter.ItemClickListener
        , PopupWindow.OnDismissListener, DevicePopuWindow.OnPopuwwindowListener {

    private LinearLayoutManager layoutManager;
    private RecyclerView packsRec;
    private EditText needExchangeSapphireEt;
    private TextView consumeTips;
    private TextView exchangeSubmitTv;
    private TextView userCurrentSapphires;
    private View layoutCosume;
    private SapphireExchangeAdapter exchangeAdapter;
    /**
     * Backing list handed to the adapter in initList; later changes go through the adapter's clear
     * and addPacks.
     */
    private List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans = new ArrayList<>();
    /**
     * Sapphire balance from the last pack response, compared in processClick with rate times
     * amount.
     */
    private long currenttSapphireSum = 0;
    private SimpleToolbar mToolBar;
    private ExchangeDialogHelper exchangeDialogHelper;
    private ExchangeSapphirePresenter sapphirePresenter;
    /**
     * Sapphires per unit of the typed amount; it stays 0 until getExchangePacksSuccess sets it, so
     * any cost computed before that is 0.
     */
    private int exchangeRate = 0;//蓝宝石兑换云手机比率，由接口返回
    /**
     * The generated injector copies the Intent extra here, and onItemClick overwrites it when the
     * user picks a pad; null or empty means no pad is chosen yet.
     */
    public @Autowired(name = "exchange_pad_code") String padCode;
    /**
     * Last parsed pack response; the toolbar help button reads its title and content from it, and
     * the button does nothing while it is null.
     */
    ExchangeSapphireBean exchangeSapphireBean;

    //设备选择
    private ViewGroup mll_seleted_pad;

    /**
     * Pads kept by initData after filtering; the popup adapter shows this same list.
     */
    private List<DeviceBean.PadListBean> mPadBeans = new ArrayList<>();
    private RenewPadAdapter mRenewPadAdapter;
    private RecyclerView mPadRec;
    private LinearLayoutManager mPadLayoutManager;
    private TextView mPadSelectedTv;
    /**
     * Built on the first showPads call and reused on later opens.
     */
    DevicePopuWindow devicePopuWindow;

    @Override
    protected void bindEvent() {
        C(exchangeSubmitTv);
        C(mPadSelectedTv);
    }

    @Override
    protected void initData() {
        // The presenter answers through the ExchangeSapphireView callbacks below, so the balance,
        // packs and rate arrive later in getExchangePacksSuccess.
        sapphirePresenter = new ExchangeSapphirePresenterImpl(this);
        sapphirePresenter.getExchangepacks();

        if (DeviceDataManager.getPadBeans() != null) {
            for (int i = 0; i < DeviceDataManager.getPadBeans().size(); i++) {
                DeviceBean.PadListBean padListBean = DeviceDataManager.getPadBeans().get(i);
                //只保留有设备编码且授权状态不为2的云手机
                if (!StringUtil.isEmpty(padListBean.getPadCode()) && !"2".equals(padListBean.getPadGrantStatus())) {
                    mPadBeans.add(padListBean);
                }
            }
        }
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_virt_sapphireual);
    }

    public void initList() {
        // Packs are laid out three per row.
        layoutManager = new GridLayoutManager(this, 3);
        exchangeAdapter = new SapphireExchangeAdapter(this, exchangeListBeans);
        exchangeAdapter.setExchangeSelectListener(this);
        packsRec.setLayoutManager(layoutManager);
        packsRec.setAdapter(exchangeAdapter);
    }

    @Override
    protected void initView() {
        mToolBar = initBack(R.id.simple_toolbar);
        mToolBar.setMainTitle(getResources().getString(R.string.exchange_by_sapphire));
        mToolBar.setRightRefreshImage(R.drawable.icon_question);
        mToolBar.setRightRefreshVisable(View.VISIBLE);
        mToolBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                if (exchangeSapphireBean != null) {
                    final String title = exchangeSapphireBean.getResultInfo().getWhatIsExchangeCloudPhone();
                    final String content = exchangeSapphireBean.getResultInfo().getWhatIsExchangeCloudPhoneContent();
                    exchangeDialogHelper.showExchangeDesDialog(ExchangeVirtSapphireualActivity.this
                            , title, content);
                }
            }
        });

        userCurrentSapphires = F(R.id.tv_user_sapphire_lave);
        packsRec = F(R.id.rv_exchange_list);
        needExchangeSapphireEt = F(R.id.et_exchange_sapphire);
        consumeTips = F(R.id.tv_consume_sapphire);
        exchangeSubmitTv = F(R.id.tv_exchange_submit);
        layoutCosume = F(R.id.layout_need_cousume);
        mPadSelectedTv = F(R.id.selected_tv_device);

        mll_seleted_pad = F(R.id.ll_seleted_pad);

        initList();

        // A pad code from the Intent fixes the pad and hides the picker; otherwise the user has to
        // choose one.
        if (null == padCode || padCode.length() == 0) {
            mll_seleted_pad.setVisibility(View.VISIBLE);
        } else {
            mll_seleted_pad.setVisibility(View.GONE);
        }

        // The help listener registered above only runs on a later tap, by which time this helper
        // exists.
        exchangeDialogHelper = new ExchangeDialogHelper();
        needExchangeSapphireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the cost line and disables submit.
                if (StringUtil.isEmpty(s)) {
                    consumeTips.setText("");
                    layoutCosume.setVisibility(View.INVISIBLE);
                    clickableSubmit(exchangeSubmitTv, false);
                } else {
                    String sapphireNumStr = String.valueOf(s);
                    Long sapphireNum = Long.valueOf(sapphireNumStr);
                    // Cost is rate times amount; for example, a rate of 10 and the input "30" give
                    // 300 sapphires.
                    long consuemSapphire = getExchangeRate() * sapphireNum;
                    //更新是否可点击兑换
                    if (null != padCode
                            && padCode.length() > 0)
                        clickableSubmit(exchangeSubmitTv, true);

                    layoutCosume.setVisibility(View.VISIBLE);
                    String consumeTip = String.format(getResources().getString(R.string.exchange_consume_tip), consuemSapphire + "");
                    consumeTips.setText(consumeTip);
                    //实时匹配套餐，勾选对应套餐
                    int pos = PackHelper.dynamicMatchPack(Long.parseLong(sapphireNumStr), exchangeAdapter.getData());
                    LoggUtils.i("exchange_log", "位置：" + pos);
                    // A result of -1 clears every highlight; any other index highlights that pack.
                    if (pos != -1) {
                        exchangeAdapter.stateggle(pos);
                    } else {
                        exchangeAdapter.resetState();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Submit starts disabled until an amount is typed and a pad is known.
        clickableSubmit(exchangeSubmitTv, false);
    }

    /**
     * Both branches swap the background as well, so the button's look always follows its clickable
     * state.
     */
    public void clickableSubmit(TextView textView, boolean b) {
        if (b) {
            textView.setClickable(true);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            textView.setClickable(false);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    @Override
    public void onPackSelect(int pos, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean item) {
        // The pack's exchangeDay is used as the amount; for example, a rate of 10 and a day value
        // of "7" give 70.
        long consuemSapphire = getExchangeRate() * Long.parseLong(item.getExchangeDay());
        layoutCosume.setVisibility(View.VISIBLE);
        String consumeTip = String.format(getResources().getString(R.string.exchange_consume_tip), consuemSapphire + "");
        consumeTips.setText(consumeTip);

        exchangeAdapter.stateggle(pos);
        // Writing the amount fires onTextChanged, which recomputes the same cost and runs pack
        // matching again.
        needExchangeSapphireEt.setText("" + item.getExchangeDay());
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_exchange_submit) {
            final String sapphireNumStr = needExchangeSapphireEt.getText().toString().trim();
            // A blank or non-numeric entry leaves the amount at 0 instead of throwing.
            long sapphireNum = 0;
            try {
                sapphireNum = Long.parseLong(sapphireNumStr);
            } catch (Exception e) {
            }
            // The pad check runs before the balance check, so without a pad the user only sees the
            // choose-device toast.
            if (null == padCode || padCode.length() == 0) {
                showShortToast(getResources().getString(R.string.choice_device));
                return;
            }

            // Rejects when the cost exceeds the balance; for example, a rate of 10, an amount of
            // 30 and a balance of 250 give 300 > 250.
            if (getExchangeRate() * sapphireNum > currenttSapphireSum) {
                showShortToast(getResources().getString(R.string.sapphire_not_enough));
                return;
            }
            String smessage = String.format(getResources().getString(R.string.exchange_confirm_tip), String.valueOf(getExchangeRate() * sapphireNum));
            // Copied into a final local so the dialog callback can capture it.
            final long finalSapphireNum = sapphireNum;
            exchangeDialogHelper.showExchangeConfirmDialog(this, getResources().getString(R.string.exchange_by_sapphire),
                    smessage, new ExchangeDialogHelper.ExchangeDialogListener() {
                        @Override
                        public void onPostExchange(int i, String s) {
                            // padCode is read when the user confirms, not when the dialog opened.
                            sapphirePresenter.exchange(padCode, String.valueOf(finalSapphireNum));
                        }
                    });
        } else if (id == R.id.selected_tv_device) {
            // An empty filtered list shows a toast instead of opening the popup.
            if (mPadBeans.size() == 0) {
                showLongToast(getResources().getString(R.string.have_not_device));
            } else {
                showPads();
            }
        }
    }

    @Override
    public void exchangeFail(JSONObject object) {
        showLongToast(object.getString("resultMsg"));
    }

    @Override
    public void getExchangePacksFail(JSONObject object) {
    }

    @Override
    public void exchangeSuccess(JSONObject object) {
        JSONObject resultInfo = object.getJSONObject("resultInfo");
        try {
            String msg = resultInfo.getString("info");
            if (!StringUtil.isEmpty(msg)) {
                showLongToast(msg);
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally, so result 20003 is set and the screen closes even when reading the
            // info string throws.
            setResult(20003);
            finish();
        }
    }

    @Override
    public void getExchangePacksSuccess(JSONObject object) {
        // Old packs are cleared first, so a repeated response replaces the list instead of
        // appending to it.
        exchangeAdapter.clear();

        // The fastjson object is written back to a string and parsed with Gson into the typed
        // bean.
        exchangeSapphireBean = GsonUtil.gson().fromJson(object.toString(), ExchangeSapphireBean.class);
        List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangelist = exchangeSapphireBean.getResultInfo().getExchangeList();
        currenttSapphireSum = exchangeSapphireBean.getResultInfo().getSapphireNum();
        // A zero or negative balance is displayed as 0, but the raw value is kept for the balance
        // check.
        if (currenttSapphireSum <= 0) {
            userCurrentSapphires.setText("0");
        } else {
            userCurrentSapphires.setText(currenttSapphireSum + "");
        }
        if (exchangelist != null) {
            //展示兑换套餐
            exchangeAdapter.addPacks(exchangelist);
        }
        // The rate is set last, and a cost already on screen is not recomputed until the text
        // changes again.
        setExchangeRate(exchangeSapphireBean.getResultInfo().getExchageRate());
    }

    @Override
    public void exchangeError(int errorcode, String message) {
        showLongToast(message);
    }

    @Override
    public void getExchangePacksError(int errorcode, String message) {

    }

    @Override
    public void startLoad() {
        // Shows a progress dialog while a presenter request runs; endLoad dismisses it.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }



    //选择设备
    public void showPads() {
        // The list, adapter and popup are created only on the first call; later calls just show
        // the same popup again.
        if (devicePopuWindow == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.pad_rv, null);
            mPadRec = view.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (devicePopuWindow == null) {
                // More than five pads caps the height at 740 pixels so the list scrolls, while
                // five or fewer wrap their content; the width matches the selector view.
                if (mPadBeans.size() > 5) {
                    devicePopuWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), 740);
                } else {
                    devicePopuWindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            }
            // A transparent background together with focusable and outside-touchable settings lets
            // a tap outside the popup close it.
            devicePopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            devicePopuWindow.setShowListener(this);
            devicePopuWindow.setFocusable(true);
            devicePopuWindow.setOutsideTouchable(true);
            devicePopuWindow.setOnDismissListener(this);
        }
        // Drops down under the selector with a 20-pixel vertical offset.
        devicePopuWindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }

    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public void onDismiss() {

    }


    @Override
    public void onItemClick(int position) {

        // Closes the popup before applying the choice.
        if (devicePopuWindow != null) {
            devicePopuWindow.dismiss();
        }

        // Looks up the tapped pad by position in the adapter's list.
        DeviceBean.PadListBean padListBean = mRenewPadAdapter.getPadBeans().get(position);
        String padName = padListBean.getPadName();
        padCode = padListBean.getPadCode();

        // Labels the selector with the pad name, or with the pad code when the name is empty.
        if (!StringUtil.isEmpty(padName)) {
            mPadSelectedTv.setText(padName);
        } else {
            mPadSelectedTv.setText(padCode);
        }
        padCode = padListBean.getPadCode();
        // Grade "2" gets the free-pad icon and any other grade gets the VIP icon; both keep the
        // down arrow on the right.
        if ("2".equals(padListBean.getPadGrade())) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free),
                    null, getResources().getDrawable(R.drawable.icon_down), null);
        } else {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip),
                    null, getResources().getDrawable(R.drawable.icon_down), null);
        }
        mRenewPadAdapter.padStatus(padListBean);
        // 蓝宝石对应数量
        String sapphireNumStr = needExchangeSapphireEt.getText().toString().trim();
        long sapphireNum = 0;
        try {
            sapphireNum = Long.parseLong(sapphireNumStr);
        } catch (Exception e) {
        }
        // Enables submit only if a positive amount is already typed; otherwise the text watcher
        // enables it once an amount is entered, because padCode is now set.
        if (sapphireNum > 0) {
            clickableSubmit(exchangeSubmitTv, true);
        }
    }


}
