// Stand-in for the RichText library (com.shuyu.textutillib): typed-trigger callbacks of a
// RichEditText; written from this app's call sites.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    /**
     * The user typed a single "@".
     */
    void notifyAt();

    /**
     * The user typed a single "#".
     */
    void notifyTopic();
}
