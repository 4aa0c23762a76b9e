// Stand-in for the in-house etong framework (com.etong.android.frame): one request for
// HttpPublisher and, once answered, its result; written from this app's call sites.
package com.etong.android.frame.publisher;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the url, the params sent and the parsed reply. {@link #data()} is never null: an empty
 * object until {@link HttpPublisher} stores the reply (or its error object).
 */
public class HttpMethod {

    private final String url;
    private final Map<String, Object> param;
    private JSONObject data = new JSONObject();

    public HttpMethod(String url, Map<String, ?> param) {
        this.url = url;
        this.param = param == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(param);
    }

    public JSONObject data() {
        return data;
    }

    /**
     * The params sent with the request (a copy of the map given to the constructor).
     */
    public Map<String, Object> getParam() {
        return param;
    }

    String url() {
        return url;
    }

    void setData(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }
}
