/*
 * Shows the user's pad groups as a list that ends in an "add group" row, and lets the user add,
 * rename or remove groups through dialogs or open one group's pad list. Group data comes from
 * mPadGroupPresenterImp.getGroups, called at start, on refresh and after a successful add, remove
 * or rename; getPadGroupSuccess rebuilds the adapter contents each time. Edits go through
 * mPadGroupOperatorImp, and its results return to the add/remove/rename Success/Fail callbacks.
 * Any successful change sets isPadGroupChange, and finish() then returns result 405 to the caller;
 * a 405 result from a screen this one launched also marks a change and closes this screen.
 */
package com.brivitor.device.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupAdapter;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/pad_group_manager")
public class PadGroupManagerActivity extends BaseMVPActivity implements PadGroupView, PadGroupAdapter.OnPadGroupListener, PadGroupOperatorView, View.OnClickListener {

    private String TAG = PadGroupManagerActivity.class.getSimpleName();

    //布局父容器
    private ViewGroup mContentLayout;
    private RecyclerView mPadGroupRv;
    private LinearLayoutManager mLayoutManager;
    private PadGroupAdapter mPadGroupAdapter;
    private DefaultNavigationBar mToolBar;

    /**
     * Starting list handed to the adapter in init(); later updates go through the adapter's
     * deleteAllData and addData.
     */
    private List<PadGroupBean.GroupListBean> mGroupListBeans = new ArrayList<>();
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    @InjectPresenter
    public PadGroupOperatorPresenterImp mPadGroupOperatorImp;
    private MultipleStateLayout multipleStateLayout;
    /**
     * Kept as a field because initMuiltStatus registers the refresh button's click on it after it
     * is attached to the layout.
     */
    MultipleStateLayout.Builder stateBuilder;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_group_manager;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // The navigation bar below is built into this container, so it must be found first.
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        //初始化ToobBar
        mToolBar = new DefaultNavigationBar.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout).
                setText(R.id.tv_title, getResources().getString(R.string.basecomp_pad_group_manager)).
                setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored when isFastClick() reports a rapid repeat tap; the same guard
                        // wraps most taps in this class.
                        if (!isFastClick())
                            finish();
                    }
                }).create();
        mPadGroupRv = (RecyclerView) findViewById(R.id.rv_pad_group);
        // Tells RecyclerView that adapter changes never resize the view itself, so item updates
        // don't trigger a full relayout.
        mPadGroupRv.setHasFixedSize(true);
        mPadGroupRv.setNestedScrollingEnabled(false);
        mPadGroupRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The state layout is wired before the adapter; both look up views from the layout
        // returned by getContentLayoutId().
        initMuiltStatus();
        init();
    }

    /**
     * Builds the adapter with a per-item layout choice, so the sentinel row gets the add layout
     * and every other item the normal row layout. setListener(this) routes the adapter's row
     * callbacks (add, edit, remove, open) to this activity.
     */
    public void init() {
        mPadGroupAdapter = new PadGroupAdapter(this, mGroupListBeans, R.layout.pad_manager_list_item,
                new MultiTypeSupport<PadGroupBean.GroupListBean>() {
                    @Override
                    public int getLayoutId(PadGroupBean.GroupListBean item, int position) {
                        // type 17 marks the trailing "add group" item
                        if (item.getType() == PadGroupBean.PAD_MANAGER_GROUP_TYPE) {
                            return R.layout.pad_group_add_item;
                        } else {
                            return R.layout.pad_manager_list_item;
                        }
                    }
                });
        mPadGroupAdapter.setListener(this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPadGroupRv.setLayoutManager(mLayoutManager);
        mPadGroupRv.setAdapter(mPadGroupAdapter);
    }

    /*
     *初始化多状态布局
     * */
    public void initMuiltStatus() {
        // The refresh button in the error state repeats the same request as the first load, so a
        // failed load can be retried.
        multipleStateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(this);
        multipleStateLayout.setBuilder(stateBuilder);
        stateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    mPadGroupPresenterImp.getGroups(PadGroupManagerActivity.this, true);
                }
            }
        });
    }

    @Override
    public void loadDataforMvp() {
        // First group load; the result arrives in getPadGroupSuccess or getPadGroupFail.
        mPadGroupPresenterImp.getGroups(this, true);
    }

    public static final int RESULT_CODE = 0x00000011;
    /**
     * Cleared on each load result and sent as the "pads" extra when tv_pad_move is clicked.
     */
    private ArrayList<String> mPads = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // A null bean means no usable data, so the error state with its refresh button is shown.
        // Otherwise the adapter is emptied and refilled, and a null group list counts as empty so
        // the add row still appears. Example: 3 groups from the server give 4 adapter items, the
        // last being the add row, because the sentinel is appended after the groups.
        mPads.clear();
        //获得数据
        if (padGroupBean != null) {
            multipleStateLayout.showSuccess();
            List<PadGroupBean.GroupListBean> groupListBeans = padGroupBean.getGroupList();
            if (groupListBeans == null) groupListBeans = new ArrayList<>();
            mPadGroupAdapter.deleteAllData();
            PadGroupBean.GroupListBean groupListBean = new PadGroupBean.GroupListBean();
            groupListBean.setType(PadGroupBean.PAD_MANAGER_GROUP_TYPE);
            mPadGroupAdapter.addData(groupListBeans);
            mPadGroupAdapter.addData(groupListBean);
        } else {
            multipleStateLayout.showNetworkError();
        }
    }

    public void addPadGroupItem() {
        // Appends the add row only if the last item is not already one. needAddData ends true when
        // the row is present, so only a false value adds it. An empty or null list has no last
        // item, so the row is added; for 2 groups plus the row, index 2 holds the sentinel and
        // nothing is added.
        List<PadGroupBean.GroupListBean> dataList = mPadGroupAdapter.getDatas();
        boolean needAddData = false;
        if (dataList != null) {
            int index = dataList.size() - 1;
            if (index >= 0 && index < dataList.size()) {
                if (dataList.get(index).getType() == PadGroupBean.PAD_MANAGER_GROUP_TYPE) {
                    needAddData = true;
                }
            }
        }

        if (!needAddData) {
            PadGroupBean.GroupListBean groupListBean = new PadGroupBean.GroupListBean();
            groupListBean.setType(PadGroupBean.PAD_MANAGER_GROUP_TYPE);
            mPadGroupAdapter.addData(groupListBean);
        }
    }

    public void removePadGroupItem() {
    }

    @Override
    public void getPadGroupFail(int code, String error) {
        // Shows the error text and switches to the error state; the refresh button there retries
        // the load.
        mPads.clear();
        ToastLong(error);
        multipleStateLayout.showNetworkError();
    }

    @Override
    public void onRequestFail(int code, String error) {
    }

    @Override
    public void onError(int errorCode, String error) {
    }

    @Override
    public void addPadGroup() {
        // Each adapter callback below is debounced before it opens a dialog or another screen.
        if (!isFastClick())
            addPadGroupDialog();
    }

    @Override
    public void onPadGroupRemove(PadGroupBean.GroupListBean groupListBean) {
        if (!isFastClick())
            removeGroup(groupListBean);
    }

    @Override
    public void onPadGroupEdit(PadGroupBean.GroupListBean groupListBean) {
        if (!isFastClick())
            reNameGroup(groupListBean);
    }

    @Override
    public void onDirectPadList(PadGroupBean.GroupListBean groupListBean) {
        // Opens the group's pad list with its id and title and request code 405. A 405 result from
        // that screen comes back through onActivityResult.
        if (isFastClick() || groupListBean == null) return;
        ARouter.getInstance().build("/pad_layer/pad_group_list").
                withString("groupId", groupListBean.getUserPadGroupId()).
                withString("groupTitle", groupListBean.getGroupName()).
                navigation(this, 405);
    }

    @Override
    public void onPadClick(PadGroupBean.GroupListBean groupListBean) {
    }


    /**
     * Reuses the add-group layout with a rename title. OK rejects an empty name with a toast and
     * keeps the dialog open; otherwise it closes the dialog, then sends the rename for this
     * group's id. The result arrives in renameGroupSuccess or renameGroupFail.
     */
    public void reNameGroup(PadGroupBean.GroupListBean groupListBean) {
        if (groupListBean == null) return;
        mReNameGroupDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_add_pad_group)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8))
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_pad_group_rename_title))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mReNameGroupDialog != null) {
                            mReNameGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = (EditText) mReNameGroupDialog.getView(R.id.et_group_name);
                        // Concatenating with "" turns the Editable text into a String for the
                        // emptiness check and the request.
                        String newGroupName = "" + editText.getText();
                        if (StringUtil.isEmpty(newGroupName)) {
                            ToastLong(getResources().getString(R.string.rename_not_input_tip));
                            return;
                        }
                        if (mReNameGroupDialog != null) {
                            mReNameGroupDialog.dismiss();
                        }
                        // groupListBean is the row captured when the dialog opened, so the id
                        // comes from that row and not from the list as it is now.
                        mPadGroupOperatorImp.renameGroup(PadGroupManagerActivity.this, groupListBean.getUserPadGroupId(), newGroupName);
                    }
                }).show();
    }

    /**
     * Holds the most recent rename dialog so its click handlers and dialogDismiss can reach it.
     */
    CommonDialog mReNameGroupDialog;


    /**
     * A confirmation dialog with no input. OK closes it and requests removal by the group's id;
     * the result arrives in removeGroupSuccess or removeGroupFail.
     */
    public void removeGroup(PadGroupBean.GroupListBean groupListBean) {
        if (groupListBean == null) return;
        mRemoveGroupDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_remove_pad_group)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemoveGroupDialog != null) {
                            mRemoveGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemoveGroupDialog != null) {
                            mRemoveGroupDialog.dismiss();
                        }
                        mPadGroupOperatorImp.removeGroup(PadGroupManagerActivity.this, groupListBean.getUserPadGroupId());
                    }
                }).show();
    }

    CommonDialog mRemoveGroupDialog;


    /**
     * Same layout as rename but with no title override, so the title is whatever the layout itself
     * shows. A non-empty name is required before addGroup is sent.
     */
    public void addPadGroupDialog() {
        mAddGroupDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_add_pad_group)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAddGroupDialog != null) {
                            mAddGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClick(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = (EditText) mAddGroupDialog.getView(R.id.et_group_name);
                        String groupName = "" + editText.getText();
                        if (StringUtil.isEmpty(groupName)) {
                            ToastLong(getResources().getString(R.string.rename_not_input_tip));
                            return;
                        }
                        if (mAddGroupDialog != null) {
                            mAddGroupDialog.dismiss();
                        }
                        mPadGroupOperatorImp.addGroup(PadGroupManagerActivity.this, groupName);
                    }
                }).show();
    }

    CommonDialog mAddGroupDialog;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open dialog when the screen leaves the foreground, so none stays attached to
        // a paused or destroyed activity.
        dialogDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogDismiss();
    }

    public void dialogDismiss() {
        if (mAddGroupDialog != null) {
            mAddGroupDialog.dismiss();
        }
        if (mRemoveGroupDialog != null) {
            mRemoveGroupDialog.dismiss();
        }
        if (mReNameGroupDialog != null) {
            mReNameGroupDialog.dismiss();
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }


    /**
     * Set true after a successful add, remove or rename, or after a 405 result from a child
     * screen. finish() reads it to decide whether to report 405 to the caller.
     */
    boolean isPadGroupChange = false;

    public void setPadGroupChange(boolean padGroupChange) {
        isPadGroupChange = padGroupChange;

    }

    public boolean isPadGroupChange() {
        return isPadGroupChange;
    }

    @Override
    public void addGroupSuccess(String groupId, String error) {
        ToastLong(error);
        mPadGroupPresenterImp.getGroups(this, false);
        removePadGroupItem();
        setPadGroupChange(true);
    }

    @Override
    public void addGroupFail(int code, String error) {
        ToastLong(error);
        removePadGroupItem();
    }

    @Override
    public void removeGroupSuccess(String error) {
        ToastLong(error);
        mPadGroupPresenterImp.getGroups(this, true);
        removePadGroupItem();
        setPadGroupChange(true);
    }

    @Override
    public void removeGroupFail(int code, String error) {
        ToastLong(error);
        removePadGroupItem();
    }

    @Override
    public void renameGroupSuccess(String error) {
        ToastLong(error);
        mPadGroupPresenterImp.getGroups(this, true);
        setPadGroupChange(true);
    }

    @Override
    public void renameGroupFail(int code, String error) {
        ToastLong(error);
        removePadGroupItem();
    }

    @Override
    public void movePadGroupSuccess(String error) {
        removePadGroupItem();
    }

    @Override
    public void movePadGroupFail(int code, String error) {
        removePadGroupItem();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pad_move && !isFastClick()) {
            ARouter.getInstance().build("/pad_layer/pad_group_move").withStringArrayList("pads", mPads).navigation(this, 405);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 405) {
            setPadGroupChange(true);
            finish();
        }
    }

    @Override
    public void finish() {

        if (isPadGroupChange()) {
            LoggerDebug.i("我添加了分组改变了啊啊啊");
            setResult(405);
        }
        super.finish();
    }
}
