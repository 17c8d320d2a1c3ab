/*
 * Sets up an operation screen from two route extras: the chosen pad, and a page parameter whose
 * operator value sets functionType. initView picks the navigation bar by functionType, adds the
 * function fragment (one exists only for operator 1) and wires the pad-selection label.
 * loadDataforMvp labels and saves the pad passed in. Tapping the label opens the pad list for
 * result under request code 100. A 200 result reloads the chosen pads from the database, relabels
 * them and forwards them to the current fragment.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.fragment.BasePadFunctionFragment;
import com.brivitor.device.fragment.OneNewPadFuntionFragment;
import com.brivitor.device.helper.OneNewPadManager;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;
import com.brivitor.deviceapi.helper.PadDataSetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的单台操作界面
 */

@Route(path = "/pad_layer/pad_function_home")
public class PadCommonFunctionOperatorActivity extends BaseMVPActivity implements View.OnClickListener {
    private AppCompatTextView mPadChooseTv;

    /**
     * May be null. loadDataforMvp then skips labelling and saving, but getFragment still passes it
     * to the fragment.
     */
    @Autowired(name = "pad_machine")
    public ChoosePadEntity mSinglePad;
    /**
     * Copied from the page parameter's operator. 1 selects the new-pad manager bar and fragment,
     * and 2 changes the open type sent to the pad list.
     */
    private int functionType;
    /**
     * Set only by getFragment; it stays null unless the operator is 1.
     */
    private BasePadFunctionFragment currentFragment;

    /**
     * Must be non-null: initView calls getOperator() on it without a check.
     */
    @Autowired(name = "pad_fun_page_param")
    public PadFuntionPageParam padFuntionPageParam;

    @Override
    public void loadDataforMvp() {
         // Wraps the single pad in a one-element list so the multi-select labelling and saving
         // apply to it. setChoosePads writes to mPadChooseTv, which initView assigns, so initView
         // must already have run.
         if (mSinglePad!=null){
             List<ChoosePadEntity> choosePadEntities=new ArrayList<>();
             choosePadEntities.add(mSinglePad);
             //显示单台云机
             setChoosePads(choosePadEntities);
             //保存云机
             OneNewPadManager.getInstance().save(this,choosePadEntities);
         }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_pad_commond_function_operator;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,com.brivitor.basepay.R.color.white);
        // Set before the navigation bar is built, because the bar branches on it.
        setFunctionType(padFuntionPageParam.getOperator());
        ViewGroup mContentLayout = findViewById(R.id.layout_content);
        if (getFunctionType()==1){
            new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                    .setText(R.id.tv_title, getResources().getString(R.string.basecomp_one_new_pad_manager))
                    .setOnClickListener(R.id.rl_back, v -> {
                        if (!isFastClick()) {
                            finish();
                        }
                    })
                    .create();
        }else {
            // Any value other than 1 gets the replace title plus a right-hand link to the
            // replacement history, drawn in a custom color.
            new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, mContentLayout)
                    .setText(R.id.tv_title, getResources().getString(R.string.device_replace_title))
                    .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_update_history))
                    .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_237aff))
                    .setOnClickListener(R.id.rl_back, v -> {
                        if (!isFastClick()) {
                            finish();
                        }
                    })
                    .setOnClickListener(R.id.tv_nav_right, v -> ARouter.getInstance().build("/pad_layer/device_replace_history_record").navigation())
                    .create();
        }
        // For operators other than 1 this passes null, which setFragment ignores, so the container
        // stays empty.
        setFragment(getFragment(padFuntionPageParam));
        mPadChooseTv = findViewById(R.id.choose_pad_tv);
        setClickListener(mPadChooseTv,this);
    }

    @Override
    public void initData() {

    }

    public void setFunctionType(int functionType ){
        this.functionType=functionType;
    }

    public int getFunctionType(){
        return functionType;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String errorMsg) {

    }

    public BasePadFunctionFragment getFragment(PadFuntionPageParam padFuntionPageParam){
        BasePadFunctionFragment fragment=null;
         // Only operator 1 maps to a fragment. currentFragment is overwritten even when the result
         // is null.
         if (1==padFuntionPageParam.getOperator()){
             fragment= OneNewPadFuntionFragment.newInstance(mSinglePad);
         }
        currentFragment=fragment;
        return currentFragment;
    }

    public BasePadFunctionFragment getCurrentFragment(){
        return currentFragment;
    }

    public void setFragment(BasePadFunctionFragment fragment){
        if (fragment == null) {
            return;
        }
        // Uses add rather than replace, so each call stacks another fragment in the container.
        getSupportFragmentManager().beginTransaction().add(R.id.funtion_fragment, fragment).commit();
    }


    @Override
    protected void onDestroy() {
       super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.choose_pad_tv){
            if (!isFastClick()){
               // 跳转到选择页面
                int openType=getFunctionType()==2 ? 11 : 10;
                ARouter.getInstance().build("/pad_layer/batch_control_pad_list").withInt("ope_type", openType).navigation(this,100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 关于选择云机
        if (requestCode==100){
            // Only 200 under request 100 counts as a confirmed choice. The chosen pads are read
            // back from the database rather than from the returned intent.
            if (resultCode==200){
                 onChoosePadBackAction(true);
            }
        }
    }

    /**
     * 通知当前页面去更新数据,传入选择的云机
     * @param selectList
     */
    public void notifyCurrentFragment(List<ChoosePadEntity> selectList ){
          // No-op when no fragment was created.
          if (getCurrentFragment()!=null){
              getCurrentFragment().onChoosePadBack(selectList);
          }
    }

    /**
    * 选择云机返回了处理事件
    *
    * */
    public void onChoosePadBackAction(boolean  isNotify){
        // 选择云机的结果在数据库中
        AppDatabaseManager.getInstance().getNeedOneNewPads(this, new OnNewPadDatabaseListener() {
            // The label is always refreshed from the query; the fragment is told only when
            // isNotify is true.
            @Override
            public void onQuerys(List<ChoosePadEntity> list) {
                setChoosePads(list);
                 if (isNotify)
                  notifyCurrentFragment(list);
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onUpdate(List<ChoosePadEntity> entities) {

            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    public void setChoosePads(List<ChoosePadEntity> list) {
        // A null or empty list leaves the label unchanged. One pad shows its name, or its code if
        // the name is empty, plus its last-online text. Several pads show only their count.
        if (list != null&&list.size()>0) {
            if (list.size() == 1) {
                ChoosePadEntity entity = list.get(0);
                StringBuilder stringBuilder = new StringBuilder();
                String padName = entity.getPadName();
                stringBuilder.append(TextUtils.isEmpty(padName) ? entity.getPadCode() : padName);
                String last=PadDataSetManager.getPadLastTimeWithDes(this,entity.getLeftOnlineTime());
                // The text is parsed as HTML, so <br/> puts the formatted last-online line below
                // the name.
                stringBuilder.append("<br/>").append(String.format(getResources().getString(R.string.basecomp_update_pad_tip_color),last));
                mPadChooseTv.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                // Example: three pads insert "3" into the count string, and the result is also
                // rendered as HTML.
                String padName = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(list.size()));
                mPadChooseTv.setText(Html.fromHtml(padName));
            }
        }
    }

}
