// Stand-in for the RichText library (com.shuyu.textutillib): a mentioned user; written from this
// app's call sites.
package com.shuyu.textutillib.model;

/**
 * A user mentioned as "@user_name" in a {@link com.shuyu.textutillib.RichTextView}. The name is
 * the text after the "@", exactly as it appears (the app keeps a trailing "：" in it).
 */
public class UserModel {

    private String user_name;
    private String user_id;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
