package com.android.basecomp.mvp;

import com.android.baselibrary.utils.LoggUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenter of each public @InjectPresenter field of the view, stores it in the field,
 * creates its @InjectModel models and attaches the view; unbindPresenter detaches them all.
 */
public class MvpProxyImpl<V extends BaseView> implements IMvpProxy {

    private V mView;
    private List<BasePresenter> mPresenters = new ArrayList<>();

    public MvpProxyImpl(V view) {
        this.mView = view;
    }

    @Override
    public void bindAndCreatePresenter() {
        for (Field field : mView.getClass().getFields()) {
            if (!field.isAnnotationPresent(InjectPresenter.class)) {
                continue;
            }
            Class<?> presenterClass = field.getType();
            if (!BasePresenter.class.isAssignableFrom(presenterClass)) {
                throw new RuntimeException("No support inject presenter type " + presenterClass.getName());
            }
            try {
                BasePresenter presenter = newPresenter(presenterClass);
                field.setAccessible(true);
                field.set(mView, presenter);
                new IMvpModelProxyImpl(presenter).bindAndCreateModel();
                presenter.attach(mView);
                mPresenters.add(presenter);
            } catch (Exception e) {
                throw new RuntimeException("Create presenter failed: " + presenterClass.getName(), e);
            }
        }
    }

    /**
     * Uses the no-argument constructor, or else the one that takes the view.
     */
    private BasePresenter newPresenter(Class<?> presenterClass) throws Exception {
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 0) {
                return (BasePresenter) constructor.newInstance();
            }
        }
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(mView)) {
                return (BasePresenter) constructor.newInstance(mView);
            }
        }
        throw new NoSuchMethodException(presenterClass.getName() + " has no constructor for " + mView.getClass().getName());
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        LoggUtils.i(BasePresenter.TAG, "解绑presenter数量:" + mPresenters.size());
        mPresenters.clear();
        mView = null;
    }
}
