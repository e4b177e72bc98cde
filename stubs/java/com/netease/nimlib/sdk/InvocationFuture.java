// Stand-in for the NetEase IM SDK's InvocationFuture (in-memory IM in the process)
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
