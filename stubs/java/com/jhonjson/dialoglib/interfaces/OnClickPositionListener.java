// Stand-in for the dialoglib bottom list dialog (com.jhonjson.dialoglib): row click callback;
// written from this app's call sites.
package com.jhonjson.dialoglib.interfaces;

public interface OnClickPositionListener {
    /**
     * {@code position} is the index of the tapped row in the dialog.
     */
    void onClickPosition(int position);
}
