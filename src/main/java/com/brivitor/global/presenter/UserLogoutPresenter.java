/*
 * Binds the MVP BasePresenter to UserLogoutView without adding any members.
 */
package com.brivitor.global.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.global.view.UserLogoutView;

public abstract class UserLogoutPresenter extends BasePresenter<UserLogoutView> {

}
