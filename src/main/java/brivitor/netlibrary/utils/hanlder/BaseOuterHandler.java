package brivitor.netlibrary.utils.hanlder;

/**
 * Callers import this name; it is com.android.baselibrary.utils.BaseOuterHandler.
 */
public class BaseOuterHandler<T> extends com.android.baselibrary.utils.BaseOuterHandler<T> {

    public BaseOuterHandler(T outterobj) {
        super(outterobj);
    }
}
