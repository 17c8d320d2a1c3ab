/*
 * Lets the user pick pads within one grade class and stores them with that class's higher grades.
 * refresh asks the presenter for the user's pad classes. On success, each class becomes an
 * UpdatePadGradeFragment tab in the ViewPager, and currentFragment tracks the visible tab so the
 * select-all text in the navigation bar acts on it. onUpdateGradle takes a class and its chosen
 * pads and writes them through UpdateDatabasePadHelper. It then returns the class value to the
 * caller and closes; the helper singleton is recycled in onDestroy.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.widget.navigationbar.AbsNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.UpdateGradeFragmentPager;
import com.brivitor.device.fragment.UpdatePadGradeFragment;
import com.brivitor.device.helper.UpdateDatabasePadHelper;
import com.brivitor.device.presenter.imp.UserPadGradeViewPresenterImp;
import com.brivitor.device.view.UpdateRuleView;
import com.brivitor.device.view.UserPadGradeView;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/choose")
public class UpdatePadChooseActivity extends BaseMVPActivity implements UserPadGradeView, UpdateRuleView {

    private ViewPager viewPager;
    private UpdateGradeFragmentPager updateGradeFragmentPager;
    /**
     * fragments and tabTitles are filled in step, one entry per pad class, and the pager adapter
     * receives both lists.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    private TabLayout mTabLayout;
    private MultipleStateLayout mMultipleStateLayout;
    /**
     * Filled by ARouter from the padClassifyId extra; it is used only when clearing the outgoing
     * tab's pad records on a page change.
     */
    @Autowired(name = "padClassifyId")
    public String currentPadClassifyId;
    private TextView mAllSelectTv;
    /**
     * The tab the select-all text acts on; it stays null until setViewPager runs, which the click
     * handler checks for.
     */
    private UpdatePadGradeFragment currentFragment;

    @InjectPresenter
    public UserPadGradeViewPresenterImp userPadGradeViewPresenterImp;


    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        refresh();
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_pad_choose;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        final ViewGroup mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        AbsNavigationBar mDefaultNavigationBar = new DefaultNavigationBar.Builder(this,R.layout.basecomp_back_with_title_rigth_txt_navigation_bar,mContentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_update_choose_pad_title))
                .setText(R.id.tv_nav_right,getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, v -> {
                    if(!isFastClick()){
                        finish();
                    }
                })
                .setTextColor(R.id.tv_nav_right,getResources().getColor(R.color.color_227BFF))
                .setOnClickListener(R.id.tv_nav_right,v->{
                    if(!isFastClick()){
                        if(getCurrentFragment()!=null){
                            // Flips the current tab between all selected and none selected, then
                            // reads the state back so the label offers the opposite action: once
                            // everything is selected, it shows the not-all text.
                            getCurrentFragment().onHandleALlPadStatus(!getCurrentFragment().isAllPadSelected());
                            mAllSelectTv.setText(getCurrentFragment().isAllPadSelected()?getResources().getString(R.string.basecomp_root_not_all_pad):getResources().getString(R.string.basecomp_root_all_pad));
                        }
                    }
                }).create();
        // Kept so the label can be rewritten from the click handler and on tab change.
        mAllSelectTv = (TextView) mDefaultNavigationBar.findViewById(R.id.tv_nav_right);
        viewPager = (ViewPager) findViewById(R.id.grade_viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        initMuiltStatus();
    }

    public void initMuiltStatus(){
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(builder);
        builder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastClick()){
                    refresh();
                }
            }
        });
    }

    public void refresh() {
        // Loading covers the screen on every request, including retries from the error state's
        // refresh button.
        showLoading();
        userPadGradeViewPresenterImp.getGradePads(UpdatePadChooseActivity.this);
    }

    public UpdatePadGradeFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setViewPager(){
        updateGradeFragmentPager = new UpdateGradeFragmentPager(getSupportFragmentManager(),fragments,tabTitles);
        // Adding the listener below does not report the first page as selected, so the first tab
        // is made current here. This relies on at least one fragment, which getWonGradlePadSuccess
        // ensures before calling.
        currentFragment = (UpdatePadGradeFragment) updateGradeFragmentPager.getItem(0);
        viewPager.setAdapter(updateGradeFragmentPager);
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before the switch, the outgoing tab is told to deselect everything, and
                // clearPadsDataBase receives the route's class id, not the tab's own class.
                if(getCurrentFragment()!=null){
                    getCurrentFragment().onHandleALlPadStatus(false);
                    getCurrentFragment().clearPadsDataBase(currentPadClassifyId);
                }
                currentFragment = (UpdatePadGradeFragment) updateGradeFragmentPager.getItem(position);
                // The label follows the selection state of the newly shown tab.
                mAllSelectTv.setText(getCurrentFragment().isAllPadSelected()?getResources().getString(R.string.basecomp_root_not_all_pad):getResources().getString(R.string.basecomp_root_all_pad));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getWonGradlePadSuccess(List<UserGradePadBean.ResultInfoBean.PadClassifyListBean> padClassifyListBeans) {
        // A non-empty list shows content and builds one tab per class in the order received; a
        // null or empty list shows the empty state, and no pager is set up.
        if(padClassifyListBeans!=null && padClassifyListBeans.size()>0){
            showSuccess();
            for (UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean : padClassifyListBeans) {
                // Entries are appended without clearing, so both lists grow by the returned count
                // each time this runs.
                fragments.add(UpdatePadGradeFragment.newInstance(padClassifyListBean));
                tabTitles.add(padClassifyListBean.getClassifyName());
            }
            setViewPager();
        }else {
            showEmpty();
        }
    }

    @Override
    public void getWonGradlePadFail(int code, String message) {
        showNetWorkFail();
    }

    /**
     * Builds one UpdateGradeEntity per higher grade of the given class, each with its last flag
     * false, and passes them with the chosen pads to UpdateDatabasePadHelper. A class with no
     * higher grades gets the max-grade toast, and nothing is written.
     */
    public void onUpdateGradle(UserGradePadBean.ResultInfoBean.PadClassifyListBean currentGradePadBean, List<UpdatePadEntity> needUpdateGradlePads) {

        List<UserGradePadBean.ResultInfoBean.PadClassifyListBean.HighPadClassifyDtoListBean> highPadClassifyDtoList = currentGradePadBean.getHighPadClassifyDtoList();
        if(highPadClassifyDtoList!=null && highPadClassifyDtoList.size()>0){
            List<UpdateGradeEntity> updateGradeEntityList = new ArrayList<>();
            for (int i = 0; i < highPadClassifyDtoList.size(); i++) {
                UserGradePadBean.ResultInfoBean.PadClassifyListBean.HighPadClassifyDtoListBean highPadClassifyDtoListBean = highPadClassifyDtoList.get(i);
                updateGradeEntityList.add(new UpdateGradeEntity(
                        highPadClassifyDtoListBean.getPadClassifyId(),
                        highPadClassifyDtoListBean.getClassifyName(),
                        highPadClassifyDtoListBean.getClassifyValue(),
                        highPadClassifyDtoListBean.getGradeLevel(),
                        highPadClassifyDtoListBean.getClassifyIcon(),
                        highPadClassifyDtoListBean.getClassifyTasteIcon(),
                        false
                ));
            }
            // The result and finish run only when the helper invokes this callback; the caller
            // receives classifyValue under UPDATE_CHOOSE_RESULT_CODE.
            UpdateDatabasePadHelper.getInstance().updateUpdateDatabase(this, needUpdateGradlePads, updateGradeEntityList, () -> {
                Intent intent = new Intent();
                intent.putExtra("classifyValue",currentGradePadBean.getClassifyValue());
                setResult(UpdatePadGradeFragment.UPDATE_CHOOSE_RESULT_CODE,intent);
                finish();
            });
        }else {
            toastShort(getResources().getString(R.string.basecomp_max_pad_grade));
        }

    }

    public void showLoading(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isLoading()){
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isSuccess()){
            mMultipleStateLayout.showSuccess();
        }
    }

    public void showNetWorkFail(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isNetWorkError()){
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty(){
        if(mMultipleStateLayout!=null && !mMultipleStateLayout.isEmpty()){
            mMultipleStateLayout.showEmpty();
        }
    }


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is a getInstance singleton used by onUpdateGradle; recycle is called after
        // the screen itself is destroyed.
        UpdateDatabasePadHelper.getInstance().recycle();
    }


    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onRuleFail(int code, String message) {

    }

    @Override
    public void onRuleSuccess(String needUpdateFirmwareVersion) {

    }
}
