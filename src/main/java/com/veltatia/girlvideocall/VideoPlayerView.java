/*
 * Binds a camera's preview to this SurfaceView once the view's surface exists. The constructor
 * registers the view as its own surface callback. Both surfaceCreated and setCamera go through
 * startPreview, and surfaceReady keeps a camera that is set too early from starting on a surface
 * that is not there yet.
 */
package com.veltatia.girlvideocall;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The caller's own camera preview: shows its current camera's preview on its surface.
 */
public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean surfaceReady;

    public VideoPlayerView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Before the surface exists this only stores the camera; surfaceCreated starts it later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        // RuntimeException is caught too, because Camera methods throw it for a released camera.
        // The failure is only logged.
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A camera that the activity has released shows nothing.
            Log.w("msg", "Camera preview failed " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity releases the camera itself.
        surfaceReady = false;
    }
}
