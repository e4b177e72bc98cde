// Stand-in for the NetEase IM SDK's AbortableFuture (in-memory IM in the process)
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
