/*
 * Headless activity that runs one tile action and then finishes. The action comes from the
 * "action" extra, else the intent action, else an empty string. START_DEFAULT starts a session
 * with the loaded session defaults, and STOP stops the session. ACK logs an event, sends
 * {"cmd":"ack"} to /psyclock/timer/command and shows feedback. Any other action only finishes.
 */
package com.ixvenix.psyclock.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Encodings;
import unnamed.Messages;
import unnamed.SessionDefaults;
import unnamed.TileActions;

public final class TileActionActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The action comes from the "action" extra, else from the intent action.
            Intent intent = this.getIntent();
            // The extra takes precedence. An "action" extra of STOP on an intent whose action is
            // ACK therefore stops the session.
            String action = intent != null ? intent.getStringExtra("action") : null;
            if (action == null) {
                action = "";
                intent = this.getIntent();
                if (intent != null) {
                    action = intent.getAction();
                }

                if (action == null) {
                    // The empty-string fallback matters because a switch on a null String throws
                    // NullPointerException.
                    action = "";
                }
            }

            switch (action) {
                case "com.ixvenix.psyclock.action.START_DEFAULT":
                    TileActions.startSession(this, SessionDefaults.load(this), true);
                    break;
                case "com.ixvenix.psyclock.action.ACK":
                    TileActions.logEvent(this, "ack", null);
                    // The payload is exactly {"cmd":"ack"}, sent as UTF-8 bytes.
                    String payload = (new JSONObject()).put("cmd", "ack").toString();
                    Messages.send(this, "/psyclock/timer/command", payload.getBytes(Encodings.UTF_8), null);
                    TileActions.showAckFeedback(this);
                    break;
                case "com.ixvenix.psyclock.action.STOP":
                    TileActions.stopSession(this, true);
                    break;
                default:
                    // Unknown actions end the same way as handled ones, by finishing without any
                    // other effect.
                    this.finish();
                    return;
            }

            this.finish();
        } catch (JSONException e) {
            // A checked JSONException from put is rethrown unchecked and escapes onCreate.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
