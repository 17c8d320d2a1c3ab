/*
 * Fragment counterpart that only holds the ARouter-injected UTM bean under the same "page_utm_arg"
 * key and leaves the MVP data hook empty.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.basecomp.bean.PageUtmArgBean;

public abstract class BasePageArgMVPFragment extends BaseMVPFragment {

    public static final String PAGE_UTM_ARG = "page_utm_arg";

    @Autowired(name = PAGE_UTM_ARG)
    public PageUtmArgBean pageUtmArgBean;

    @Override
    protected void loadDataMVP() {

    }
}
