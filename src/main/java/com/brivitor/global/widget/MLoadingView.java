/*
 * Relative layout whose height is forced from the screen's height-to-width ratio rather than from
 * its content. onMeasure reads the display size and measures the children at the given width. It
 * then picks a height and passes it as an exact spec to RelativeLayout's own measuring, which lays
 * the children out inside that height.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

import brivitor.netlibrary.RLog;

public class MLoadingView extends RelativeLayout {



    private Context context;

    /**
     * 宽高比例16:9  DEFALUT_SCALE_WIDTH =9/16=0.56
     */
    public static final float DEFALUT_SCALE_WIDTH = 0.56f;
    /** 高宽比例 16:9 DEFAULT_SCALE_HEIGHT =16/9=1.78 */
    public static final float DEFAULT_SCALE_HEIGHT = 1.78f;

    public MLoadingView(Context context) {
        this(context,null);
    }

    public MLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //来获取屏幕的宽是多少，高是多少   //根据这个宽高进行测量

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        //打印出控件的  宽   高;
        RLog.d(   "宽度" + getWidth());
        RLog.d(   "高度" + getHeight());


        //先算出屏幕的高宽比
        BigDecimal scaleHeight1=new BigDecimal((float)screenHeight/screenWidth);
        // Example: a 1080×1920 portrait screen gives 1.7777…, which rounds to 1.78; a 1920×1080
        // landscape screen gives 0.5625, which rounds to 0.56.
        float scaleHeight=scaleHeight1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(); //将比例保留两位小数

        float final_width=0;
        float final_height=0;
        // Each pass overwrites final_width and final_height, so only the last child decides the
        // height; with no children the height stays 0.
        for (int i = 0; i < getChildCount(); i++) {    //遍历父控件底下的子控件的高宽
            View child = getChildAt(i); //获取指定的子控件

            //宽度沿用父布局的测量规格，高度不做限制
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            );
            final_width=child.getMeasuredWidth();
            final_height=child.getMeasuredHeight();
            // Traces: 1.78 equals DEFAULT_SCALE_HEIGHT, so it keeps the measured height. 0.56 is
            // not below 0.56, so landscape 1920×1080 takes the last branch, 1080*3/4 = 810 px. A
            // 1080×2340 screen (2.17) with a child measured 1080 wide gets 1080*1.78 = 1922.4,
            // which is cast to 1922 in the spec.
            if (scaleHeight>DEFAULT_SCALE_HEIGHT){
                //宽度是基础，高度为宽度的1.78倍
                final_height=final_width*DEFAULT_SCALE_HEIGHT;
            }else if (scaleHeight<DEFALUT_SCALE_WIDTH){
                //高度为测量高度的1.78倍
                final_height=final_height*DEFAULT_SCALE_HEIGHT;
            }else if (scaleHeight==DEFAULT_SCALE_HEIGHT){
                //比例正好为默认值时保持测量出的高度
            }else {
                //高度为屏幕高度的3/4
                final_height=screenHeight*3/4;
            }
        }
        //设置高度


        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) final_height,
                MeasureSpec.EXACTLY));
    }




}
