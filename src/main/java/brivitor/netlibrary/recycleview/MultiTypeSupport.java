package brivitor.netlibrary.recycleview;

/**
 * Callers import this name; it is com.android.baselibrary.recycleview.MultiTypeSupport.
 */
public interface MultiTypeSupport<DATA> extends com.android.baselibrary.recycleview.MultiTypeSupport<DATA> {
}
