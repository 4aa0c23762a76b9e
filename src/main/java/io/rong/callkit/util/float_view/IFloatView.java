/*
 * Pairs a FloatViewListener setter with access to a FloatViewParams object.
 */
package io.rong.callkit.util.float_view;

public interface IFloatView {
    void setFloatViewListener(FloatViewListener listener);
    FloatViewParams getParams();
}
