/*
 * Runs watch face actions picked by the intent action. Starting or resuming a session, and
 * starting a recording, pass through runWithMicrophone. It runs the PermissionCallback at once if
 * RECORD_AUDIO is granted. Otherwise it stores the callback in pendingCallback and launches the
 * permission request, whose result goes to ResultCallback(2, this). The "minutes" extra defaults
 * to 50 and is raised to at least 1. The "open_phone_session" extra defaults to true for start and
 * resume and to false for reset. Toggle stops a running recording directly; otherwise it starts
 * one through the permission path.
 */
package com.ixvenix.psyclock.presentation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.ixvenix.psyclock.R;

import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.Coroutines;
import unnamed.Jobs;
import unnamed.PermissionCallback;
import unnamed.RecorderState;
import unnamed.RequestPermission;
import unnamed.ResultCallback;
import unnamed.ResultLauncher;
import unnamed.ResumeSession;
import unnamed.Schedulers;
import unnamed.Scopes;
import unnamed.StartSession;
import unnamed.StopMode;
import unnamed.RecordingStopper;
import unnamed.TileActions;
import unnamed.ToggleRecording;
import unnamed.ToggleRecordingRequest;
import unnamed.Utils;

/**
 * Handles watch face actions that start, resume or reset a session or toggle recording.
 */
public final class WatchFaceActionActivity extends BaseActivity {
    public final ResultLauncher permissionLauncher =
            (ResultLauncher) registerLauncher(new RequestPermission(), new ResultCallback(2, this));
    /**
     * Holds the callback waiting for the permission result. Only one is kept, so a second request
     * before the result replaces the first.
     */
    public PermissionCallback pendingCallback;

    // Runs the callback now if the microphone is allowed, else asks for it and keeps the callback.
    public final void runWithMicrophone(PermissionCallback callback) {
        if (Utils.checkPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            // Stored before the launcher fires, so the callback is already in place when the
            // result arrives.
            pendingCallback = callback;
            Toast.makeText(
                    this,
                    getString(R.string.main_feedback_microphone_request),
                    Toast.LENGTH_SHORT).show();
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            action = "";
        }
        switch (action) {
            case "com.ixvenix.psyclock.action.WATCHFACE_START_SESSION": {
                // A missing extra gives 50, and values such as 0 or -5 become 1.
                int minutes = 50;
                Intent intentExtra = getIntent();
                if (intentExtra != null) {
                    minutes = intentExtra.getIntExtra("minutes", 50);
                    if (minutes < 1) {
                        minutes = 1;
                    }
                }
                Intent resumeExtra = getIntent();
                // A missing intent or extra gives true.
                boolean openPhone = resumeExtra != null ? resumeExtra.getBooleanExtra("open_phone_session", true) : true;
                // This branch does not call finish itself.
                runWithMicrophone(new StartSession(this, minutes, openPhone));
                return;
            }
            case "com.ixvenix.psyclock.action.WATCHFACE_RESUME_SESSION": {

                Intent resumeExtra = getIntent();
                boolean openPhone = resumeExtra != null ? resumeExtra.getBooleanExtra("open_phone_session", true) : true;
                runWithMicrophone(new ResumeSession(this, openPhone));
                return;
            }
            case "com.ixvenix.psyclock.action.WATCHFACE_TOGGLE_RECORDING": {
                // The toggle request is launched in a fresh IO scope before the local state check,
                // whichever branch follows.
                Coroutines.launch(Scopes.create(Schedulers.IO), null, new ToggleRecordingRequest(getApplicationContext().getApplicationContext(), null, 1), 3);
                int minutes = 50;
                Intent intentExtra = getIntent();
                if (intentExtra != null) {
                    minutes = intentExtra.getIntExtra("minutes", 50);
                    if (minutes < 1) {
                        minutes = 1;
                    }
                }

                RecorderState state = new RecorderState(this);
                // A running recording is stopped, otherwise a new one is started.
                if (state.current() != null) {
                    Jobs.prepareStop(this);
                    state.setCurrent(null);
                    new RecordingStopper(Objects.requireNonNull(getApplicationContext()), 26).stop(1, StopMode.SOFT);
                    Utils.notifyChanged(getApplicationContext());
                    finish();
                } else {
                    // Starting a recording needs the microphone, so it goes through the permission
                    // path, and this branch does not finish here.
                    runWithMicrophone(new ToggleRecording(state, this, minutes));
                }
                return;
            }
            case "com.ixvenix.psyclock.action.WATCHFACE_RESET_SESSION": {
                Intent intentExtra = getIntent();
                // Unlike start and resume, reset defaults open_phone_session to false.
                boolean openPhone = intentExtra != null ? intentExtra.getBooleanExtra("open_phone_session", false) : false;
                TileActions.stopSession(getApplicationContext(), openPhone);
                finish();
                return;
            }
            default:
                finish();
        }
    }
}
