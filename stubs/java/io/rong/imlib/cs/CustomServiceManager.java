// Stand-in for the RongCloud IMLib SDK (io.rong.imlib): customer-service types; written from this
// app's call sites.
package io.rong.imlib.cs;

import org.json.JSONObject;

public class CustomServiceManager {

    public interface OnHumanEvaluateListener {

        void onHumanEvaluate(JSONObject evaluateObject);
    }
}
