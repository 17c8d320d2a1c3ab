/*
 * Lists the records for grant type 2 in a vertical RecyclerView, requested through the presenter's
 * getGrants, and switches a MultipleStateLayout between list, empty and network-error states. The
 * request runs on every onResume and from the error layout's refresh button. Results come back
 * through the QueryAuthorizationView callbacks: success replaces the adapter contents, and failure
 * shows only the error state, with no toast. Tapping a row opens the same authorization detail
 * route with request code 135. The other view callbacks and loadDataMVP are empty.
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

public class IsAuthoriedFragment extends BaseMVPFragment implements QueryAuthorizationView, AuthorizationAdapter.AuthoriListener {
    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;
    private RecyclerView authoriRec;
    /**
     * Starts empty and is handed to the adapter in initView; responses are loaded through the
     * adapter's clearData and addData.
     */
    private List<AuthoriListBean.ResultInfoBean> authoriBeans = new ArrayList<>();
    private AuthorizationAdapter authorizationAdapter;
    private MultipleStateLayout networkStateView;
    MultipleStateLayout.Builder stateBuilder;
    private LinearLayoutManager layoutManager;


    @Override
    public int getLayoutID() {

        return R.layout.fragment_is_authoried;
    }

    @Override
    protected void loadDataMVP() {

    }

    @Override
    public void initView() {
        authoriRec = (RecyclerView) findViewById(R.id.is_authoried_rec);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The third argument is 2, the same value that onResume and the refresh click pass to
        // getGrants.
        authorizationAdapter = new AuthorizationAdapter(getContext(), authoriBeans, 2);
        authoriRec.setLayoutManager(layoutManager);
        authoriRec.setAdapter(authorizationAdapter);
        authorizationAdapter.setListener(this);
        networkStateView = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        networkStateView.setBuilder(stateBuilder);
        // Retry from the error layout issues the same getGrants(…, 2) request as onResume.
        stateBuilder.setClick(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getGrants(getContext(), 2);
            }
        })
                .setImage(R.id.imv_empty, R.drawable.order_history_empty)
                .setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record));

    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authoriListBean) {
        // Clearing before adding makes each response replace the list. For example, a resultInfo
        // of size 0, a null resultInfo or a null response leaves the list empty and shows the
        // empty image and text.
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
        // Unlike the type 1 list, no toast is shown; the message is ignored and only the error
        // layout with its refresh button appears.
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
        // Reloads on each resume, so returning from the detail screen opened with request code 135
        // shows fresh data.
        presenter.getGrants(getContext(), 2);
    }

    @Override
    public void onAuthoriClick(int position) {
        // 跳转被授权详情页

        AuthoriListBean.ResultInfoBean resultInfoBean = authorizationAdapter.getData(position);
        // A null record from getData skips navigation.
        if (resultInfoBean != null) {
            // Sends the record's grant mode, grant code id, grant id and pad code as string
            // extras; request code 135 lets the activity tell this launch apart from other detail
            // launches.
            ARouter.getInstance().build("/pad_layer/authorization/info")
                    .withString("authorization_type", resultInfoBean.getGrantMode())
                    .withString("grant_code_id", resultInfoBean.getGrantCodeId())
                    .withString("grantId", resultInfoBean.getGrantId())
                    .withString("padCode", resultInfoBean.getPadCode())
                    .navigation(getLifecycleActivity(), 135);
        }
    }
}
