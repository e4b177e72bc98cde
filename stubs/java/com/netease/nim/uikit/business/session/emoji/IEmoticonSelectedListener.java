// Stand-in for the NetEase IM UIKit's IEmoticonSelectedListener
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    /** An emoji's text, or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String category, String name);
}
