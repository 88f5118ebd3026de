/*
 * Tests the call screen under Robolectric against a local HTTP server that stands in for the clip
 * host. setUp starts the server on a free port, points Constant.REEL_VIDEO_LINK at it and turns
 * the two ad switches off. Each test then drives the activity through an ActivityController and
 * uses runUntil to move the main looper and the shadow clock together until a condition holds. The
 * server records every requested path in requested. clipFound decides whether it answers with the
 * clip or with 404, and the 404 answer is how the missing-clip test reaches the blocked-caller
 * dialog.
 */
package com.veltatia.girlvideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.quick.adsmodule.alladsmodule.AdsManagers.Constant;
import com.sun.net.httpserver.HttpServer;
import com.veltatia.girlvideocall.SplashExit.activities.S_SecondSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private HttpServer server;
    /**
     * A CopyOnWriteArrayList because the server's threads add paths while the test thread reads
     * them.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Read by the handler on each request, so a test must set it before the call starts fetching.
     */
    private boolean clipFound = true;

    @Before
    public void setUp() throws Exception {
        byte[] clip;
        // clip.mp4 must be on the test classpath; without it getResourceAsStream gives null and
        // readAllBytes throws NullPointerException.
        try (InputStream in = getClass().getResourceAsStream("/clip.mp4")) {
            clip = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // A length of -1 tells the HttpServer that the response has no body, so a 404 sends
            // headers only.
            exchange.sendResponseHeaders(clipFound ? 200 : 404, clipFound ? clip.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (clipFound) {
                    out.write(clip);
                }
            }
        });
        server.start();
        // These statics outlive a test, and the port changes with each server, so they are set
        // again before every test.
        Constant.REEL_VIDEO = "on";
        Constant.REEL_VIDEO_LINK = "http://127.0.0.1:" + server.getAddress().getPort() + "/videos/";
        Constant.CHKTAPDAQ_INTERSTITIAL = Constant.CHKTAPDAQ_NATIVE = "off";
        // Drops the decoder lists ExoPlayer cached in an earlier test.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper while the clock moves on; the call's timer never lets it idle. */
    private static boolean runUntil(BooleanSupplier done, long clockMillis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each step runs due tasks, then moves the clock 10 ms, so clockMillis 4900 allows at most
        // 490 steps. The result is the final check, so false means the clock ran out first.
        for (long t = 0; t < clockMillis && !done.getAsBoolean(); t += 10) {
            // The cap keeps one step from running forever while a task keeps posting itself.
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // A short real sleep lets the server thread and the player's own threads, which run on
            // real time, move on.
            Thread.sleep(2);
        }
        return done.getAsBoolean();
    }

    private static ActivityController<VideoCallActivity> controller() {
        return Robolectric.buildActivity(VideoCallActivity.class).setup();
    }

    private static VideoCallActivity call() {
        return controller().get();
    }

    @Test
    public void choosingAnAgeStartsTheCall() {
        S_SecondSplashActivity splash = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        splash.findViewById(R.id.iv_start).performClick();
        // getNextStartedActivity only returns the intent passed to startActivity, so the test
        // builds the next screen from it itself.
        Intent ages = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgeSelectActivity.class.getName(), ages.getComponent().getClassName());
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class, ages).setup().get();
        age.findViewById(R.id.age_26_35).performClick();
        assertEquals(VideoCallActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callPlaysTheClipAndEndsWithIt() throws Exception {
        ActivityController<VideoCallActivity> controller = controller();
        VideoCallActivity call = controller.get();
        ViewGroup preview = call.findViewById(R.id.cPreview);
        assertTrue(preview.getChildAt(0) instanceof VideoPlayerView);
        assertTrue(((TextView) call.findViewById(R.id.txt_user_detail)).getText().toString().startsWith("Name : "));
        // No request may come in the first 4.9 s of call clock, and one must come in the next 2 s,
        // so the fetch falls between 4.9 s and 6.9 s.
        runUntil(() -> false, 4900);
        assertTrue(requested.isEmpty());
        assertTrue(runUntil(() -> !requested.isEmpty(), 2000));
        // The back-reference \1 makes the folder and the file carry the same number, for example
        // /videos/7/7.mp4.
        assertTrue(requested.get(0).matches("/videos/(\\d+)/\\1\\.mp4"));
        call.findViewById(R.id.speaker).performClick();
        Player player = ((PlayerView) call.findViewById(R.id.video_view)).getPlayer();
        assertTrue(runUntil(player::isPlaying, 5000));
        // A pause and a resume in mid-play must not keep the call from ending on its own within 10
        // s.
        controller.pause().resume();
        assertTrue(runUntil(call::isFinishing, 10000));
        // The timer reads minutes and two-digit seconds, for example 0:12.
        assertTrue(((TextView) call.findViewById(R.id.txt_timer)).getText().toString().matches("\\d+:\\d\\d"));
        controller.pause().stop().destroy();
        // An idle player shows that destroying the activity stopped playback.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // With the player stopped, the call's repeating timer must also stop, so the looper can go
        // idle.
        assertTrue(runUntil(shadowOf(Looper.getMainLooper())::isIdle, 1000));
    }

    @Test
    public void missingClipShowsTheBlockedCallerDialog() throws Exception {
        clipFound = false;
        VideoCallActivity call = call();
        // The 404 answer must lead to this dialog within 15 s of clock.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null, 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Some User Temporary Blocked\nYou can't Call!", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The dialog's button ends the call.
        dialog.findViewById(R.id.cardopen).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void callControls() throws Exception {
        ActivityController<VideoCallActivity> controller = controller();
        VideoCallActivity call = controller.get();
        call.findViewById(R.id.speaker).performClick();
        View controls = call.findViewById(R.id.controls);
        // Each tap on the main area flips the controls between invisible and visible.
        call.findViewById(R.id.rl_video_main).performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        call.findViewById(R.id.rl_video_main).performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());

        ImageView mute = call.findViewById(R.id.unmute);
        mute.performClick();
        // The first tap shows the unmute image and the second brings back the mute image.
        assertEquals(R.drawable.unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        // Back is ignored during a call; only the disconnect button ends it.
        call.onBackPressed();
        assertFalse(call.isFinishing());
        call.findViewById(R.id.disconect).performClick();
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        // After disconnect and destroy, no clip may be requested in 8 s, so the delayed fetch did
        // not outlive the activity.
        assertFalse(runUntil(() -> !requested.isEmpty(), 8000));
    }

    @Test
    public void switchCameraOpensTheOtherSide() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // With only a back camera, the first call has no other side and opens id 0.
        ShadowCamera.addCameraInfo(0, back);
        call();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // With a front camera added as id 1, a new call opens the front one.
        ShadowCamera.addCameraInfo(1, front);
        ActivityController<VideoCallActivity> controller = controller();
        VideoCallActivity call = controller.get();
        VideoPlayerView preview = (VideoPlayerView) ((ViewGroup) call.findViewById(R.id.cPreview)).getChildAt(0);
        // The fake holder never creates a surface, so surfaceCreated is sent to every callback by
        // hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Each tap on swipe switches to the other camera, 1 to 0 and back to 1.
        call.findViewById(R.id.swipe).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        call.findViewById(R.id.swipe).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // While paused, another user opens and releases camera 0; on resume the call must reopen
        // camera 1, the side it was on.
        controller.pause();
        Camera.open(0).release();
        controller.resume();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
