// Stand-in for the Umeng share SDK (com.umeng.socialize): the share targets; written from this
// app's call sites.
package com.umeng.socialize.bean;

/**
 * The platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
