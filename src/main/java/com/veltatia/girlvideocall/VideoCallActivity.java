/*
 * Plays a remote video on a call-style screen while the device camera shows a small self-view,
 * with a running timer and call controls. onCreate chooses a base video address from Constant,
 * opens the front camera into a preview view, wires the buttons, and posts PlayerStartTask, which
 * builds the player in startPlayer five seconds later. From there the player's listener drives the
 * screen: loading hides the waiting overlay and starts the timer runnable, the end of playback
 * closes the screen, and an error opens ShowErrorDialog. The camera field and the frontCamera flag
 * are shared by onCreate, the switch button, onPause and onResume, which release and reopen the
 * camera in step with the activity lifecycle.
 */
package com.veltatia.girlvideocall;

import android.app.Dialog;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.quick.adsmodule.alladsmodule.AdsManagers.AdsManager;
import com.quick.adsmodule.alladsmodule.AdsManagers.Constant;

/**
 * Implements OnTouchListener only so the self-view container can swallow its touches through
 * onTouch.
 */
public class VideoCallActivity extends AppCompatActivity implements View.OnTouchListener {

    ConstraintLayout container;
    RelativeLayout rl_video_main;
    String VideoLink = "";
    Handler handler;
    ImageView block, disconect, speaker, unmute;
    TextView txt_retry, txt_timer, txt_user_detail;
    // creating a variable for exoplayer
    private SimpleExoPlayer player;

    private int random;
    private LinearLayout cPreview, controls;
    private Camera camera;
    private PlayerView playerView;
    /**
     * micEnabled changes only in Muted and Mute only in Spickers; both start in the unmuted state.
     */
    Boolean micEnabled = true, Mute = false;
    ImageView swipe;
    ProgressBar progress_circular;
    /**
     * Timer state written by runnable: StartTime is set when the player reports loading, and
     * TimeBuff is added to the elapsed time as an offset.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);

        // random falls between 0 and 499 and later names both the folder and the file of the
        // video, so one value picks one clip.
        random = (int) (Math.random() * 500);
        handler = new Handler();
        progress_circular = findViewById(R.id.progress_circular);
        rl_video_main = findViewById(R.id.rl_video_main);
        cPreview = findViewById(R.id.cPreview);
        controls = findViewById(R.id.controls);
        swipe = findViewById(R.id.swipe);
        unmute = findViewById(R.id.unmute);
        block = findViewById(R.id.block);
        disconect = findViewById(R.id.disconect);
        speaker = findViewById(R.id.speaker);
        container = findViewById(R.id.container);
        txt_retry = findViewById(R.id.txt_retry);
        txt_timer = findViewById(R.id.txt_timer);
        txt_user_detail = findViewById(R.id.txt_user_detail);

        // Any value of REEL_VIDEO other than "off", in any letter case, lets a non-empty
        // REEL_VIDEO_LINK replace the fixed base address; every branch leaves VideoLink non-empty.
        if (!Constant.REEL_VIDEO.equalsIgnoreCase("off")) {
            if (!Constant.REEL_VIDEO_LINK.equalsIgnoreCase("")) {
                VideoLink = Constant.REEL_VIDEO_LINK;
            } else {
                VideoLink = "http://media.example/livevideocall/videos/";
            }
        } else {
            VideoLink = "http://media.example/livevideocall/videos/";
        }


        // Because every branch above sets a non-empty base, this check always passes and the start
        // task is always posted.
        if (!VideoLink.isEmpty()) {
            // The player starts 5000 ms after creation, on the main thread, and until then player
            // stays null; onDestroy removes the task if the call ends first.
            handler.postDelayed(new PlayerStartTask(), 5000);
        }

        // The front camera is opened, or camera 0 on a device without one, and the rotation of 90
        // degrees matches a portrait screen.
        int cameraId = findFrontCamera();
        camera = Camera.open(cameraId >= 0 ? cameraId : 0);
        camera.setDisplayOrientation(90);
        setupPreviewSize();

        // Create the camera preview view and add it to the preview container.
        videoPlayerView = new VideoPlayerView(this, camera);
        cPreview.addView(videoPlayerView);
        swipe.setOnClickListener(new CameraSwitchClick());
        // The preview starts only after the camera is open, oriented and handed to the preview
        // view that holds it.
        camera.startPreview();

        unmute.setOnClickListener(new Muted());
        disconect.setOnClickListener(new Disconnected());
        speaker.setOnClickListener(new Spickers());
        playerView = findViewById(R.id.video_view);
        // Tapping the main area toggles the control bar. isOpened starts true, so the first tap
        // slides the controls down out of sight and the next tap slides them back up. Each slide
        // lasts 500 ms and travels the tapped view's height.
        rl_video_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isOpened) {
                    controls.setVisibility(View.VISIBLE);
                    TranslateAnimation animate = new TranslateAnimation(0,
                            0,
                            view.getHeight(),
                            0);
                    animate.setDuration(500);
                    animate.setFillAfter(true);
                    controls.startAnimation(animate);
                    isOpened = true;
                } else {
                    controls.setVisibility(View.INVISIBLE);
                    TranslateAnimation animate = new TranslateAnimation(0,
                            0,
                            0,
                            view.getHeight());
                    animate.setDuration(500);
                    animate.setFillAfter(true);
                    controls.startAnimation(animate);
                    isOpened = false;
                }
            }
        });


        try {
            // Math.random() is below 1, so the index runs from 0 to UserDetail.length - 1; an
            // exception here leaves the label with its layout text.
            random_name = (int) (Math.random() * UserDetail.length);

            txt_user_detail.setText(UserDetail[random_name]);
        } catch (Exception e) {

        }

        // onTouch returns true, so touches on the self-view are consumed and go no further.
        cPreview.setOnTouchListener(this);

    }

    /**
     * Filled by runnable; MilliSeconds is computed there, but only minutes and seconds reach the
     * label.
     */
    int MilliSeconds, Seconds, Minutes;

