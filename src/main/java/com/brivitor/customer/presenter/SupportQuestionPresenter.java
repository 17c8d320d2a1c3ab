/*
 * Abstract presenter typed to SupportView whose one hook, getQuestion, subclasses implement using
 * the Context they receive.
 */
package com.brivitor.customer.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.customer.view.SupportView;

public abstract class SupportQuestionPresenter extends BasePresenter<SupportView>{

    public abstract void getQuestion(Context contexts);
}
