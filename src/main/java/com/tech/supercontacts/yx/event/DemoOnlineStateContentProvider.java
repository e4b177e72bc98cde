package com.tech.supercontacts.yx.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state texts for the IM kit; the app shows no online state.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
