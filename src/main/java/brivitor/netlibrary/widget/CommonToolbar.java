/*
 * A Toolbar that inflates its own layout into itself and exposes the child views for a left logo
 * image, refresh, setting and renew controls, and a shaking image that can take the logo's place.
 * Images are loaded through Glide from a resource id or a URL string. Click listeners and
 * visibility calls are forwarded to the matching child. The show and hide shake methods swap
 * visibility between the logo and the shaking image, clearing any running animation first.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import brivitor.netlibrary.R;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.widget.CircleImageView;

public class CommonToolbar extends Toolbar {


    public CircleImageView iv_back;
    public ImageView iv_refresh;
    public ImageView iv_setting;
    public android.view.View ll_back_layout;
    public TextView tv_renew;
    private ShakeImageView shakeImageView;

    /**
     * Both shorter constructors chain into the three-argument one, so init runs once however the
     * toolbar is created.
     */
    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views straight to the toolbar, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_toolbar, this);
        iv_back = (CircleImageView) findViewById(R.id.iv_back);
        iv_refresh = findViewById(R.id.iv_refresh);
        tv_renew = findViewById(R.id.tv_renew);
        iv_setting = findViewById(R.id.iv_setting);
        shakeImageView = findViewById(R.id.imv_shake_toolbar);
        ll_back_layout = findViewById(R.id.ll_back);
    }

    /**
     * iv_back  logo
     */
    public void setLeftImage(int mipmap) {
        // Glide loads asynchronously, so the image appears after the call returns, and a newer
        // load into iv_back replaces a pending one.
        Glide.with(this).load(mipmap).into(iv_back);
    }

    public void setLeftImageUrl(String icon) {
        Glide.with(this).load(icon).into(iv_back);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    public void setShakeImageViewClickListener(View.OnClickListener listener) {
        shakeImageView.setOnClickListener(listener);
    }

    public void setRightRefreshImage(int mipmap) {
        iv_refresh.setImageResource(mipmap);
    }

    public void setRightRefreshImage(Drawable empty) {
        iv_refresh.setImageDrawable(empty);
    }

    public void setRefreshClickListener(View.OnClickListener listener) {
        iv_refresh.setOnClickListener(listener);
    }

    public void setRenewClickListener(View.OnClickListener listener) {
        tv_renew.setOnClickListener(listener);
    }

    public void setSettingClickListener(View.OnClickListener listener) {
        iv_setting.setOnClickListener(listener);
    }

    public void setSettingIcon(int settingIcon) {
        iv_setting.setImageDrawable(getResources().getDrawable(settingIcon));
    }

    /**
     *
     * @param show true or false
     */
    public void setCommonToolbar(boolean show) {
        // Only true changes anything; false leaves the three views as they are.
        if(show){
            iv_back.setVisibility(View.VISIBLE);
            iv_refresh.setVisibility(VISIBLE);
            iv_setting.setVisibility(VISIBLE);
        }
    }

    /**
     *
     * @param isVisbale View visibility constant
     */
    public void setSettingIconVisvable(int isVisbale) {
        iv_setting.setVisibility(isVisbale);
    }

     public void setRefreshVisvable(int isVisbale) {
        iv_refresh.setVisibility(isVisbale);
    }

    public void seRenewVisvable(int isVisbale) {
        tv_renew.setVisibility(isVisbale);
    }

    /**
     * Targets the ll_back container, while setBackClickListener targets only the iv_back image
     * inside it.
     */
    public void setLogoListener(OnClickListener onClickListener) {
        ll_back_layout.setOnClickListener(onClickListener);
    }

    /**
     * 显示动画
     */
    public void showShakeLeftImageView() {
        // The logo is hidden while the shake image runs; clearAnimation before starting makes a
        // repeat call restart the shake from the beginning.
        iv_back.setVisibility(View.GONE);
        shakeImageView.clearAnimation();
        shakeImageView.setVisibility(View.VISIBLE);
        shakeImageView.startShakeAnimation();
    }

    /**
     * 隐藏动画
     */
    public void hideShakeLeftImageView() {
        LoggUtils.i("ads_shake_log","停止动画了");
        // Restores the logo and hides the shake image.
        iv_back.setVisibility(View.VISIBLE);
        shakeImageView.clearAnimation();
        shakeImageView.setVisibility(View.GONE);
    }

    public void setLogoVisibility(int visibility){
        if (iv_back!=null){
            iv_back.setVisibility(visibility);
        }
    }
}
