package brivitor.netlibrary.recycleview;

/**
 * Callers import this name; it is com.android.baselibrary.recycleview.OnItemClickListener.
 */
public interface OnItemClickListener extends com.android.baselibrary.recycleview.OnItemClickListener {
}
