/*
 * Lists recent authorizations. On each resume and on refresh, it asks the presenter for grants of
 * type 1, and results come back through the QueryAuthorizationView callbacks. A non-empty result
 * replaces the adapter rows; an empty one shows the empty view, and failures show an error view.
 * Tapping a row opens AuthorizationInfoActivity with that grant's fields. onResume and onRefresh
 * use the presenter built in initData, so initData must run before them.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.activity.AuthorizationInfoActivity;
import com.brivitor.global.adapter.AuthorizationAdapter;
import com.brivitor.global.bean.AuthoriListBean;
import com.brivitor.global.bean.GrantInfo;
import com.brivitor.global.presenter.QueryAuthorizationPresenter;
import com.brivitor.global.presenter.QueryAuthorizationPresenterImpl;
import com.brivitor.global.view.QueryAuthorizationView;

import java.util.ArrayList;
import java.util.List;

import brivitor.netlibrary.base.BaseFragment;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.widget.NetworkStateView;

/**
 * 最近授权
 */
public class AuthoriFragment extends BaseFragment implements QueryAuthorizationView, AuthorizationAdapter.AuthoriListener, NetworkStateView.OnRefreshListener {

    private RecyclerView authoriRec;
    private AuthorizationAdapter authorizationAdapter;
    /**
     * List given to the adapter at construction; responses go through the adapter's clearData and
     * addData, not through this field.
     */
    private List<AuthoriListBean.ResultInfoBean> authoriBeans = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private QueryAuthorizationPresenter presenter;
    private NetworkStateView networkStateView;
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_authori;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView(View rootView) {
        authoriRec = F(R.id.authori_list_apply);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        // The type 1 passed here matches the 1 passed to getGrant; IsAuthoriedFragment uses 2 for
        // both.
        authorizationAdapter = new AuthorizationAdapter(getContext(),authoriBeans,1);
        authoriRec.setLayoutManager(layoutManager);
        authoriRec.setAdapter(authorizationAdapter);
        authorizationAdapter.setListener(this);
        networkStateView = F(R.id.net_work_state);
        // Refresh from the state view calls onRefresh, which repeats the query.
        networkStateView.setOnRefreshListener(this);
    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        presenter = new QueryAuthorizationPresenterImpl(this);
    }

    /**
     * Grant-info callbacks do nothing here; this screen only uses the list query.
     */
    @Override
    public void getGrantInfoSuccess(GrantInfo grantInfo) {

    }

    @Override
    public void getGrantInfoError(int code, String msg) {

    }

    @Override
    public void getGrantInfoFail(JSONObject result) {

    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authoriListBean) {
        // Cleared first so a reload never adds to old rows; on an empty response the list stays
        // empty behind the empty view.
        authorizationAdapter.clearData();
        // This local shadows the field of the same name.
        List<AuthoriListBean.ResultInfoBean> authoriBeans = null;
        if (authoriListBean!=null){
            authoriBeans = authoriListBean.getResultInfo();
        }
        if (authoriBeans!=null && authoriBeans.size()>0){
            networkStateView.showSuccess();
            authorizationAdapter.addData(authoriBeans);
        }else {
            networkStateView.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
        }
    }

    @Override
    public void getAuthorizationError(int code, String msg) {

        // A network-level error shows the layout with the refresh control instead of the icon view
        // used for server failures.
        networkStateView.showError(R.layout.no_net_work_with_refresh,R.id.layout_refresh);
    }

    @Override
    public void getAuthorizationFail(JSONObject result) {
        // Any exception here is ignored; the view below always shows the fixed text "error",
        // whatever resultMsg holds.
        try{
            result.getString("resultMsg");
        }catch (Exception e){

        }
        networkStateView.showError(R.drawable.icon_no_net, "error");
    }

    @Override
    public void startLoad() {
        // startLoad and endLoad bracket each request with the shared progress dialog.
        DialogUtils.systemProcessBarDialog(getContext(), false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void onAuthoriClick(int position) {
        AuthoriListBean.ResultInfoBean bean = authorizationAdapter.getData(position);
        // A null bean opens nothing.
        if (bean!=null){
            Intent intent = new Intent(getContext(), AuthorizationInfoActivity.class);
            // Extras carry the grant mode, both ids and the pad code under these keys.
            intent.putExtra("authorization_type",bean.getGrantMode());
            intent.putExtra("grant_code_id",bean.getGrantCodeId());
            intent.putExtra("grant_id",bean.getGrantId());
            intent.putExtra("grant_pad_code",bean.getPadCode());
            startActivity(intent);
        }

    }

    @Override
    public void onRefresh() {
        presenter.getGrant(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume reloads the list each time the fragment comes back into view,
        // such as after the details screen closes.
        presenter.getGrant(1);
    }
}
