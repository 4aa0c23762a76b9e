// Stand-in for the RongCloud IMLib SDK (io.rong.imlib): base type of message contents; written
// from this app's call sites.
package io.rong.imlib.model;

public abstract class MessageContent {
}
