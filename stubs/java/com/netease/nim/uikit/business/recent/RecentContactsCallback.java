// Stand-in for the NetEase IM UIKit's RecentContactsCallback
package com.netease.nim.uikit.business.recent;

/** Hooks of the kit's recent contacts list. */
public interface RecentContactsCallback {
}
