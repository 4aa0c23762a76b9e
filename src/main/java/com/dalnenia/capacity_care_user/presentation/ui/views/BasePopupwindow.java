/*
 * Base class for popups built from a subclass layout: the constructor inflates the layout, lets
 * the subclass find its views, sizes the outer view and wraps it all in a PopupWindow. show()
 * places the window beside the parent view as chosen by atParent, or centres it when there is no
 * parent, and dims the host activity while it is up. The size-table methods pick a pixel width and
 * height from the screen size and push them into both the outer view and the PopupWindow, so they
 * are meant for use after construction. Both dismiss() and onDismiss() undo the dimming.
 */
package com.dalnenia.capacity_care_user.presentation.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalnenia.capacity_care_user.utils.PhoneUtil;

/**
 * 弹窗基类
 */

public abstract class BasePopupwindow<T> implements PopupWindow.OnDismissListener {
    public Context context;

    PopupWindow popupWindow;
    /**
     * Pixel size applied to both the outer layout view and the PopupWindow, 630 by 500 until a
     * setter or a size table changes it.
     */
    public int windowWidth = 630;
    public int windowHeight = 500;
    /**
     * Offsets passed to showAsDropDown for ATPARENT_DOWN, changed through setDownXYspace.
     */
    public int atParentDown_Xspace = 2;
    public int atParentDown_Yspace = 2;
    public boolean haveBackgroud_Gray = true;//显示背景
    public boolean outTouchDismiss = true;//是否 点击外部 就消失 弹窗
    /**
     * Alpha given to the host activity window while the popup shows, with 1.0 restoring it.
     */
    public float Backgroud_Gray = 0.5f;//遮罩透明度

    /**
     * Values for atParent; in showPopAtParent, any value not listed here falls back to centring.
     */
    public static final int ATCENTER = 100;
    public static final int ATPARENT_LEFT = 10;
    public static final int ATPARENT_RIGHT = 20;
    public static final int ATPARENT_TOP = 30;
    public static final int ATPARENT_DOWN = 40;

    int atParent;
    View windowView, parent;

    /**
     * Set only when the context is an Activity; without it backgroundAlpha does nothing, so no
     * dimming happens.
     */
    public Activity activity;


    public BasePopupwindow(final Context context, View parent, int atParent, boolean outTouchDismiss) {


        this.context = context;
        this.outTouchDismiss = outTouchDismiss;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.parent = parent;
        this.atParent = atParent;
        // Order matters: the view tree must exist before initViews and setWindowSize look up ids
        // in it, and setpopupWindow reads the sizes that are current by then.
        windowView = LayoutInflater.from(context).inflate(setWindowLayout(), null);
        initViews();
        setWindowSize();
        setpopupWindow();
    }

    public abstract int setWindowLayout();

    public View getWindowLayoutView() {
        return windowView;
    }

    public abstract int setOutViewId();

    public View findViewById(int Id) {
        return windowView.findViewById(Id);
    }

    public abstract void initViews();


    /**
     * Copies the current size into the layout params of the view named by setOutViewId, so the
     * content matches the window size.
     */
    protected void setWindowSize() {
        View powindow_layoutView = findViewById(setOutViewId());
        ViewGroup.LayoutParams para = powindow_layoutView.getLayoutParams();
        para.width = windowWidth;
        para.height = windowHeight;
        powindow_layoutView.setLayoutParams(para);
    }

    public void setWindowPhoneSize() {
        if (PhoneUtil.isPad(context))
            setPadSize();
        else
            setPhoneSize();
    }

    public void setWindowPhoneLandSize() {
        if (PhoneUtil.isPad(context))
            setPadLandSize();
        else
            setPhoneLandSize();
    }

