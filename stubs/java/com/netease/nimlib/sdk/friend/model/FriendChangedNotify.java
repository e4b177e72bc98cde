// Stand-in for the NetEase IM SDK's FriendChangedNotify (in-memory IM in the process)
package com.netease.nimlib.sdk.friend.model;

/** Tells observers that the friend list changed. */
public class FriendChangedNotify {
}
