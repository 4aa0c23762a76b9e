// Stand-in for the WebSocketDemo library (com.zhangke.websocket): a text message received from
// the server; written from this app's call sites.
package com.zhangke.websocket;

public class Response {

    private final String responseText;

    Response(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }
}