    /**
     * Recomputes the elapsed call time from StartTime and shows it as minutes and zero-padded
     * seconds. Example: an UpdateTime of 125300 ms gives Seconds 125, Minutes 125 / 60 = 2 and
     * Seconds 125 % 60 = 5, shown as "2:05".
     */
    public Runnable runnable = new Runnable() {

        public void run() {

            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            txt_timer.setText("" + Minutes + ":"
                    + String.format("%02d", Seconds));

            // Reposting with zero delay queues the runnable again at once, so the label is
            // refreshed each time the main thread works through its queue, until onDestroy clears
            // the handler.
            handler.postDelayed(this, 0);
        }

    };

    /**
     * True while the front camera is in use. findFrontCamera and findBackCamera set it when they
     * find a match, and switchCamera and onResume read it to choose a side.
     */
    private boolean frontCamera = true;


    /**
     * Sizes the self-view container from the screen width, with the integer division done before
     * the multiply. On a 1080-pixel-wide screen the width is 324 and the height is 162 * 3 = 486.
     * An odd width such as 325 also gives a height of 486.
     */
    private void setupPreviewSize() {
        // Find the total width of the screen
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = cPreview.getLayoutParams();

        // Set the width of the preview to 30% of the screen width
        params.width = (int) (metrics.widthPixels * 0.3);

        // Set the height of the preview to 1.5 times its width
        params.height = (params.width / 2) * 3;
        cPreview.setLayoutParams(params);

    }

    /**
     * Tracks whether the control bar is shown; only the main area's click handler reads and flips
     * it.
     */
    boolean isOpened = true;

    private VideoPlayerView videoPlayerView;


    /**
     * Meant to run once, from PlayerStartTask, because it appends the clip path to VideoLink in
     * place.
     */
    private void startPlayer() {
        playerView.requestFocus();

        // creating a default track selector for our video track selection.
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector();

        // creating a player instance.
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(defaultTrackSelector).build();

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

                // Only the start of loading is acted on. The spinner and the waiting container are
                // hidden, StartTime is reset to now and the timer runnable is posted, so the clock
                // counts from the latest load start.
                if (isLoading) {
                    progress_circular.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    StartTime = SystemClock.uptimeMillis();
                    handler.postDelayed(runnable, 0);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The call ends by itself when the clip plays to the end.
                if (playbackState == Player.STATE_ENDED) {
                    finish();
                }

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            // A playback error, such as a clip that can't be fetched, shows the blocked-user
            // dialog in place of the video.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("msg", "exoplayer error " + error.getMessage());

                ShowErrorDialog();
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        if (VideoLink != null) {
            if (!VideoLink.equals("")) {
                // Builds the full address as base + random + "/" + random + ".mp4"; with random
                // 42, the part after the base is 42/42.mp4. An exception while building the source
                // hides the waiting views and shows the error dialog, as the empty-link and
                // null-link branches below do.
                try {
                    // data source factory used to load the video.
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
                    // below line is to create progressive media source
                    // for our exoplayer.
                    VideoLink = VideoLink + random + "/" + random + ".mp4";
                    Log.w("msg", "Api Link : " + VideoLink);
                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                            dataSourceFactory).createMediaSource(Uri.parse(VideoLink));

                    // below line is to set our media source to player.
                    player.prepare(mediaSource);
                    // below line is to set our
                    // player to our view.
                    playerView.setPlayer(player);
                    // loading our exoplayer.
                    player.setPlayWhenReady(true);
                } catch (Exception e) {
                    progress_circular.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    ShowErrorDialog();
                }
            } else {
                progress_circular.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                ShowErrorDialog();
            }
        } else {
            progress_circular.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            ShowErrorDialog();
        }


    }


