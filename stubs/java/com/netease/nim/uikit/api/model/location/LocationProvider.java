// Stand-in for the NetEase IM UIKit's LocationProvider
package com.netease.nim.uikit.api.model.location;

/** Gives the kit the app's location screens. */
public interface LocationProvider {
}
