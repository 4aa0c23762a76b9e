/*
 * A row that slides its content sideways to reveal a menu by scrolling itself rather than moving
 * its children. onLayout places the menu just past the right edge. Dragging left scrolls by up to
 * the menu's width, and on release the row snaps open or shut at the halfway point. The
 * SwipeLayoutManager singleton records the open row: this class sets it when opening, clears it
 * when closing itself, and asks it to close the open row when another row is touched or when the
 * open row is tapped.
 */
package com.dalnenia.capacity_care_user.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑删除的行：第一个子 View 是内容，第二个子 View 是删除菜单（放在内容右侧，左滑露出）。
 * 同一时间只打开一行（SwipeLayoutManager）；轻点内容时回调 OnSwipeLayoutClickListener。
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeLayoutClickListener {
        void onClick();
    }

    private View contentView;
    private View deleteView;
    /**
     * How far the finger must move from downX before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    /**
     * Set once a move passes touchSlop and kept until the next down.
     */
    private boolean dragging;
    private OnSwipeLayoutClickListener onSwipeLayoutClickListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Reached through performClick on a tap without dragging: an open row closes instead of
        // reporting the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getScrollX() > 0) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                } else if (onSwipeLayoutClickListener != null) {
                    onSwipeLayoutClickListener.onClick();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are picked up only after XML inflation, and the layout expects exactly
        // these two, in this order.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The menu starts at x = width, outside the visible area, until scrollX brings it in.
        deleteView.layout(width, 0, width + deleteView.getMeasuredWidth(), deleteView.getMeasuredHeight());
    }

    public View getDeleteView() {
        return deleteView;
    }

    public void setOnSwipeLayoutClickListener(OnSwipeLayoutClickListener listener) {
        onSwipeLayoutClickListener = listener;
    }

    public void closeDeleteMenu() {
        scrollTo(0, 0);
    }

    private void openDeleteMenu() {
        scrollTo(deleteView.getMeasuredWidth(), 0);
        SwipeLayoutManager.getInstance().setOpenInstance(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Adds scrollX to get content coordinates. With width 1080, a 200px menu fully open and a
        // touch at x 900, the sum is 1100 ≥ 1080, so the touch goes to the menu's own views; every
        // other touch, including touches on the content's children, is taken by the row.
        if (getScrollX() > 0 && ev.getX() + getScrollX() >= deleteView.getLeft()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // When the manager says this row may not swipe, the row it has recorded as open is
                // closed first.
                if (!manager.isCouldSwipe(this)) {
                    manager.closeOpenInstance();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Once a drag starts, the parent list can no longer take the gesture as its
                    // own scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left lowers x, which raises scrollX. With a 200px menu,
                    // scrollX 150 and an 80px move left, the result is 230, which is clamped to
                    // 200.
                    int x = (int) (getScrollX() + lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(x, deleteView.getMeasuredWidth())), 0);
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                } else if (getScrollX() > deleteView.getMeasuredWidth() / 2) {
                    openDeleteMenu();
                } else {
                    closeDeleteMenu();
                    // Clears the manager only if it still points at this row, so a different open
                    // row stays recorded.
                    if (manager.isOpenInstance(this)) {
                        manager.setOpenInstance(null);
                    }
                }
                break;
        }
        // Always consumes the event, so the whole gesture keeps coming here.
        return true;
    }
}
