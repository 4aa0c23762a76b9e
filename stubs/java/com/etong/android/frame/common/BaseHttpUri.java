// Stand-in for the in-house etong framework (com.etong.android.frame): base of the app's HttpUri
// constants; written from this app's call sites.
package com.etong.android.frame.common;

/**
 * The real server address is unknown (the library is not available); this placeholder follows the
 * app's ".example" hosts. Only HttpUri.URL_UPDATE is built from it, and nothing calls that url.
 */
public class BaseHttpUri {

    public static final String HTTP_SERVER_UNIFIED = "http://server-unified.example";
}