    /**
     * Leaves camera null so later code can tell the camera is closed. CameraSwitchClick calls it
     * before switchCamera opens the other side.
     */
    public void releaseCamera() {
        // stop and release camera
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Relies on frontCamera to decide which side to open next; if no camera faces the wanted side,
     * camera stays null.
     */
    public void switchCamera() {

        // Opens the side opposite the current one. The find methods also update frontCamera, so a
        // successful switch leaves the flag matching the new camera.
        if (frontCamera) {
            int cameraId = findBackCamera();
            if (cameraId >= 0) {
                //open the backCamera
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                videoPlayerView.setCamera(camera);
            }
        } else {
            int cameraId = findFrontCamera();
            if (cameraId >= 0) {
                //open the frontCamera
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                videoPlayerView.setCamera(camera);
            }
        }
    }

    /**
     * Returns the index of the first back-facing camera, or -1 if there is none; only a match
     * changes frontCamera, setting it to false.
     */
    private int findBackCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                frontCamera = false;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Works like findBackCamera for the front side: returns the first front-facing index or -1,
     * and sets frontCamera to true only on a match.
     */
    private int findFrontCamera() {
        int cameraId = -1;
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                frontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    int random_name = 0;
    /**
     * Each entry is a two-line label with a name and a location; onCreate shows one of them at
     * random.
     */
    String[] UserDetail = {"Name : Anya Rell\nLocation : Poovar, Kerala",
            "Name : Bina Sorel\nLocation : Malana, Himachal Pradesh",
            "Name : Cira Vatan\nLocation : Kasol, Himachal Pradesh",
            "Name : Dara Quell\nLocation : Munsiyari, Kumaon",
            "Name : Elin Moray\nLocation : Almora, Uttarakhand",
            "Name : Fara Lenk\nLocation : Mawlynnong, Meghalaya",
            "Name : Gita Ronel\nLocation : Nako, Lahaul Spiti",
            "Name : Hira Castel\nLocation : Ziro, Arunachal Pradesh",
            "Name : Isha Brenn\nLocation : Yana, Karnataka",
            "Name : Jaya Torin\nLocation : Valparai, Tamil Nadu",
            "Name : Kira Valen\nLocation : Khimsar, Rajasthan",
            "Name : Lina Ostra\nLocation : Gokarna, Karnataka",
            "Name : Mina Fardel\nLocation : Diskit Village, Ladakh",
            "Name : Nila Corrin\nLocation : Landour, Uttarakhand",
            "Name : Ora Belling\nLocation : Majuli, Assam",
            "Name : Pia Hestor\nLocation : Mandawa, Rajasthan",
            "Name : Rani Delvo\nLocation : Dharnai, Bihar",
            "Name : Sana Morrow\nLocation : Payvihir, Maharashtra",
            "Name : Tanu Ravell\nLocation : Hiware Bazaar, Maharashtra",
            "Name : Uma Keston\nLocation : Odanthurai, Tamil Nadu",
            "Name : Vani Orlen\nLocation : Chizami, Nagaland",
            "Name : Wena Dastor\nLocation : Chizami, Nagaland",
            "Name : Yara Pellin\nLocation : Khonoma, Nagaland",
            "Name : Zoya Merrit\nLocation : Punsari, Gujarat",
            "Name : Alka Tenvar\nLocation : Ramchandrapur, Telangana",
            "Name : Bela Quorin\nLocation : Mawlynnong, Meghalaya",
            "Name : Chaya Ludo\nLocation : Piplantri, Rajasthan",
            "Name : Disha Arlen\nLocation : Eraviperoor, Kerala",
            "Name : Esha Norvel\nLocation : Baghuvar, Madhya Pradesh",
            "Name : Gauri Selton\nLocation : Shikdamakha, Assam"};

    /**
     * Posted from onCreate with a 5000 ms delay. The handler runs it on the main thread, where
     * startPlayer builds the player and updates views.
     */
    class PlayerStartTask implements Runnable {
        @Override
        public void run() {
            startPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending player start and the timer.
        handler.removeCallbacksAndMessages(null);
        try {
            // player is null until PlayerStartTask runs.
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the camera here frees it while the screen is hidden, and onResume opens it
        // again. The flag frontCamera is left as is, so the same side comes back.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Before the player exists, player.isPlaying() throws and the exception is absorbed, so an
        // early pause only releases the camera.
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera released in onPause is opened again, on the side that was showing.
        if (camera == null) {
            // On the first resume after onCreate the camera is still open, so this block is
            // skipped. If no camera faces the saved side, camera 0 is opened instead.
            int cameraId = frontCamera ? findFrontCamera() : findBackCamera();
            camera = Camera.open(cameraId >= 0 ? cameraId : 0);
            camera.setDisplayOrientation(90);
            videoPlayerView.setCamera(camera);
        }
        try {
            // Before the player exists this throws and is absorbed, so the retry text and spinner
            // stay as the layout set them. A player that onPause stopped is prepared again.
            if (!player.isPlaying()) {
                txt_retry.setVisibility(View.VISIBLE);
                progress_circular.setVisibility(View.VISIBLE);
                player.prepare();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled during a call
    }

    /**
     * Returning true marks every touch on the self-view as handled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Changes only the flag and the button icon; nothing in this listener reaches the camera or
     * the player's sound.
     */
    class Muted implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (micEnabled) {

                micEnabled = false;
                unmute.setImageResource(R.drawable.unmute);

            } else {

                micEnabled = true;
                unmute.setImageResource(R.drawable.mute);
            }
        }
    }

    /**
     * Ends the call: stops playback if it has started, hides the name and timer labels, and closes
     * the screen. After that, onDestroy releases the player and stops the timer.
     */
    class Disconnected implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (player != null) {
                player.stop();
            }

            txt_user_detail.setVisibility(View.GONE);

            txt_timer.setVisibility(View.GONE);
            finish();

        }
    }

    class Spickers implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Volume 0 silences playback; the icon resource is the same in both branches. Before
            // the delayed start creates the player the button does nothing.
            if (player == null) {
                return;
            }
            if (Mute) {
                Mute = false;
                player.setVolume(100);
                speaker.setImageResource(R.drawable.speaker);
            } else {
                Mute = true;
                player.setVolume(0);
                speaker.setImageResource(R.drawable.speaker);
            }
        }
    }

