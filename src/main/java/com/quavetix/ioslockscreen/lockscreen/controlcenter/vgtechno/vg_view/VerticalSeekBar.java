/*
 * Turns the stock SeekBar on its side. It swaps width and height when measuring and on size
 * changes, and rotates the canvas by -90 degrees before drawing, so the low end sits at the
 * bottom. Touch handling is replaced: a move maps the finger's height onto progress and reports
 * changes to the one listener kept in the listener field. Down and up only report the start and
 * end of tracking.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public OnSeekBarChangeListener listener;

    public int lastProgress = 0;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas c) {
        // Rotating counterclockwise and then shifting by the view height brings the horizontal bar
        // back inside the bounds, with its start at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The listener must be set before any touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_UP:
                listener.onStopTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                super.onTouchEvent(event);
                // Y is inverted. With max 100 and height 200, a touch at y=50 gives 100 - 25 = 75.
                // A touch above or below the view falls outside 0..max and is clamped next.
                int progress = getMax() - ((int) (event.getY() * ((float) getMax()) / ((float) getHeight())));
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > getMax()) {
                    progress = getMax();
                }
                setProgress(progress);
                // lastProgress drops repeated values, so the listener is called only when progress
                // actually changes.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgressChanged(this, progress, true);
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(event);
                break;
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swaps the sizes back so the superclass lays out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }
}
