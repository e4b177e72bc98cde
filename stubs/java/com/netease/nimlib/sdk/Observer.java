// Stand-in for the NetEase IM SDK's Observer (in-memory IM in the process)
package com.netease.nimlib.sdk;

public interface Observer<T> extends java.io.Serializable {
    void onEvent(T t);
}
