/*
 * A selectable package tile that inflates a layout of name, prices and badge images and exposes
 * setters that show, hide or fill those parts. It implements Checkable with its own checked flag
 * and also keeps an enabled flag. setChecked, toggle and setEnabled all feed the same text-colour
 * rule, in which the disabled colour wins over the checked state.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.global.R;

public class SelectableTextView extends LinearLayout implements Checkable {

    private ImageView offerImage, tryImage, packageImage;
    private TextView packageName, originalPrice, monthPrice;
    private boolean checked;
    private boolean enabled = true;


    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout becomes the single centred child, and the fields below keep
        // references into it, so every later setter acts on that child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_selectable_text, null);
        packageName = (TextView) rootView.findViewById(R.id.package_name);
        originalPrice = (TextView) rootView.findViewById(R.id.original_price);
        offerImage = (ImageView) rootView.findViewById(R.id.offer_image);
        monthPrice = (TextView) rootView.findViewById(R.id.month_price);
        tryImage = (ImageView) rootView.findViewById(R.id.try_image);
        packageImage = (ImageView) rootView.findViewById(R.id.package_image);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    /**
     * Shows the name text in place of the package image, and showFree does the reverse, so
     * whichever of the two ran last decides what is visible.
     */
    public void setText(String text) {
        packageName.setVisibility(VISIBLE);
        packageImage.setVisibility(GONE);
        packageName.setText(text);
    }

    /**
     * Prefixes a dollar sign, so "9.99" shows as "$9.99"; a later showFree overwrites it with
     * "FREE".
     */
    public void setMonthPrice(String monthPrice) {
        this.monthPrice.setText("$" + monthPrice);
    }

    public void showFree(){
        packageName.setVisibility(GONE);
        packageImage.setVisibility(VISIBLE);
        monthPrice.setText("FREE");
    }

    /**
     * ORs the strike-through flag into the current paint flags so other flags are kept;
     * hideDepreciate only hides the view and leaves the flag set.
     */
    public void setDepreciate(String originalPrice) {
        this.originalPrice.setText("$" + originalPrice);
        this.originalPrice.setPaintFlags(this.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.originalPrice.setVisibility(View.VISIBLE);
    }

    public void setSpecial_offer(boolean special_offer) {
        if (special_offer) {
            this.offerImage.setVisibility(View.VISIBLE);
        } else {
            this.offerImage.setVisibility(View.GONE);
        }
    }

    public void setTryImageShow(boolean show) {
        if (show) {
            this.tryImage.setVisibility(View.VISIBLE);
        } else {
            this.tryImage.setVisibility(View.GONE);
        }
    }

    public void hideDepreciate() {
        this.originalPrice.setVisibility(View.GONE);
    }

    /**
     * Acts only while enabled: checked gives both texts the bar colour, and unchecked gives them
     * the disabled colour. While disabled it does nothing, so the colour set by setEnabled(false)
     * stays.
     */
    private void refreshTextColor() {
        if (enabled) {
            if (checked) {
                packageName.setTextColor(getResources().getColor(R.color.brivitor_text_bar));
                monthPrice.setTextColor(getResources().getColor(R.color.brivitor_text_bar));
            } else {
                packageName.setTextColor(getResources().getColor(R.color.disabled));
                monthPrice.setTextColor(getResources().getColor(R.color.disabled));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept so refreshTextColor can skip recolouring while disabled; enabling again recomputes
        // the colour from the current checked flag.
        this.enabled = enabled;
        if (!enabled) {
            packageName.setTextColor(getResources().getColor(R.color.disabled));
            monthPrice.setTextColor(getResources().getColor(R.color.disabled));
        } else {
            refreshTextColor();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // While disabled the flag is stored but the colour stays disabled until setEnabled(true).
        this.checked = checked;
        refreshTextColor();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
