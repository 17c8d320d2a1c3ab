package brivitor.netlibrary.widget.refreshlayout;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Refresh header of RefreshView: a spinner centred in the pulled-down space.
 */
public class DefaultHeader extends SimpleComponent implements RefreshHeader {

    public DefaultHeader(Context context) {
        super(context, null, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), params);
    }
}
