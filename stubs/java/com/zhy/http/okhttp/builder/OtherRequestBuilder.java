// Stand-in for the okhttputils library (com.zhy.http.okhttp): PUT / DELETE request builder;
// written from this app's call sites.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT sends the given request body (an empty one when none was set). DELETE is sent without a
 * body; a request body set on it is ignored.
 */
public class OtherRequestBuilder {

    private final String method;
    private String url;
    private RequestBody requestBody;
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * @param method "PUT" or "DELETE"
     */
    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public OtherRequestBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this::createRequest);
    }

    private Request createRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if ("DELETE".equals(method)) {
            builder.method("DELETE", null);
        } else {
            builder.method(method, requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }
}
