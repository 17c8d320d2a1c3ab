/*
 * Fills a presenter's public fields marked with InjectModel with newly created model objects and
 * keeps each one it creates. The constructor only stores the presenter, and the fields stay empty
 * until bindAndCreateModel runs the reflective scan.
 */
package com.android.basecomp.mvp;

import com.android.baselibrary.utils.LoggUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IMvpModelProxyImpl implements IMvpModelProxy {
    private BasePresenter presenter;
    // 存储所有创建的M对象
    private List<BaseModel> models;

    public IMvpModelProxyImpl(BasePresenter presenter) {
        this.presenter = presenter;
        this.models = new ArrayList<>();
    }

    /**
     * 反射解析当前presenter是否存在被@InjectModel注解修饰的公共成员变量，
     * 如果存在则创建对应的对象并赋值
     *
     * @see InjectModel
     */
    @Override
    public void bindAndCreateModel() {
        // getFields returns public fields only, inherited ones included, so annotated non-public
        // fields are never filled.
        Field[] fields = presenter.getClass().getFields();
        for (Field field : fields) {
            //注解解析
            boolean isPresent = field.isAnnotationPresent(InjectModel.class);
            if (isPresent) {
                Class<?> mClass = null;
                try {
                    mClass = field.getType();
                } catch (Exception e) {
                    throw new RuntimeException("No support inject presenter type " + field.getType().getName());
                }
                try {
                    //反射创建Model对象
                    BaseModel model = (BaseModel) mClass.newInstance();
                    field.setAccessible(true);
                    field.set(presenter, model);
                    // Each call creates new instances and appends them again, so repeated calls
                    // grow this list.
                    models.add(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoggUtils.i("创建Model对象失败");
                }
            }
        }
    }

    @Override
    public void unbindModel() {

    }
}
