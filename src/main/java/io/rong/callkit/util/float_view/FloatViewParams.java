/*
 * Mutable holder of public int geometry fields plus a float ratio, read and written directly with
 * no getters or setters.
 */
package io.rong.callkit.util.float_view;

public class FloatViewParams {
    public int x;
    public int y;
    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;
    public int contentWidth;
    public int statusBarHeight;
    public int videoViewMargin;
    public int mMaxWidth;
    public int mMinWidth;
    /**
     * Defaults to 1.77; every other field starts at zero.
     */
    public float mRatio = 1.77f;
}
