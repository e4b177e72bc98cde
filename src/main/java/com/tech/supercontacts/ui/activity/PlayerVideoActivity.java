/*
 * Plays one video passed in by URL, with a still first frame shown by the controller while it
 * loads and a long press offering to save the video. initData wires up the controller and starts
 * playback at once, and onDownloadSuccess can later restart the same player from a local file
 * path. Player release and back handling go through the NiceVideoPlayerManager singleton, not
 * through the bound player field.
 */
package com.tech.supercontacts.ui.activity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.moments.PlayerVideoPresenter;
import com.tech.supercontacts.ui.widget.LocalVideoPlayerController;
import com.tech.supercontacts.ui.widget.dialogs.SaveImageDialog;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.moments.PlayerVideoView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class PlayerVideoActivity extends BaseActivity<PlayerVideoPresenter> implements PlayerVideoView {

    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    @Override
    protected void initData() {
        // Both extras are read without defaults, so a missing key yields null; the URL is final
        // because the long-press lambda captures it.
        final String videoURL = getIntent().getStringExtra("key_video_url");
        String firstFrame = getIntent().getStringExtra("key_first_frame");
        // The native player type is set before the controller and source are attached.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        LocalVideoPlayerController controller = new LocalVideoPlayerController(this);
        // Returning true consumes the long press, so no further long-click handling runs after the
        // save dialog opens.
        controller.setOnLongClickListener(view -> {
            new SaveImageDialog(PlayerVideoActivity.this)
                    .saveVideo(SaveImageDialog.SaveType.Video, videoURL)
                    .show();
            return true;
        });
        // The first-frame image is loaded only when the controller exposes an image view;
        // otherwise the player simply starts without a preview.
        if (controller.imageView() != null){
            Glide.with(this)
                    .load(firstFrame)
                    .into(controller.imageView());
        }
        // The controller is attached before setUp and start, so it is in place when playback
        // begins.
        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.setUp(videoURL, null);
        mNiceVideoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player on every stop, so returning to this screen does not resume the old
        // playback by itself.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The manager gets the first chance at the back press; only when it reports nothing
        // handled does the activity close.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_video;
    }

    @Override
    public PlayerVideoPresenter onCreatePresenter() {
        return new PlayerVideoPresenter(this);
    }

    @Override
    public void onDownloadSuccess(String path) {
        hideLoading();
        // Reuses the same player instance, pointing it at the local file instead of the original
        // URL.
        mNiceVideoPlayer.setUp(path, null);
        mNiceVideoPlayer.start();
    }

    @Override
    public void onDownloadFailure() {
        hideLoading();
        ToastUtils.showShortToast(this, "加载失败");
    }
}
