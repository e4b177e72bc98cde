// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): base of the controls shown over a player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** Told of each state change (NiceVideoPlayer.STATE_*). */
    protected abstract void onPlayStateChanged(int playState);

    /** Back to the idle look, when the player is released. */
    protected abstract void reset();
}
