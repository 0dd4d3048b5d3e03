/*
 * A SeekBar subclass that only forwards to SeekBar: its constructors pass their arguments up, the
 * two-argument one using the platform seekBar style, and touch handling returns whatever the
 * parent's onTouchEvent returns.
 */
package com.velneren.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {

    public MySeekBar(Context context) 
    {
        super(context);
    }
    public MySeekBar(Context context, AttributeSet attrs) 
    {
        this(context, attrs, android.R.attr.seekBarStyle);
    }
    public MySeekBar(Context context, AttributeSet attrs, int defStyle) 
    {
    	super(context, attrs, defStyle);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	return super.onTouchEvent(event);
    }
    
}
