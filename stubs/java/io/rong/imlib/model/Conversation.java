// Stand-in for the RongCloud IMLib SDK (io.rong.imlib): a conversation; written from this app's
// call sites.
package io.rong.imlib.model;

import java.util.Locale;

/**
 * The stand-in never produces conversations (RongIM.getConversation answers null); the class is
 * here for its type and its nested ConversationType.
 */
public class Conversation {

    private MessageContent latestMessage;

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    /**
     * The SDK's enum also has DISCUSSION, CHATROOM and CUSTOMER_SERVICE, which are missing here.
     */
    public enum ConversationType {
        PRIVATE,
        GROUP,
        SYSTEM,
        PUBLIC_SERVICE,
        APP_PUBLIC_SERVICE;

        /**
         * @return the lower-case constant name, e.g. "private"
         */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
