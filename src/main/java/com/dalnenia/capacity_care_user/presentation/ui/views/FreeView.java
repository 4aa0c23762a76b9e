/*
 * TextView that can be dragged inside its parent. ACTION_DOWN records the raw finger position and
 * the view's start position. ACTION_MOVE becomes a drag once the finger passes the touch slop and
 * then moves the view by the finger's offset, clamped to the parent. ACTION_UP moves a dragged
 * view to the nearer side. Every event still goes to TextView, so a click fires even after a drag.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 可拖动的悬浮按钮：手指移动超过触摸阈值即为拖动，按钮跟着手指走（不出父布局），松手后贴到较近的左右边；
 * 拖动结束时 isDrag() 为 true，点击回调据此忽略这次松手，下次按下时复位。
 */
public class FreeView extends TextView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean isDrag;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is in pixels scaled for screen density; movement within it stays a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Raw screen coordinates are used because getX changes as the view moves, which
                // would make view-relative offsets drift.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    // Clearing the pressed state removes the tap highlight once the gesture is a
                    // drag.
                    setPressed(false);
                }
                if (isDrag && parent != null) {
                    // The clamp keeps x between 0 and the parent width minus the view's own width,
                    // so a 100 px view in a 1000 px parent stays between 0 and 900.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag && parent != null) {
                    // Compares the view's centre with the parent's centre: x 420 and width 100
                    // give a centre of 470, under 500, so the view snaps to 0; otherwise it snaps
                    // to the right edge.
                    setX(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth());
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
