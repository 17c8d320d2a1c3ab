/*
 * Declares three lookups: two take a grant type, and one takes grant, pad and code ids.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

public interface QueryAuthorizationPresenter extends BasePresenter {
    void getGrant(int grantType);

    void getGrantInfo(String grantId, String padCode, String grantCodeId);

    void getGrants(int grantType);
}
