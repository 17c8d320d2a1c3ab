/*
 * Builds a two-column grid of five batch tool tiles and sends a tap on each tile to another
 * screen. loadDataMVP rebuilds the tile list from scratch, giving each entry a type code, a
 * localized title and an icon, then creates the adapter with this fragment as its click listener.
 * onToolItem switches on the tapped tile's type code. Codes 1, 2, 3 and 6 open the shared pad list
 * route with that same code as "ope_type" and request code 103, while code 8 opens the restart
 * route with no extras. The tracing annotations tag the page view and each click.
 */
package com.brivitor.global.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ToolHomeAdapter;
import com.brivitor.global.bean.ToolTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be created by route lookup instead of by
 * class reference.
 */
@Route(path = "/app/tool_home")
public class ToolHomeFragment extends BaseMVPFragment implements ToolHomeAdapter.OnToolListener {

    private RecyclerView mRv;
    private ToolHomeAdapter toolHomeAdapter;
    /**
     * Tile list shared with the adapter. loadDataMVP clears and refills it, so after each load it
     * holds five entries in grid order: restart, reset, scheduled restart, root, upload.
     */
    private List<ToolTypeBean> mDatas = new ArrayList<>();
    private GridLayoutManager mlayoutManager;

    @Override
    @BuriedTrace(action = "view", category = "page",
            label = "Tool", scrren = "Tool")
    public void initView() {
        StatusBarUtil.setStatusBarColor(getLifecycleActivity(), R.color.white);
    }

    @Override
    protected void loadDataMVP() {
        // Clearing first keeps a repeated load from appending a second set of five tiles.
        mDatas.clear();

        ToolTypeBean toolTypeBean = null;
        //批量重启
        toolTypeBean = new ToolTypeBean();
        toolTypeBean.setType(1);
        toolTypeBean.setTitle(getResources().getString(R.string.basecomp_batch_restart));
        toolTypeBean.setIcon(R.drawable.icon_batch_restart);
        mDatas.add(toolTypeBean);
        //批量reset
        toolTypeBean = new ToolTypeBean();
        toolTypeBean.setType(2);
        toolTypeBean.setTitle(getResources().getString(R.string.basecomp_batch_reset));
        toolTypeBean.setIcon(R.drawable.icon_batch_reset);
        mDatas.add(toolTypeBean);

        toolTypeBean = new ToolTypeBean();
        // Type 8 sits third in the grid, but onToolItem matches on the number and not the
        // position, so grid order and type codes are independent.
        toolTypeBean.setType(8);
        toolTypeBean.setTitle(getResources().getString(R.string.restart_time));
        toolTypeBean.setIcon(R.drawable.icon_restart_time);
        mDatas.add(toolTypeBean);

        toolTypeBean = new ToolTypeBean();
        toolTypeBean.setType(6);
        toolTypeBean.setTitle(getResources().getString(R.string.basecomp_batch_root));
        toolTypeBean.setIcon(R.drawable.icon_batch_root);
        mDatas.add(toolTypeBean);

        toolTypeBean = new ToolTypeBean();
        toolTypeBean.setType(3);
        toolTypeBean.setTitle(getResources().getString(R.string.basecomp_batch_upload));
        toolTypeBean.setIcon(R.drawable.icon_batch_upload);
        mDatas.add(toolTypeBean);

        // A new adapter is created on every load, bound to the same mDatas list.
        toolHomeAdapter = new ToolHomeAdapter(getContext(), mDatas,
                R.layout.app_tool_home_item);
        toolHomeAdapter.setListener(this);
        // Two columns, so the five tiles fill rows of 2, 2 and 1.
        mlayoutManager = new GridLayoutManager(getContext(), 2);
        mRv = (RecyclerView) findViewById(R.id.tool_rv);
        mRv.setLayoutManager(mlayoutManager);
        mRv.setAdapter(toolHomeAdapter);
        // addItemDecoration would stack another divider each time loading runs on the same
        // RecyclerView, so one is added only when none is present.
        if (mRv.getItemDecorationCount() == 0) {
            mRv.addItemDecoration(new DividerGridItemDecoration(getContext(),
                    R.drawable.app_tool_home_item_divider));
        }
    }


    @Override
    public void onToolItem(ToolTypeBean toolTypeBean, int pos) {

        // Each case matches a type code set in loadDataMVP; any other code falls to default and
        // does nothing.
        int type = toolTypeBean.getType();
        switch (type) {
            case 1://批量重启
                batchReboot();
                break;
            case 2://批量reset
                batchReset();
                break;
            case 3://批量上传
                batchUpload();
                break;
            case 6://批量root
                batchRoot();
                break;
            case 8://定时重启
                batchRootRegular();
                break;
            default:
                break;
        }
    }

    /**
     * 批量重启点击事件
     */
    @BuriedTrace(action = "btn_click", category = "tool",
            label = "batch_reboot", scrren = "Tool")
    public void batchReboot() {
        // "ope_type" tells the shared pad list screen which batch action to run; request code 103
        // starts it for a result through the hosting activity.
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 1)
                .navigation(getLifecycleActivity(), 103);
    }

    /**
     * 批量reset
     */
    @BuriedTrace(action = "btn_click", category = "tool",
            label = "batch_reset", scrren = "Tool")
    public void batchReset() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 2)
                .navigation(getLifecycleActivity(), 103);
    }

    /**
     * 批量文件
     */
    @BuriedTrace(action = "btn_click", category = "tool",
            label = "upload", scrren = "Tool")
    public void batchUpload() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 3)
                .navigation(getLifecycleActivity(), 103);
    }

    /**
     * 批量root
     */
    @BuriedTrace(action = "btn_click", category = "tool",
            label = "root", scrren = "Tool")
    public void batchRoot() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 6)
                .navigation(getLifecycleActivity(), 103);
    }

    /**
     * 定时重启
     */
    @BuriedTrace(action = "btn_click", category = "tool",
            label = "cron_reboot", scrren = "Tool")
    public void batchRootRegular() {
        // Unlike the other actions, this opens its own route with no operation type and no request
        // code, so no result comes back.
        ARouter.getInstance().build("/device/restart")
                .navigation();
    }


    @Override
    public int getLayoutID() {
        return R.layout.app_fragment_tool_home;
    }


    /**
     * These view callbacks have no body, so request failures, errors and loading states change
     * nothing on this screen.
     */
    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }
}
