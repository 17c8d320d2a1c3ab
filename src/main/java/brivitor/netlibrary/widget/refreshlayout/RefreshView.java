package brivitor.netlibrary.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh / pull-up-to-load-more container, on SmartRefreshLayout. Type FOLLOW moves
 * the content with the header and footer; OVERLAP keeps the content still.
 */
public class RefreshView extends SmartRefreshLayout {

    public enum Type {
        OVERLAP, FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(Type type) {
        setEnableHeaderTranslationContent(type == Type.FOLLOW);
        setEnableFooterTranslationContent(type == Type.FOLLOW);
    }

    public void setHeader(DefaultHeader header) {
        setRefreshHeader(header);
    }

    public void setFooter(DefaultFooter footer) {
        setRefreshFooter(footer);
    }

    public void setEnable(boolean enable) {
        setEnableRefresh(enable);
        setEnableLoadMore(enable);
    }

    public void setListener(final OnFreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh();
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadmore();
            }
        });
    }

    public void onFinishFreshAndLoad() {
        finishRefresh();
        finishLoadMore();
    }
}
