// Stand-in for the RongCloud IMLib SDK (io.rong.message): contact notification message type;
// written from this app's call sites.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
}
