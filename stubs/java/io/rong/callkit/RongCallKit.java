// Stand-in for the RongCloud CallKit SDK (io.rong.callkit): a plain local stand-in, no calls are
// placed; written from this app's call sites.
package io.rong.callkit;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link #startSingleCall} only records the target id in {@link #startedCalls}.
 */
public class RongCallKit {

    public static final List<String> startedCalls = new CopyOnWriteArrayList<>();

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        startedCalls.add(targetId);
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO,
        CALL_MEDIA_TYPE_VIDEO
    }
}
