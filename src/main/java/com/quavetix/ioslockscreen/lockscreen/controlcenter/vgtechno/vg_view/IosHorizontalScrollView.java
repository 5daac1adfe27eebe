package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A notification row that reports touches, drags and flings to its listener. While
 * autoScrollReturn is set the row is being scrolled by code, and scroll changes are not reported.
 */
public class IosHorizontalScrollView extends HorizontalScrollView {
    public boolean autoScrollReturn = false;
    public HorizontalScrollListener listener;

    public interface HorizontalScrollListener {
        void onTouchDown();

        void onScrollChanged(int x, int oldX);

        void onTouchUp();

        // A positive velocity moves the row open.
        void onFling(int velocityX);
    }

    public IosHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScrollReturn(boolean autoScrollReturn) {
        this.autoScrollReturn = autoScrollReturn;
    }

    public void setHorizontalScrollViewListener(HorizontalScrollListener listener) {
        this.listener = listener;
    }

    // Every touch down passes here first, also the ones a child (the row or an action) takes.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listener.onTouchDown();
        }
        return super.onInterceptTouchEvent(event);
    }

    // A release reaches here only when this view handled the gesture, that is the row was dragged.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a fast release the superclass calls fling before the listener hears of the release.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.onTouchUp();
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && !autoScrollReturn) {
            listener.onScrollChanged(l, oldl);
        }
    }

    @Override
    public void fling(int velocityX) {
        if (listener != null) {
            listener.onFling(velocityX);
        } else {
            super.fling(velocityX);
        }
    }
}