    /**
     * ipad竖屏时最大弹窗尺寸适配
     */
    public void setPadSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Bands of screen width in pixels: an 800 px wide screen falls in 730..1100 and gets a 660
        // by 880 window. Each setter call also resizes the outer view and the popup.
        if (screenWidth <= 500) {
            setWindowWidth(480);
            setWindowHeight(520);
        } else if (screenWidth > 500 && screenWidth <= 730) {
            setWindowWidth(550);
            setWindowHeight(650);
        } else if (screenWidth > 730 && screenWidth <= 1100) {
            setWindowWidth(660);
            setWindowHeight(880);
        } else if (screenWidth > 1100 && screenWidth <= 1300) {
            setWindowWidth(900);
            setWindowHeight(1000);
        } else if (screenWidth > 1300 && screenWidth <= 1600) {
            setWindowWidth(1100);
            setWindowHeight(1200);
        } else {
            setWindowWidth(1300);
            setWindowHeight(1450);
        }

    }

    /**
     * ipad横屏时最大弹窗尺寸适配
     */
    public void setPadLandSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Same bands as setPadSize, but keyed on screen height and with width and height swapped:
        // a 1200 px tall screen gets 1000 by 900.
        if (screenHeight <= 500) {
            setWindowWidth(520);
            setWindowHeight(480);
        } else if (screenHeight > 500 && screenHeight <= 730) {
            setWindowWidth(650);
            setWindowHeight(550);
        } else if (screenHeight > 730 && screenHeight <= 1100) {
            setWindowWidth(880);
            setWindowHeight(660);
        } else if (screenHeight > 1100 && screenHeight <= 1300) {
            setWindowWidth(1000);
            setWindowHeight(900);
        } else if (screenHeight > 1300 && screenHeight <= 1600) {
            setWindowWidth(1200);
            setWindowHeight(1100);
        } else {
            setWindowWidth(1450);
            setWindowHeight(1300);
        }

    }

    /**
     * phone竖屏时最大弹窗尺寸适配
     */
    public void setPhoneSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Phone bands give larger sizes than the pad ones: a 1080 px wide screen falls in
        // 730..1100 and gets 950 by 1250.
        if (screenWidth <= 500) {
            setWindowWidth(450);
            setWindowHeight(660);
        } else if (screenWidth > 500 && screenWidth <= 730) {
            setWindowWidth(630);
            setWindowHeight(830);
        } else if (screenWidth > 730 && screenWidth <= 1100) {
            setWindowWidth(950);
            setWindowHeight(1250);
        } else if (screenWidth > 1100 && screenWidth <= 1300) {
            setWindowWidth(1300);
            setWindowHeight(1500);
        } else if (screenWidth > 1300 && screenWidth <= 1600) {
            setWindowWidth(1530);
            setWindowHeight(1900);
        } else {
            setWindowWidth(1800);
            setWindowHeight(2000);
        }
    }

    /**
     * phone横屏时最大弹窗尺寸适配
     */
    public void setPhoneLandSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Keyed on height, with the portrait pairs swapped: a 700 px tall screen gets 830 by 630.
        if (screenHeight <= 500) {
            setWindowWidth(660);
            setWindowHeight(550);
        } else if (screenHeight > 500 && screenHeight <= 730) {
            setWindowWidth(830);
            setWindowHeight(630);
        } else if (screenHeight > 730 && screenHeight <= 1100) {
            setWindowWidth(1250);
            setWindowHeight(950);
        } else if (screenHeight > 1100 && screenHeight <= 1300) {
            setWindowWidth(1500);
            setWindowHeight(1300);
        } else if (screenHeight > 1300 && screenHeight <= 1600) {
            setWindowWidth(1900);
            setWindowHeight(1530);
        } else {
            setWindowWidth(2000);
            setWindowHeight(1800);
        }
    }


    protected void setpopupWindow() {//设置popupWindow 的组成宽高 和 设置背景
        popupWindow = new PopupWindow(windowView, windowWidth, windowHeight);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The empty BitmapDrawable is set only in the dismissable case, because PopupWindow relies
        // on a background to close on outside touches.
        if (outTouchDismiss) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setOutsideTouchable(false);
        }
        // Registers this object so onDismiss restores the activity alpha however the window
        // closes, including through outside taps.
        popupWindow.setOnDismissListener(this);


    }

    /**
     * 显示弹窗：有 parent 时按 atParent 定位，否则居中显示
     */
    public void show() {
        // A window that is already up is closed first, which also resets the dimming before the
        // new placement.
        if (checkWindowHaveShow()) {
            dismiss();
        }

        if (parent != null) {
            showPopAtParent(parent);
        } else {
            showCenterWindow();
        }
        updateWindow();
    }

    public void showPopAtParent(View v) {

        // Screen coordinates of the parent's top-left corner. For a parent at (700, 200) and a 630
        // px wide popup, LEFT puts the popup at x 70, RIGHT puts it at x 700 plus the parent
        // width, and TOP puts it at y 200 minus the popup height.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        switch (atParent) {
            case ATPARENT_LEFT:

                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth(), location[1]);
                break;
            case ATPARENT_RIGHT:
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1]);
                break;
            case ATPARENT_TOP:
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
                break;
            case ATPARENT_DOWN:
                // The drop-down is anchored to the parent itself, so only the offsets apply here.
                popupWindow.showAsDropDown(v, atParentDown_Xspace, atParentDown_Yspace);
                break;
            case ATCENTER:
                showCenterWindow();
                break;
            default:
                showCenterWindow();
                break;
        }

        if (haveBackgroud_Gray)
            backgroundAlpha(Backgroud_Gray);

        updateWindow();
    }

    public void setDownXYspace(int spaceX, int spaceY) {
        this.atParentDown_Xspace = spaceX;
        this.atParentDown_Yspace = spaceY;
        // Shows again at the parent straight away, so new offsets take effect on an existing
        // window.
        if (popupWindow != null && parent != null)
            showPopAtParent(parent);
    }


    public void showCenterWindow() {
        if (popupWindow != null) {
            // Gravity.CENTER with zero offsets centres the popup, and dimming follows only when it
            // is enabled.
            popupWindow.showAtLocation(windowView, Gravity.CENTER, 0, 0);
            if (haveBackgroud_Gray)
                backgroundAlpha(Backgroud_Gray);
        }
    }

    public void updateWindow() {//外面拿到对象 并 改变控件属性之后 调用
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            // Dismissing also fires onDismiss, which sets full alpha again.
            popupWindow.dismiss();
            if (haveBackgroud_Gray)
                backgroundAlpha(1.0f);
        }

    }

    /**
     * Precondition: popupWindow is built at the end of the constructor, so this method is for use
     * after construction, not from initViews.
     */
    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
        setWindowSize();
        popupWindow.setWidth(windowWidth);
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
        setWindowSize();
        popupWindow.setHeight(windowHeight);
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setBackgroudGray(float backgroudGray) {
        this.Backgroud_Gray = backgroudGray;
    }

    public void setHaveBackgroudGray(boolean haveBackgroudGray) {
        this.haveBackgroud_Gray = haveBackgroudGray;
    }

    public boolean checkWindowHaveShow() {
        if (popupWindow != null)
            return popupWindow.isShowing();
        else
            return false;
    }

    public void backgroundAlpha(float bgAlpha) {
        if (activity != null) {
            // Changes the alpha of the activity's whole window, so the content behind the popup
            // fades while the popup, a separate window, keeps its own alpha.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            activity.getWindow().setAttributes(lp);
        }
    }


    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }


}
