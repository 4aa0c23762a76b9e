// Stand-in for the WebSocketDemo library (com.zhangke.websocket): a text that could not be sent;
// written from this app's call sites.
package com.zhangke.websocket;

public class ErrorResponse {

    private final String requestText;
    private final String reason;

    ErrorResponse(String requestText, String reason) {
        this.requestText = requestText;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{requestText=" + requestText + ", reason=" + reason + "}";
    }
}
