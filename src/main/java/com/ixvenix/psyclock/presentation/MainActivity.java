package com.ixvenix.psyclock.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.ComposeSupport;
import unnamed.Contexts;
import unnamed.Coroutines;
import unnamed.DataRequest;
import unnamed.EdgeToEdgeApi31;
import unnamed.EdgeToEdgeLegacy;
import unnamed.Encodings;
import unnamed.MainContent;
import unnamed.Messages;
import unnamed.Preferences;
import unnamed.RequestPermission;
import unnamed.ResultCallback;
import unnamed.ResultLauncher;
import unnamed.Schedulers;
import unnamed.Scopes;
import unnamed.UiState;
import unnamed.Utils;

public final class MainActivity extends BaseActivity {
    public UiState uiState;
    public final ResultLauncher permissionLauncher = (ResultLauncher) registerLauncher(new RequestPermission(), new ResultCallback(0, this)
    );

    public final void handleLaunchIntent(Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            Uri data = intent.getData();
            // Only ACTION_VIEW intents that carry data go on, so a plain launcher start returns
            // here.
            if (data == null || !Contexts.equalsText(intent.getAction(), Intent.ACTION_VIEW)) {
                return;
            }
            // Deep link of the form psyclock://launch?action=...
            if (!Contexts.equalsText(data.getScheme(), "psyclock") || !Contexts.equalsText(data.getHost(), "launch")) {
                // Any other scheme or host is ignored, as is a missing action parameter just
                // below.
                return;
            }
            String action = data.getQueryParameter("action");
            if (action == null) {
                return;
            }
            switch (action) {
                case "vibration_info": {
                    String info = data.getQueryParameter("info");
                    String payload = new JSONObject().put("cmd", "vibration_info").put("info", info == null ? "" : info).toString();
                    Utils.sendMessage(getApplicationContext(), payload.getBytes(Encodings.UTF_8));
                    break;
                }
                // Unknown actions are silently ignored.
                default:
                    break;
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so it propagates out of onCreate or
            // onNewIntent instead of being swallowed.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is set up before super.onCreate. API 31 and above use one helper and older
        // versions another.
        if (Build.VERSION.SDK_INT >= 31) new EdgeToEdgeApi31(this).enable();
        else new EdgeToEdgeLegacy(3, this).enable();
        super.onCreate(savedInstanceState);
        Preferences.init(getApplicationContext());
        // The launch intent is handled before the content is set, so its message goes out first.
        handleLaunchIntent(getIntent());
        ComposeSupport.setContent(this, new ComposableLambda(1525556906, true, new MainContent(this, 0)));
        // Each request runs fire-and-forget in a new IO scope that is not kept or cancelled with
        // the activity.
        Coroutines.launch(Scopes.create(Schedulers.IO), null, new DataRequest(getApplicationContext().getApplicationContext(), "/psyclock/ui/theme/request", null, 1), 3);
        Coroutines.launch(Scopes.create(Schedulers.IO), null, new DataRequest(getApplicationContext().getApplicationContext(), "/psyclock/ui/session_defaults/request", null, 1), 3);
        Messages.setConnected(getApplicationContext(), true);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent and not the original launch
        // intent.
        setIntent(intent);
        handleLaunchIntent(intent);
        Coroutines.launch(Scopes.create(Schedulers.IO), null, new DataRequest(getApplicationContext().getApplicationContext(), "/psyclock/ui/theme/request", null, 1), 3);
        Coroutines.launch(Scopes.create(Schedulers.IO), null, new DataRequest(getApplicationContext().getApplicationContext(), "/psyclock/ui/session_defaults/request", null, 1), 3);
        Messages.setConnected(getApplicationContext(), true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at runtime and the original checked
        // exception is thrown. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
