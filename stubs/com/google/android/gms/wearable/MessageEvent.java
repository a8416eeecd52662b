// Stands in for the Wearable Data Layer's MessageEvent: one message as its receiver sees it.
package com.google.android.gms.wearable;

public interface MessageEvent {
    int getRequestId();

    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
