/*
 * Draws a full-size cover image with a centred play icon over a NiceVideoPlayer, and toggles play
 * and pause on any tap. The player reports state changes through onPlayStateChanged. Playing hides
 * both images, pausing brings back only the play icon, and every other state goes through reset,
 * which shows both again.
 */
package com.tech.supercontacts.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tech.supercontacts.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Controls over a local video: the cover frame until playback starts and a centre play
 * mark; a tap on the controller starts or pauses the player.
 */
public class LocalVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private ImageView mImage;
    private ImageView mCenterStart;

    public LocalVideoPlayerController(Context context) {
        super(context);
        // The cover is added first, so the play icon added after it draws on top.
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(R.drawable.icon_video_play);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The whole controller area takes taps, not just the play icon.
        setOnClickListener(this);
    }

    /**
     * The cover image view, for the caller to load the first frame into.
     */
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void onClick(View v) {
        // No player is attached yet, so a tap does nothing.
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PLAYING:
                // Both overlays are hidden once frames are playing.
                mImage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                // The cover stays hidden on pause, so the paused frame shows with the play icon
                // over it.
                mCenterStart.setVisibility(View.VISIBLE);
                break;
            default:
                // Every other state, including idle and completed, shows both overlays.
                reset();
                break;
        }
    }

    @Override
    protected void reset() {
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
    }
}
