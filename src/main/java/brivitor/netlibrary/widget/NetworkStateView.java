package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder over a screen's content for its load states: loading, empty and error (a layout,
 * or an image with a message). showSuccess hides it. In an error layout, the view with the given
 * refresh id calls OnRefreshListener.onRefresh.
 */
public class NetworkStateView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mRefreshListener;

    public NetworkStateView(Context context) {
        super(context);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void showSuccess() {
        removeAllViews();
        setVisibility(GONE);
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(getContext());
        show(progressBar);
    }

    /**
     * layoutId is inflated as the empty view; refreshId 0 means it has no refresh button.
     */
    public void showEmpty(int layoutId, int refreshId) {
        showLayout(layoutId, refreshId);
    }

    public void showEmpty(int imageId, String message) {
        showImageAndMessage(imageId, message);
    }

    public void showError(int layoutId, int refreshId) {
        showLayout(layoutId, refreshId);
    }

    public void showError(int imageId, String message) {
        showImageAndMessage(imageId, message);
    }

    private void showLayout(int layoutId, int refreshId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        show(view);
        View refresh = refreshId == 0 ? null : view.findViewById(refreshId);
        if (refresh != null) {
            refresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    private void showImageAndMessage(int imageId, String message) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageId);
        TextView textView = new TextView(getContext());
        textView.setText(message);
        layout.addView(imageView);
        layout.addView(textView);
        show(layout);
    }

    private void show(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setVisibility(VISIBLE);
    }
}
