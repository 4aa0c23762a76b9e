// Stand-in for the okhttputils library (com.zhy.http.okhttp): POST of a raw string body; written
// from this app's call sites.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POSTs {@code RequestBody.create(mediaType, content)}; the media type defaults to
 * "text/plain;charset=utf-8" and a null content is sent as "".
 */
public class PostStringBuilder {

    private String url;
    private String content;
    private MediaType mediaType;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this::createRequest);
    }

    private Request createRequest() {
        MediaType type = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        return new Request.Builder().url(url).post(body).build();
    }
}
