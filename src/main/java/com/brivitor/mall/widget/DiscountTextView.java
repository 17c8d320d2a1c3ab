/*
 * TextView that reads a discount colour from its discount_color attribute and otherwise draws as a
 * plain TextView.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitor.mall.R;

/**
 * 折扣展示
 */
public class DiscountTextView extends TextView {
    private Paint mPiant = null;
    private int discount_color ;
    /**
     * The shorter constructors chain into the three-argument one, so the attribute is read on
     * every construction path.
     */
    public DiscountTextView(Context context) {
        this(context,null);
    }

    public DiscountTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DiscountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPiant = new Paint();
        //获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscountTextView );
        // A missing attribute falls back to Color.GRAY; recycle releases the TypedArray once the
        // value has been read.
        discount_color = typedArray.getColor(R.styleable.DiscountTextView_discount_color,Color.GRAY);
        typedArray.recycle();
        init();
    }

    public void init(){

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
