// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a player view keeping URL and state.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * No video is decoded here.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private int mPlayerType = TYPE_IJK;
    private int mState = STATE_IDLE;
    private String mUrl;
    private Map<String, String> mHeaders;
    private NiceVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public int getPlayerType() {
        return mPlayerType;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new source; the player goes back to idle. */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
        setState(STATE_IDLE);
    }

    public String getUrl() {
        return mUrl;
    }

    public int getState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public void start() {
        if (mUrl == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // This goes straight from idle to playing, while the library first passes through its
        // preparing and prepared states and reports them to the controller.
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        setState(STATE_IDLE);
        if (mController != null) {
            mController.reset();
        }
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }
}
