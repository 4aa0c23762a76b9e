/*
 * One end-to-end test of the nurse-station chat against a CallPlatform simulation built on the
 * server's store. setUp starts the simulated chat socket, signs in, initialises WdChatManager and
 * binds user 10001 to a bed device before any screen is built; tearDown stops the chat before the
 * server. The test opens the chat from the assistant fragment's tile and sends a text. It then
 * receives an answer, sends a voice recording and receives a voice file, checking both the station
 * inbox and the adapter count after each step.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dalnenia.capacity_care_user.BedsSupport;
import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.GifTextView;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.MessageAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.SharedPreferencesUtils;
import com.dalnenia.capacity_care_user.presentation.ui.activities.call.WdChatManager;
import com.dalnenia.capacity_care_user.presentation.ui.fragments.MediaclAssistantsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;
import backend.BedApi;
import backend.CallPlatform;

/** Text and voice messages with the nurse station, over the chat socket of the call platform. */
@RunWith(RobolectricTestRunner.class)
public class NurseChartActivityTest {

    /**
     * The inbox the test reads; messages from the bed bound in setUp arrive under this station.
     */
    private static final String STATION = "NS-501-3";

    private BackendServer server;
    private CallPlatform platform;
    /**
     * The station side of the socket: inbox lists what arrived at a station, and stationAnswer and
     * stationAnswerVoice push replies.
     */
    private CallPlatform.Chat chat;

    @Before
    public void setUp() {
        server = BackendServer.start();
        platform = CallPlatform.of(server.store());
        chat = platform.startChat();
        TestSupport.signIn(server, "10001");
        WdChatManager.initialize(RuntimeEnvironment.getApplication());
        BedApi.of(server.store()).bind("10001", "NCS-501-0305");
    }

    @After
    public void tearDown() {
        platform.stopChat();
        server.stop();
    }

    @Test
    public void talksWithTheNurseStation() throws Exception {
        // the assistant page opens the chat socket for the bound bed, and its "语言留言" tile opens the chat
        MediaclAssistantsFragment fragment = new MediaclAssistantsFragment();
        Activity host = BedsSupport.host(fragment);
        // The tile is clicked only after both a patient is stored and the socket is connected, so
        // the chat opens with a patient and a live link.
        TestSupport.idleUntil(() -> SharedPreferencesUtils.getString("PATIENT_MESSAGE", "PATIENT_ID", null) != null && chat.connected());
        ((GridView) fragment.getView().findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The intent the fragment started is reused, so the chat activity gets the same extras the
        // tile gave it.
        Intent open = shadowOf(host).getNextStartedActivity();
        NurseChartActivity activity = Robolectric.buildActivity(NurseChartActivity.class, open).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // The message list is the first RecyclerView found under the content view.
        MessageAdapter adapter = (MessageAdapter) BedsSupport.find(content, RecyclerView.class, null).getAdapter();

        ((EditText) activity.findViewById(R.id.edit_text)).setText("请帮我换一下药");
        BedsSupport.click(activity.findViewById(R.id.emotion_send));
        TestSupport.idleUntil(() -> chat.inbox(STATION).size() == 1);
        JSONObject sent = chat.inbox(STATION).get(0);
        assertEquals("请帮我换一下药", sent.getString("Content"));
        // The patient and device fields come from the bed bound in setUp, not from anything typed.
        assertEquals("P20261201", sent.getString("PatientID"));
        assertEquals("王秀兰", sent.getString("PatientName"));
        assertEquals("NCS-501-0305", sent.getString("DeviceUUID"));

        chat.stationAnswer(STATION, "好的，马上过来");
        // Two items means the sent text plus the station's answer.
        TestSupport.idleUntil(() -> adapter.getCount() == 2);
        TestSupport.idleUntil(() -> BedsSupport.find(content, GifTextView.class, "好的，马上过来") != null);

        // hold "按住 说话" and let go: the recording (empty where there is no microphone) is uploaded and announced
        BedsSupport.click(activity.findViewById(R.id.emotion_voice));
        View voice = activity.findViewById(R.id.voice_text);
        // A press at 0 ms and a release at 500 ms make a half-second hold on the voice button.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.idleUntil(() -> chat.inbox(STATION).size() == 2);
        String stored = chat.inbox(STATION).get(1).getString("FileStoreName");
        // The file name announced in the second message must match a file the platform received.
        assertNotNull(platform.upload(stored));
        assertEquals(5, adapter.getItem(2).getSendState());

        // the station's voice message is downloaded and listed
        byte[] nurseVoice = "#!AMR\nnurse".getBytes(StandardCharsets.ISO_8859_1);
        chat.stationAnswerVoice(STATION, nurseVoice);
        // Four items: the text, the answer, the voice recording and the station's voice.
        TestSupport.idleUntil(() -> adapter.getCount() == 4);
        assertArrayEquals(nurseVoice, Files.readAllBytes(Paths.get(adapter.getItem(3).getFilePath())));
    }
}
