/*
 * Serves complication data whose tap opens SessionControlActivity, and whose text and content
 * description are plain strings built by buildComplicationData. onBind gives out a single
 * ComplicationBinder, and only for complication update requests. The scope pairs a fresh job with
 * UiSchedulers.MAIN.immediate and is cancelled in onDestroy, so the binder and the handler share
 * one lifecycle with the service.
 */
package com.ixvenix.psyclock.complication;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.wearable.complications.ComplicationText;

import com.ixvenix.psyclock.presentation.SessionControlActivity;

import java.util.Objects;

import unnamed.ComplicationBinder;
import unnamed.ComplicationData;
import unnamed.ComplicationTextHolder;
import unnamed.Contexts;
import unnamed.HandlerFactory;
import unnamed.Jobs;
import unnamed.LazyHandler;
import unnamed.Scope;
import unnamed.Scopes;
import unnamed.UiSchedulers;

/**
 * Complication data source whose tap opens {@link SessionControlActivity}.
 */
public final class MainComplicationService extends Service {

    public final LazyHandler handler = new LazyHandler(new HandlerFactory(this));
    /**
     * Cancelled in onDestroy, so work launched in this scope must not be relied on after the
     * service is destroyed.
     */
    public final Scope scope = Scopes.create(Contexts.plus(Jobs.createJob(), UiSchedulers.MAIN.immediate));

    public ComplicationBinder binder;

    public final Handler getHandler() {
        return (Handler) handler.getValue();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only complication update requests are served by this binder.
        if ("android.support.wearable.complications.ACTION_COMPLICATION_UPDATE_REQUEST".equals(intent.getAction())) {
            // Created on the first matching bind; later binds get the same instance back.
            if (binder == null) {
                binder = new ComplicationBinder(this);
            }

            return binder;
        }

        // Returning null from onBind means no binding is offered for any other action.
        return null;
    }

    public final ComplicationData buildComplicationData(String activityText, String contentDescription) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent slot,
        // replacing its extras. FLAG_IMMUTABLE stops whoever fires it from altering the intent.
        PendingIntent complicationTapIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, SessionControlActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // requireNonNull turns a null from plainText into an immediate NullPointerException
        // instead of a null holder.
        ComplicationTextHolder complicationActivityTextHolder =
                new ComplicationTextHolder(Objects.requireNonNull(ComplicationText.plainText(activityText)));
        ComplicationTextHolder complicationContentDescriptionTextHolder =
                new ComplicationTextHolder(Objects.requireNonNull(ComplicationText.plainText(contentDescription)));
        // Only the first slot (activity text), the fifth (content description) and the sixth (tap
        // intent) are filled; every other slot stays null or 0.
        return new ComplicationData(complicationActivityTextHolder, null, null, null, complicationContentDescriptionTextHolder, complicationTapIntent, null, null, null, 0, 0, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The scope is cancelled after super.onDestroy, which ends any coroutine still running in
        // it.
        Scopes.cancel(scope, null);
    }
}
