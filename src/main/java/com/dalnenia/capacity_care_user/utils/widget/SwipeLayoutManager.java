package com.dalnenia.capacity_care_user.utils.widget;

/**
 * Process-wide holder that tracks at most one open SwipeLayout; its single instance is built when
 * getInstance first touches LazyHolder. A layout may swipe when nothing is open or when it is the
 * open one, and closeOpenInstance closes the tracked layout's menu and forgets it.
 */
public class SwipeLayoutManager {
    private SwipeLayout openInstance;

    private SwipeLayoutManager() {
    }

    private static class LazyHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setOpenInstance(SwipeLayout swipeLayout) {
        openInstance = swipeLayout;
    }

    public boolean isCouldSwipe(SwipeLayout swipeLayout) {
        return isOpenInstance(swipeLayout) || openInstance == null;
    }

    public boolean isOpenInstance(SwipeLayout swipeLayout) {
        return swipeLayout == openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            openInstance.closeDeleteMenu();
            openInstance = null;
        }
    }
}
