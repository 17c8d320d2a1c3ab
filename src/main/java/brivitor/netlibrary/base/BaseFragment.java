package brivitor.netlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 旧版本 Fragment 基类：onCreateView 加载 getLayoutID 的布局，之后依次调用 initView、bindEvent、
 * initData，C(view) 登记的点击交给 processClick。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    private View mRootView;
    private long lastClickTime;

    protected abstract int getLayoutID();

    protected abstract void initView(View rootView);

    protected abstract void bindEvent();

    protected abstract void initData();

    protected abstract void processClick(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutID(), container, false);
        initView(mRootView);
        bindEvent();
        initData();
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E F(int id) {
        return (E) mRootView.findViewById(id);
    }

    protected <E extends View> void C(E view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * true 表示可以响应这次点击（距上次点击不少于 500ms）
     */
    public boolean isfastClick() {
        long time = System.currentTimeMillis();
        boolean allowed = time - lastClickTime >= 500;
        lastClickTime = time;
        return allowed;
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }
}
