/*
 * Connects the RongIM client with a token and waits for the connected status. It then hosts the
 * messages fragment in a plain FragmentActivity. It checks the status text and the hidden unread
 * badge, and that tapping the list entry starts a conversation list.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** The messages tab (hosted here by a plain activity, as MainActivity's tab 2 is missing). */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void showsTheImStateAndOpensTheConversationList() {
        RongIM.connect("im-token", null);
        TestSupport.idleUntil(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow attaches the fragment synchronously so its view exists; the short idle after
        // it lets UI updates posted during creation run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.idleFor(50);

        View view = fragment.getView();
        assertEquals("消息服务已连接", ((TextView) view.findViewById(R.id.tv_im_status)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_msg_count).getVisibility());   // the stand-in has no unread messages
        // Cleared first so that index 0 is the list started by this click.
        RongIM.startedConversationLists.clear();
        view.findViewById(R.id.ll_conversation_list).performClick();
        Map<String, Boolean> opened = RongIM.startedConversationLists.get(0);
        // The options passed when the list is started must map both private and group to false.
        assertEquals(Boolean.FALSE, opened.get("private"));
        assertEquals(Boolean.FALSE, opened.get("group"));
    }
}
