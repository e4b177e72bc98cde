// Stand-in for the NetEase IM UIKit's OnlineStateContentProvider
package com.netease.nim.uikit.api.model.main;

/** Gives the kit the texts for a contact's online state. */
public interface OnlineStateContentProvider {
}
