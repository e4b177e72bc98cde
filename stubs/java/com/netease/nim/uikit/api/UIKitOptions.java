// Stand-in for the NetEase IM UIKit's UIKitOptions
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Where the kit keeps its cached files. */
    public String appCacheDir;
}
