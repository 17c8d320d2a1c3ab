/*
 * Lists authorization records for grant type 1 in a vertical RecyclerView and switches a
 * MultipleStateLayout between list, empty and network-error states. Each onResume asks the
 * presenter for grants of type 1, and the presenter answers through the QueryAuthorizationView
 * callbacks. getAuthorizationSuccess replaces the adapter's contents, while getAuthorizationFail
 * shows a toast and the error state. Tapping a row opens the authorization detail screen with
 * request code 114. The remaining view callbacks and loadDataMVP are empty.
 */
package com.brivitor.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.adapter.AuthorizationAdapter;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.imp.QueryAuthorizationPresenterImpl;
import com.brivitor.device.view.QueryAuthorizationView;

import java.util.ArrayList;
import java.util.List;

public class AuthoriFragment extends BaseMVPFragment implements QueryAuthorizationView, AuthorizationAdapter.AuthoriListener {
    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;
    private RecyclerView authoriRec;
    /**
     * Starts empty and goes to the adapter in initView; later data reaches the adapter through
     * clearData and addData rather than through this field.
     */
    private List<AuthoriListBean.ResultInfoBean> authoriBeans = new ArrayList<>();
    private AuthorizationAdapter authorizationAdapter;
    private MultipleStateLayout networkStateView;
    MultipleStateLayout.Builder stateBuilder;
    private LinearLayoutManager layoutManager;


    @Override
    public int getLayoutID() {

        return R.layout.fragment_authori;
    }

    @Override
    protected void loadDataMVP() {

    }

    @Override
    public void initView() {
        authoriRec = (RecyclerView) findViewById(R.id.authori_list_apply);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The third argument is 1, the same value that onResume and the refresh click pass to
        // getGrant.
        authorizationAdapter = new AuthorizationAdapter(getContext(), authoriBeans, 1);
        authoriRec.setLayoutManager(layoutManager);
        authoriRec.setAdapter(authorizationAdapter);
        authorizationAdapter.setListener(this);
        networkStateView = (MultipleStateLayout) findViewById(R.id.status_content);
        // The layout is given the builder first and the builder is configured afterwards; the
        // refresh click, empty image and empty text are all set on this same builder object.
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        networkStateView.setBuilder(stateBuilder);
        // The retry button in the error layout repeats the request made in onResume.
        stateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getGrant(getContext(), 1);
            }
        })
                .setImage(R.id.imv_empty, R.drawable.order_history_empty)
                .setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record));

    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authoriListBean) {
        // The adapter is cleared first, so a repeated load replaces the old rows rather than
        // appending to them. A null response, a null resultInfo, or a list of size 0 leaves the
        // adapter empty and shows the empty state.
        authorizationAdapter.clearData();
        List<AuthoriListBean.ResultInfoBean> authoriBeanList = null;
        if (authoriListBean != null) {
            authoriBeanList = authoriListBean.getResultInfo();
        }
        if (authoriBeanList != null && authoriBeanList.size() > 0) {
            networkStateView.showSuccess();
            authorizationAdapter.addData(authoriBeanList);
        } else {
            networkStateView.showEmpty();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void getAuthorizationFail(int code, String msg) {
        // Shows the server message as a toast, then switches to the error layout, where refresh
        // retries.
        longToast(msg);
        networkStateView.showNetworkError();
    }

    @Override
    public void getGrantInfoSuccess(GrantInfo grantInfo) {

    }

    @Override
    public void getGrantInfoFail(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail screen opened with request
        // code 114, so changes made there appear in the list.
        presenter.getGrant(getContext(), 1);
    }

    @Override
    public void onAuthoriClick(int position) {
        // 跳转授权详情页

        AuthoriListBean.ResultInfoBean resultInfoBean = authorizationAdapter.getData(position);
        // When getData returns null for the position, the tap does nothing.
        if (resultInfoBean != null) {
            // Passes the record's grant mode, grant code id, grant id and pad code as string
            // extras; request code 114 identifies this launch in the activity's result handling.
            ARouter.getInstance().build("/pad_layer/authorization/info")
                    .withString("authorization_type", resultInfoBean.getGrantMode())
                    .withString("grant_code_id", resultInfoBean.getGrantCodeId())
                    .withString("grantId", resultInfoBean.getGrantId())
                    .withString("padCode", resultInfoBean.getPadCode())
                    .navigation(getLifecycleActivity(), 114);
        }
    }
}
