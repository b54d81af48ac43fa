/*
 * A LinearLayout that draws a white outline oval after its background and before its children,
 * sized from its larger side.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.my.remote.R;

public class ShapeLinearLayout extends LinearLayout {

	private Paint mPaint;
	
	public ShapeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
    private void init() {  
        mPaint = new Paint();  
        // LinearLayout skips onDraw by default, so clearing the will-not-draw flag is what makes
        // the oval appear.
        setWillNotDraw(false);
    }
    
    public ShapeLinearLayout(Context context) {  
        super(context);  
        init();
    }   
  
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	RectF rectF = new RectF();
        mPaint.setColor(getResources().getColor(R.color.white));  
        mPaint.setStyle(Paint.Style.STROKE);  
        mPaint.setAntiAlias(true);
        // The oval is bounded by a square whose side is the larger of width and height, less
        // padding. A 200 by 100 view with no padding gets a 200 by 200 box, so the lower part of
        // the oval falls outside the view.
        int length=getMeasuredWidth()>getMeasuredHeight()?getMeasuredWidth():getMeasuredHeight();
    	rectF.set(getPaddingLeft(), getPaddingTop(), length-getPaddingRight(),length-getPaddingBottom());
        canvas.drawArc(rectF, 0, 360, false, mPaint);
    }
    
    public interface onclickLinstener {
		void ondata();
	}
}
