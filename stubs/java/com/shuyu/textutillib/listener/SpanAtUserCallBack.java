// Stand-in for the RichText library (com.shuyu.textutillib): click on an "@user" span; written
// from this app's call sites.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

public interface SpanAtUserCallBack {
    /**
     * {@code view} is the RichTextView; {@code userModel} is the model the clicked span was made
     * from.
     */
    void onClick(View view, UserModel userModel);
}
