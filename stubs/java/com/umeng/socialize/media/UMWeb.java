// Stand-in for the Umeng share SDK (com.umeng.socialize): a web link to share; written from this
// app's call sites.
package com.umeng.socialize.media;

/**
 * A link with its title, description and thumbnail, as passed to
 * {@link com.umeng.socialize.ShareAction#withMedia}.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
