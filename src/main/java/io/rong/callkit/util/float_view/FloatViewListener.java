/*
 * Callback interface with five methods: four take no arguments, and onCommit receives a String.
 */
package io.rong.callkit.util.float_view;

public interface FloatViewListener {
    void onMoved();
    void onDragged();
    void onClick();
    void onCommit(String text);
    void onClose();
}
