// Stand-in for the RongCloud IMKit SDK (io.rong.imkit): unread-count observer; written from this
// app's call sites.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {

    void onCountChanged(int count);
}
