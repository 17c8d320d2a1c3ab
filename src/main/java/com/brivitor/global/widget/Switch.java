/*
 * Builds a toggle from two centred, stacked images, a track and a thumb. Each change of checked
 * state swaps the track drawable and animates the thumb sideways. A click on the view calls
 * toggle.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivitor.global.R;

public class Switch extends FrameLayout implements Checkable
{
    private ImageView thumb;
    private ImageView track;
    private int duration;
    private int width;
    /**
     * Null until the first setChecked, so that first call always counts as a change and sets the
     * track and thumb position; the constructor makes it with true.
     */
    private Boolean checked = null;

    public Switch(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Switch, 0, 0);
        try {
            // first attribute of the Switch styleable: animation duration
            duration = a.getInteger(0, 400);
        } finally {
            a.recycle();
        }
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        track = new ImageView(context);
        track.setImageResource(R.drawable.switch_track_off);
        addView(track, params);
        thumb = new ImageView(context);
        thumb.setImageResource(R.drawable.switch_toggle);
        addView(thumb, params);
        // A measure spec of 0 is UNSPECIFIED, so this yields the images' natural size, captured
        // once as width for the thumb offsets.
        measure(0,0);
        width = getMeasuredWidth();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Switch.this.toggle();
            }
        });
        setChecked(true);
    }
    @Override
    public void setChecked(boolean checked){
        // Passing the current state returns early, so no animation restarts and the track image is
        // left alone.
        if(this.checked==null||this.checked!=checked){
            this.checked=checked;
        }else {
            return;
        }
        if ( this.checked){
            // The thumb slides a sixth of the measured width either side of centre: with width 60
            // it goes to +10 when checked and -10 when unchecked.
            ViewCompat.animate(thumb).translationX(width/6).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
            track.setImageResource(R.drawable.switch_track_on);
        }
        else{
            ViewCompat.animate(thumb).translationX(-width/6).setDuration(duration).setInterpolator(new FastOutSlowInInterpolator()).start();
            track.setImageResource(R.drawable.switch_track_off);
        }
    }
    @Override
    public boolean isChecked() { return checked;}
    @Override
    public void toggle(){setChecked(!checked);}
}
