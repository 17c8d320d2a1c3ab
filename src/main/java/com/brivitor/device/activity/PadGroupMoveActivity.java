/*
 * Lists the pad groups so the user can pick where the pad ids from the "pads" extra should move.
 * The group list loads through mPadGroupPresenterImp.getGroups at start and from the refresh
 * button. Tapping a group sends the move through mPadGroupOperatorImp. A successful move returns
 * result 405 and closes the screen. Only the group-load and move callbacks act; the add, remove
 * and rename callbacks of PadGroupOperatorView are left empty.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupMoveAdapter;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/pad_group_move")
public class PadGroupMoveActivity extends BaseMVPActivity implements PadGroupView, PadGroupOperatorView,PadGroupMoveAdapter.OnPadGroupMoveListener {

    //布局父容器
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private RecyclerView mPadGroupRv;
    private LinearLayoutManager manager;
    private List<PadGroupBean.GroupListBean> groupListBeans = new ArrayList<>();
    private PadGroupMoveAdapter moveAdapter;
    /**
     * Filled by ARouter from the "pads" extra that PadGroupManagerActivity.onClick sends, then
     * passed unchanged to each move request.
     */
    @Autowired(name = "pads")
    public ArrayList<String> pads;

    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    @InjectPresenter
    public PadGroupOperatorPresenterImp mPadGroupOperatorImp;
    MultipleStateLayout.Builder stateBuilder;
    private MultipleStateLayout multipleStateLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_group_move;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        //初始化ToobBar
        mToolBar = new DefaultNavigationBar.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout).
                setText(R.id.tv_title, getResources().getString(R.string.basecomp_move_group_title)).
                setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                }).create();

        mPadGroupRv = (RecyclerView) findViewById(R.id.rv_pad_group);
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(PadGroupMoveActivity.this);
        multipleStateLayout.setBuilder(stateBuilder);
        // The refresh button in the error state repeats the same request as the first load.
        this.stateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick())
                    mPadGroupPresenterImp.getGroups(PadGroupMoveActivity.this, true);
            }
        });
        init();
    }

    @Override
    public void loadDataforMvp() {
        mPadGroupPresenterImp.getGroups(this, true);
    }

    /**
     * A single row layout is used, and no add row is added, so every item here is a real group
     * that can be picked.
     */
    public void init() {
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        moveAdapter = new PadGroupMoveAdapter(this, groupListBeans, R.layout.item_pad_group_move);
        moveAdapter.setMoveListener(this);
        mPadGroupRv.setLayoutManager(manager);
        mPadGroupRv.setAdapter(moveAdapter);
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        //获得数据
        if (padGroupBean != null) {
            // Groups are appended with addData, and the state switches to success before the data
            // is added. A null bean shows the error state instead.
            List<PadGroupBean.GroupListBean> groupListBeans = padGroupBean.getGroupList();
            multipleStateLayout.showSuccess();
            moveAdapter.addData(groupListBeans);
        } else {
            multipleStateLayout.showNetworkError();
        }
    }


    @Override
    public void getPadGroupFail(int code, String error) {
        multipleStateLayout.showNetworkError();
    }


    @Override
    public void onPadGroupMove(PadGroupBean.GroupListBean groupBean) {
      // Sends the chosen group's id together with the received pad ids; the outcome arrives in
      // movePadGroupSuccess or movePadGroupFail.
      mPadGroupOperatorImp.moveGroup(this,groupBean.getUserPadGroupId(),pads);
    }

    @Override
    public void movePadGroupSuccess(String error) {
        // Result 405 is set before finish() so PadGroupManagerActivity.onActivityResult sees it,
        // marks the change and closes itself too.
        ToastLong(error);
        setResult(405);
        finish();
    }

    @Override
    public void movePadGroupFail(int code, String error) {
        // Shows only the message and stays open so another group can be picked.
        ToastLong(error);
    }

    @Override
    public void onRequestFail(int code, String error) {
    }

    @Override
    public void onError(int errorCode, String error) {
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * The add, remove and rename results are never requested from this screen, so these callbacks
     * do nothing.
     */
    @Override
    public void removeGroupSuccess(String error) {
    }

    @Override
    public void removeGroupFail(int code, String error) {
    }

    @Override
    public void renameGroupSuccess(String error) {
    }

    @Override
    public void renameGroupFail(int code, String error) {
    }

    @Override
    public void addGroupSuccess(String groupId, String error) {
    }

    @Override
    public void addGroupFail(int code, String error) {
    }
}
