package com.android.basecomp.mvp;

import com.android.baselibrary.utils.LoggUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
                // a view that is not of the presenter's view type leaves it to the presenter's own view
                if (viewType(presenterClass).isInstance(mView)) {
                    presenter.attach(mView);
                }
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
        // a presenter made for another view (e.g. MainActivity's FreePadPresenterImp) gets none
        for (Constructor<?> constructor : presenterClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && BaseView.class.isAssignableFrom(types[0])) {
                return (BasePresenter) constructor.newInstance((Object) null);
            }
        }
        throw new NoSuchMethodException(presenterClass.getName() + " has no constructor for " + mView.getClass().getName());
    }

    /**
     * The view type V of BasePresenter&lt;V&gt; that the presenter class declares.
     */
    private static Class<?> viewType(Class<?> presenterClass) {
        for (Class<?> c = presenterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BasePresenter.class) {
                Type v = ((ParameterizedType) t).getActualTypeArguments()[0];
                return v instanceof Class ? (Class<?>) v : BaseView.class;
            }
        }
        return BaseView.class;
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
