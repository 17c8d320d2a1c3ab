/*
 * Screen that spends the user's sapphire balance on an exchange for a chosen pad. The presenter
 * loads the exchange packs, the balance and the exchange rate. The user then taps a pack or types
 * a value, and the consumption shown is the rate times that value. Pack taps and typing feed each
 * other: a pack tap writes its day count into the input, whose watcher then re-matches a pack
 * through PackHelper. The target pad comes from the routed padCode extra or, when that is empty,
 * from a drop-down of pads loaded in initData. Submitting checks the pad and the balance, asks for
 * confirmation, and calls the presenter's exchange; its success callback sets a result and closes
 * the screen.
 */
package com.brivitor.exchange.activity;

import android.graphics.drawable.ColorDrawable;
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
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.widget.DevicePopuWindow;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.PadDataListener;
import com.brivitor.exchange.R;
import com.brivitor.exchange.adapter.RenewPadAdapter;
import com.brivitor.exchange.adapter.SapphireExchangeAdapter;
import com.brivitor.global.bean.ExchangeSapphireBean;
import com.brivitor.exchange.helper.ExchangeDialogHelper;
import com.brivitor.exchange.helper.PackHelper;
import com.brivitor.exchange.presenter.imp.ExchangeSapphirePresenterImpl;
import com.brivitor.exchange.view.ExchangeSapphireView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sapphire_layer/exchange")
public class ExchangeVirtSapphireualActivity extends BaseMVPActivity implements ExchangeSapphireView, SapphireExchangeAdapter.OnExchangeSelectListener, RenewPadAdapter.ItemClickListener,
        PopupWindow.OnDismissListener, DevicePopuWindow.OnPopuwwindowListener, View.OnClickListener {

    /**
     * Last pack response. It stays null until getExchangePacksSuccess runs, and while it is null
     * the help icon does nothing.
     */
    ExchangeSapphireBean sapphireBean;

    /**
     * Target pad code, set from the routed extra or by picking a pad in onItemClick. A null or
     * empty value means no pad is chosen yet, which blocks submission.
     */
    @Autowired(name = "exchange_pad_code")
    public String padCode;

    private TextView userCurrentSapphires;
    private RecyclerView packsRec;
    private DefaultNavigationBar mToolBar;
    private EditText needExchangeSapphireEt;
    private TextView consumeTips;
    private TextView exchangeSubmitTv;
    private View layoutCosume;
    private ViewGroup mContentLayout;
    private SapphireExchangeAdapter exchangeAdapter;
    private List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> exchangeListBeans = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private long currenttSapphireSum = 0;   //当前拥有的蓝卡
    /**
     * Stays 0 until the packs load, so any consumption shown before then is 0.
     */
    private int exchangeRate = 0;           //兑换比例
    private TextView mPadSelectedTv;
    private ViewGroup mll_seleted_pad;
    private RecyclerView mPadRec;

    @InjectPresenter
    public ExchangeSapphirePresenterImpl sapphirePresenter;
    private ExchangeDialogHelper exchangeDialogHelper;
    private RenewPadAdapter mRenewPadAdapter;
    private LinearLayoutManager mPadLayoutManager;
    DevicePopuWindow mPadPopuwindow;
    /**
     * Pads offered in the drop-down, filled by handPad and handed to the drop-down adapter when
     * showPads first builds it.
     */
    private List<PadEntity> mPadBeans = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exchange_virt_sapphireual;
    }

    @Override
    public void loadDataforMvp() {
        // Requests the packs, the balance and the rate; the presenter answers through
        // getExchangePacksSuccess or getExchangePacksFail.
        sapphirePresenter.getExchangepacks(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.exchange_by_sapphire))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that isFastClick reports as too fast are ignored.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).setOnClickListener(R.id.imv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // The help dialog needs the loaded bean, so taps made before the pack
                            // response arrives are ignored.
                            if (sapphireBean != null) {
                                String whatIsExchangeCloudPhone = sapphireBean.getResultInfo().getWhatIsExchangeCloudPhone();
                                String whatIsExchangeCloudPhoneContent = sapphireBean.getResultInfo().getWhatIsExchangeCloudPhoneContent();
                                exchangeDialogHelper.showExchangeDesDialog(ExchangeVirtSapphireualActivity.this, whatIsExchangeCloudPhone, whatIsExchangeCloudPhoneContent);
                            }
                        }
                    }
                })
                .create();

        userCurrentSapphires = (TextView) findViewById(R.id.tv_user_sapphire_lave);
        packsRec = (RecyclerView) findViewById(R.id.rv_exchange_list);
        needExchangeSapphireEt = (EditText) findViewById(R.id.et_exchange_sapphire);
        consumeTips = (TextView) findViewById(R.id.tv_consume_sapphire);
        exchangeSubmitTv = (TextView) findViewById(R.id.tv_exchange_submit);
        layoutCosume = findViewById(R.id.layout_need_cousume);
        mPadSelectedTv = (TextView) findViewById(R.id.selected_tv_device);
        mll_seleted_pad = (ViewGroup) findViewById(R.id.ll_seleted_pad);
        initList();
        // The device picker row appears only when no pad code arrived with the route, so a preset
        // pad cannot be changed here.
        if (padCode==null || padCode.length() == 0){
            mll_seleted_pad.setVisibility(View.VISIBLE);
        }else {
            mll_seleted_pad.setVisibility(View.GONE);
        }
        exchangeDialogHelper = new ExchangeDialogHelper();

        needExchangeSapphireEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the input hides the consumption line and disables submit, whatever the
                // pad state.
                if (StringUtil.isEmpty(s)) {
                    consumeTips.setText("");
                    layoutCosume.setVisibility(View.INVISIBLE);
                    clickableSubmit(exchangeSubmitTv,false);
                } else {

                    String sapphireStr = String.valueOf(s);
                    //消耗蓝卡=输入值*兑换比例
                    long sapphires = getExchangeRate() * Long.valueOf(sapphireStr);
                    // Submit is enabled here only when a pad is already chosen; otherwise
                    // onItemClick enables it once a pad is picked and the input is positive.
                    if (padCode != null && padCode.length() > 0) {
                        clickableSubmit(exchangeSubmitTv,true);
                    }
                    layoutCosume.setVisibility(View.VISIBLE);
                    consumeTips.setText(String.format(getResources().getString(R.string.exchange_consume_tip), (sapphires + "")));

                    //选中与输入值对应的兑换套餐
                    int entryPostion = PackHelper.dynamicMatchPack(Long.parseLong(sapphireStr), exchangeAdapter.getData());
                    LoggUtils.i("exchange_log", "位置：" + entryPostion);
                    if (entryPostion != -1) {
                        exchangeAdapter.stateggle(entryPostion);
                    } else {
                        exchangeAdapter.resetState();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Submit starts disabled until the watcher or onItemClick finds both a pad and an input.
        clickableSubmit(exchangeSubmitTv,false);

        setClickListener(exchangeSubmitTv, this);
        setClickListener(mPadSelectedTv, this);
    }

    @Override
    protected boolean customLayout() {
        return true;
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
    public void initData() {
        // Loads the current user's pads for the cached IDC. Only the success callback is handled,
        // so after a failure the list stays empty and the picker shows the no-device toast.
        PadDataManager.getInstance().getPads(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new PadDataListener() {
            @Override
            public void onPadDataChangeSuccess(List<PadEntity> padBeans) {
                handPad(padBeans);
            }

            @Override
            public void onPadDataChangeFali(int businessCode, String reason) {

            }

            @Override
            public void onPadDataChangeReceiver(List<PadEntity> receivePadBeans) {

            }
        });
    }

    public void handPad(List<PadEntity> padBeans) {
        // Keeps only pads that have a code and whose grant status is not "2"; a null list and null
        // entries are skipped. Entries are appended, so each success callback adds to the list
        // already held.
        if (padBeans != null) {
            for (int i = 0; i <padBeans.size() ; i++) {
                PadEntity padBean = padBeans.get(i);
                if (padBean != null) {
                    if (!StringUtil.isEmpty(padBean.getPadCode()) &&
                            !"2".equals(padBean.getPadGrantStatus())) {
                        mPadBeans.add(padBean);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_exchange_submit) {
            String needSapphiresStr = needExchangeSapphireEt.getText().toString().trim();
            long sapphireLong;
            try {
                // Unparseable input, including an empty field, counts as 0.
                sapphireLong = Long.parseLong(needSapphiresStr);
            } catch (Exception e) {
                sapphireLong = 0;
            }
            // Checks run in order: a pad must be chosen first, then the rate times the typed value
            // must not exceed the balance. For example, rate 10, value 30 and balance 250 give 300
            // > 250, so the shortage toast shows.
            if (padCode == null || padCode.length() == 0) {
                longToast(getResources().getString(R.string.choice_device));
            } else if (getExchangeRate() * sapphireLong > currenttSapphireSum) {
                longToast(getResources().getString(R.string.sapphire_not_enough));
            } else {
                String suceesTip = String.format(getResources().getString(R.string.exchange_confirm_tip), (String.valueOf(getExchangeRate() * sapphireLong)));
                // Copied to a final local so the dialog callback can use it.
                final long finalSapphireLong = sapphireLong;
                exchangeDialogHelper.showExchangeConfirmDialog(this, getResources().getString(R.string.exchange_by_sapphire), suceesTip
                        , new ExchangeDialogHelper.ExchangeDialogListener() {
                            @Override
                            public void onPostExchange(int position, String finalExchangeStr) {
                                // The presenter receives the typed value, not the rate-multiplied
                                // amount, and padCode is read at the moment the user confirms.
                                sapphirePresenter.exchange(ExchangeVirtSapphireualActivity.this, padCode, String.valueOf(finalSapphireLong));
                            }
                        });
            }
        } else if (id == R.id.selected_tv_device) {
            // With no usable pads the drop-down is never built.
            if (mPadBeans.size() == 0) {
                longToast(getResources().getString(R.string.have_not_device));
            } else {
                showPads();
            }
        }
    }

    public void setExchangeRate(int rate) {
        exchangeRate = rate;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    @Override
    public void getExchangePacksSuccess(ExchangeSapphireBean bean) {
        // Old packs are cleared before the new list is added, so repeated loads do not duplicate
        // entries.
        exchangeAdapter.clear();
        sapphireBean = bean;
        List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> packs = sapphireBean.getResultInfo().getExchangeList();
        currenttSapphireSum = sapphireBean.getResultInfo().getSapphireNum();
        // A zero or negative balance is shown as 0, while currenttSapphireSum keeps the raw value
        // used in the submit check.
        if (currenttSapphireSum <= 0) {
            userCurrentSapphires.setText("0");
        } else {
            userCurrentSapphires.setText(currenttSapphireSum + "");
        }
        if (packs != null) {
            exchangeAdapter.addPacks(packs);
        }
        // The rate is set last, so any consumption computed before this call used the earlier
        // rate.
        setExchangeRate(sapphireBean.getResultInfo().getExchageRate());
    }

    @Override
    public void getExchangePacksFail(int businessCode, String reason) {
        longToast(reason);
    }

    /**
     * 兑换成功
     *
     * @param businessCode 业务码
     * @param suceesTip    成功文案
     */
    @Override
    public void exchangeSuccess(int businessCode, String suceesTip) {
        // An empty server message falls back to the local success string. The finally block sets
        // result code 20003 and closes the screen even if showing the toast throws.
        try {
            longToast(StringUtil.isEmpty(suceesTip) ? getResources().getString(R.string.basecomp_exchange_success) : suceesTip);
        } catch (Exception e) {
        } finally {
            setResult(20003);
            finish();
        }
    }

    /**
     * 兑换失败
     *
     * @param businessCode  业务码
     * @param failureReason 失败原因
     */
    @Override
    public void exchangeFail(int businessCode, String failureReason) {
        longToast(failureReason);
    }

    @Override
    public void onPackSelect(int postition, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean pack) {
        // The local named exchangeRate holds the consumed amount: the rate times the pack's day
        // count, e.g. rate 10 and 7 days give 70. parseLong throws if the day count is not
        // numeric.
        long exchangeRate = getExchangeRate() * Long.parseLong(pack.getExchangeDay());
        layoutCosume.setVisibility(View.VISIBLE);
        consumeTips.setText(String.format(getResources().getString(R.string.exchange_consume_tip), (exchangeRate + "")));
        exchangeAdapter.stateggle(postition);
        // Setting the text fires the watcher, which recomputes the tip and re-matches a pack for
        // the same value.
        needExchangeSapphireEt.setText(pack.getExchangeDay() + "");
    }

    /**
     * Enabled state is shown by swapping the background as well as the clickable flag.
     */
    public void clickableSubmit(TextView button, boolean flag) {
        if (flag) {
            button.setClickable(true);
            button.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));

        } else {
            button.setClickable(false);
            button.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }


    public void showPads() {
        // The popup, its list and its adapter are built on first open and then reused. Its width
        // matches the selector, and its height is fixed at 740 pixels for more than five pads;
        // otherwise it wraps its content.
        if (mPadPopuwindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.exchange_pad_rv, null);
            mPadRec = view.findViewById(R.id.pad_rv);
            mRenewPadAdapter = new RenewPadAdapter(this, mPadBeans, this);
            mPadLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPadRec.setLayoutManager(mPadLayoutManager);
            mPadRec.setAdapter(mRenewPadAdapter);
            if (mPadPopuwindow == null) {
                if (mPadBeans.size() > 5) {
                    mPadPopuwindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), 740);
                } else {
                    mPadPopuwindow = new DevicePopuWindow(view, mPadSelectedTv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // A transparent background together with the focusable and outside-touchable settings
            // lets a tap outside close the popup.
            mPadPopuwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPadPopuwindow.setShowListener(this);
            mPadPopuwindow.setFocusable(true);
            mPadPopuwindow.setOutsideTouchable(true);
            mPadPopuwindow.setOnDismissListener(this);
        }
        // Shown below the selector with a 20-pixel vertical offset.
        mPadPopuwindow.showAsDropDown(mPadSelectedTv, 0, 20);
    }


    @Override
    public void onItemClick(int position) {
        if (mPadPopuwindow != null) {
            mPadPopuwindow.dismiss();
        }
        // position indexes the adapter's own pad list.
        PadEntity padBean = mRenewPadAdapter.getPadBeans().get(position);
        String nickName = padBean.getPadName();
        padCode = padBean.getPadCode();
        if (!StringUtil.isEmpty(nickName)) {
            mPadSelectedTv.setText(nickName);
        } else {
            mPadSelectedTv.setText(padCode);
        }
        padCode = padBean.getPadCode();

        // Pad grade "2" gets the icon_pad_free drawable and any other grade gets icon_pad_vip,
        // each with a down arrow on the right.
        if ("2".equals(padBean.getPadGrade())) {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free),
                    null, getResources().getDrawable(R.drawable.icon_down), null);
        } else {
            mPadSelectedTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip),
                    null, getResources().getDrawable(R.drawable.icon_down), null);
        }
        mRenewPadAdapter.padStatus(padBean);

        String needSapphiresStr = needExchangeSapphireEt.getText().toString().trim();
        long sapphireLong;
        try {
            sapphireLong = Long.parseLong(needSapphiresStr);
        } catch (Exception e) {
            sapphireLong = 0;
        }
        // Submit is enabled only for a positive typed value; a zero or empty input leaves the
        // button as it was.
        if (sapphireLong > 0) {
            clickableSubmit(exchangeSubmitTv,true);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int errCode, String message) {
        
    }

    @Override
    public void onPopuwindowShowed() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onRequestFail(int errCode, String message) {
        
    }
}
