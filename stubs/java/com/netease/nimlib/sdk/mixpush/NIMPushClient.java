// Stand-in for the NetEase IM SDK's NIMPushClient (in-memory IM in the process)
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) { handler = h; }
}