    /**
     * With one camera or none, the tap does nothing. Otherwise the current camera is released
     * before switchCamera opens the other one, because an open camera must be released before it
     * can be opened again.
     */
    class CameraSwitchClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (Camera.getNumberOfCameras() > 1) {

                releaseCamera();

                switchCamera();
            }
        }
    }

    /**
     * Builds a full-screen dialog that back presses and outside taps can't dismiss. Its close card
     * is hidden, so the only way out is the "Call Again" card, which dismisses the dialog and
     * closes the activity. It is shown both from the player's error callback and from the failure
     * branches in startPlayer.
     */
    private void ShowErrorDialog() {
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.exitdiliog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        CardView cardclose = dialog.findViewById(R.id.cardclose);
        CardView cardopen = dialog.findViewById(R.id.cardopen);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        TextView no = dialog.findViewById(R.id.no);
        TextView yes = dialog.findViewById(R.id.yes);
        no.setText("NO");
        yes.setText("Call Again");
        dialog_title.setText("Some User Temporary Blocked\nYou can't Call!");
        dialog_title.setTextColor(getResources().getColor(R.color.black));
        dialog_wait_message2.setText("Are you Sure to Call Again?");
        dialog_wait_message2.setTextColor(getResources().getColor(R.color.black));
        FrameLayout NativeContainar = dialog.findViewById(R.id.NativeContainar);

        cardclose.setVisibility(View.GONE);

        // Loads a native ad into the dialog's container through AdsManager before the dialog is
        // shown.
        AdsManager.DisplayAMNative(this, NativeContainar);

        cardopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        cardclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
