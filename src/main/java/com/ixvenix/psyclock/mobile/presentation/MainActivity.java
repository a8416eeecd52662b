/*
 * Activity that starts the app's background services, shows the Compose content, and turns
 * incoming intents into shared navigation state. onCreate runs startup work, some of it guarded by
 * static flags so it happens once per process. It also creates a per-activity AppDependencies that
 * onDestroy tears down, and feeds the launch intent to three handlers before setting content.
 * onNewIntent passes later intents through the same handlers, each of which bumps a counter in a
 * static LazyState read through its FlowWrapper. onStop requests the app lock unless a
 * one-shot skip flag is set.
 */
package com.ixvenix.psyclock.mobile.presentation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvenix.psyclock.R;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.ApiClient;
import unnamed.ApiSettings;
import unnamed.AppCallback;
import unnamed.AppComposeView;
import unnamed.AppDependencies;
import unnamed.AppLock;
import unnamed.BackgroundExecutor;
import unnamed.BaseComponentActivity;
import unnamed.CapabilityApiClient;
import unnamed.CapabilityChangeListener;
import unnamed.CapabilityListenerAdapter;
import unnamed.Checks;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposeViewDefaults;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeFactory;
import unnamed.CoroutineScopeHolder;
import unnamed.FlowWrapper;
import unnamed.IdMatcher;
import unnamed.LazyState;
import unnamed.LifecycleOwnerTree;
import unnamed.ListenerHandle;
import unnamed.ListenerKey;
import unnamed.ListenerRegistration;
import unnamed.MainActivityCompanion;
import unnamed.MainScreenContent;
import unnamed.OpenReportsRequest;
import unnamed.OpenSessionDetailRequest;
import unnamed.OpenSessionRequest;
import unnamed.PreferenceStore;
import unnamed.RegisterCall;
import unnamed.RegisterListenerMethod;
import unnamed.RegistrationBuilder;
import unnamed.ReportingHelper;
import unnamed.SavedStateOwnerTree;
import unnamed.SpeechModelLoadTask;
import unnamed.SpeechModelLoader;
import unnamed.StateFactory;
import unnamed.StatusCollectTask;
import unnamed.StoreLinks;
import unnamed.Task;
import unnamed.ThemeConstants;
import unnamed.TimerSettings;
import unnamed.TimerStore;
import unnamed.UnregisterCall;
import unnamed.UnregisterListenerMethod;
import unnamed.ViewModelStoreOwnerTree;
import unnamed.WatchBridge;
import unnamed.WatchStatusRepository;
import unnamed.WearCapabilityMonitor;

public class MainActivity extends BaseComponentActivity {
    public static final MainActivityCompanion Companion = new MainActivityCompanion();
    /**
     * Each request carries a count starting at 0, and the handlers replace it with count plus one.
     * Every matching intent therefore produces a value unequal to the previous one, even when the
     * same action repeats.
     */
    public static final LazyState openReportsTrigger = StateFactory.create(new OpenReportsRequest(0));
    public static final FlowWrapper openReportsState = new FlowWrapper(MainActivity.openReportsTrigger);
    public static final LazyState openSessionTrigger = StateFactory.create(new OpenSessionRequest(0));
    public static final FlowWrapper openSessionState = new FlowWrapper(MainActivity.openSessionTrigger);
    public static final LazyState sessionDetailTrigger = StateFactory.create(new OpenSessionDetailRequest(0, null));
    public static final FlowWrapper sessionDetailState = new FlowWrapper(MainActivity.sessionDetailTrigger);
    /**
     * Created fresh in each onCreate and released in onDestroy; it is null until onCreate reaches
     * it.
     */
    public AppDependencies wearBridge;

    /**
     * Returns true only for the open-reports action, and onCreate passes that result into the
     * screen content. A null intent gives the matcher a null action. Example: a stored count of 2
     * becomes 3.
     */
    public static boolean handleOpenReportsIntent(Intent intent) {
        if (IdMatcher.matches(intent != null ? intent.getAction() : null, "com.ixvenix.psyclock.action.OPEN_REPORTS")) {
            LazyState trigger = MainActivity.openReportsTrigger;
            OpenReportsRequest request = new OpenReportsRequest(((OpenReportsRequest) trigger.getValue()).count + 1);
            trigger.updateState(null, request);
            return true;
        }
        return false;
    }

    public static void handleOpenSessionDetailIntent(Intent intent) {
        if (IdMatcher.matches(intent != null ? intent.getAction() : null, "com.ixvenix.psyclock.action.OPEN_SESSION_DETAIL")) {
            LazyState trigger = MainActivity.sessionDetailTrigger;
            // getStringExtra yields null when the session id extra is absent, so the request may
            // carry a null id alongside its new count.
            OpenSessionDetailRequest request = new OpenSessionDetailRequest(((OpenSessionDetailRequest) trigger.getValue()).count + 1,
                    intent.getStringExtra("com.ixvenix.psyclock.extra.SESSION_ID"));
            trigger.updateState(null, request);
        }
    }

    public static void handleOpenSessionIntent(Intent intent) {
        // Same count bump as the reports handler, but no result is returned to the caller.
        if (IdMatcher.matches(intent != null ? intent.getAction() : null, "com.ixvenix.psyclock.action.OPEN_SESSION")) {
            LazyState trigger = MainActivity.openSessionTrigger;
            OpenSessionRequest request = new OpenSessionRequest(((OpenSessionRequest) trigger.getValue()).count + 1);
            trigger.updateState(null, request);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Startup order: settings, reporting, a background task, the timer store and the speech
        // model load, then the once-only wear and watch monitors and the store links, all using
        // the application context.
        PreferenceStore settingsPreferences = TimerSettings.preferences;
        Context settingsContext = getApplicationContext();
        TimerSettings.ensureLoaded(settingsContext);
        ReportingHelper reportingHelper = ReportingHelper.TYPE_DEFAULT;
        Context reportingContext = getApplicationContext();
        reportingHelper.initialize(reportingContext);
        ExecutorService executor = BackgroundExecutor.executor;
        Context executorContext = getApplicationContext();
        reportingHelper.initialize(executorContext);
        BackgroundExecutor.executor.execute(new Task(4));
        int themeValue = ThemeConstants.value;
        PreferenceStore timerPreferences = TimerStore.prefs;
        Context timerContext = getApplicationContext();
        TimerStore.start(timerContext);
        CoroutineScopeHolder speechScope = SpeechModelLoader.scope;
        Context speechContext = getApplicationContext();
        CoroutineBuilders.launch(SpeechModelLoader.scope, null, null, new SpeechModelLoadTask(0, null, speechContext), 3);
        CoroutineScopeHolder wearScope = WearCapabilityMonitor.scope;
        Context wearContext = getApplicationContext();
        AppCallback capabilityCallback = new AppCallback(22);
        // The static flag is set before registering, so a recreated activity skips this block and
        // the capability listener is registered only once per process.
        if (!WearCapabilityMonitor.started) {
            WearCapabilityMonitor.started = true;
            Context wearAppContext = wearContext.getApplicationContext();
            ApiClient capabilityClient = new CapabilityApiClient(wearAppContext, ApiSettings.DEFAULT, 4);
            CapabilityChangeListener changeListener = new CapabilityChangeListener(wearAppContext, capabilityCallback);
            IntentFilter[] filters = new IntentFilter[1];
            // Matches capability-change broadcasts with the wear scheme, any authority and the
            // literal path /psyclock_wear_app. The 0 in addDataPath is
            // PatternMatcher.PATTERN_LITERAL.
            IntentFilter filter = new IntentFilter("com.google.android.gms.wearable.CAPABILITY_CHANGED");
            filters[0] = filter;
            filter.addDataScheme("wear");
            filter.addDataAuthority("*", null);
            String capabilityPath = "/".concat("psyclock_wear_app");
            filter.addDataPath(capabilityPath, 0);
            Looper looper = capabilityClient.getLooper();
            String listenerTag = "CapabilityListener:".concat(capabilityPath);
            Checks.checkNotNull(looper, "Looper must not be null");
            ListenerHandle listenerHandle = new ListenerHandle(looper, changeListener, listenerTag);
            CapabilityListenerAdapter listenerAdapter = new CapabilityListenerAdapter(changeListener, capabilityPath);
            RegistrationBuilder builder = new RegistrationBuilder();
            builder.autoResolveMissingFeatures = true;
            builder.holder = listenerHandle;
            builder.registerFunction = new RegisterCall(listenerAdapter, listenerHandle, filters, 28);
            builder.unregisterFunction = new UnregisterCall(listenerAdapter, 1);
            builder.methodKey = 24013;
            // Both checks are preconditions of registration, and they hold here because the
            // unregister function and the holder were set just above.
            Checks.checkState("Must set unregister function", builder.unregisterFunction != null);
            Checks.checkState("Must set holder", builder.holder != null);
            ListenerKey listenerKey = builder.holder.key;
            Checks.checkNotNull(listenerKey, "Key must not be null");
            // Registration pairs the register call with an unregister call keyed by the holder's
            // listener key, so that same key later removes the listener.
            capabilityClient.doRegisterEventListener(new ListenerRegistration(new RegisterListenerMethod(builder, builder.holder, builder.autoResolveMissingFeatures, builder.methodKey), new UnregisterListenerMethod(builder, listenerKey)));
            // Started after the listener is registered, using the same callback object.
            CoroutineBuilders.launch(WearCapabilityMonitor.scope, null, null, new CoroutineLauncher(wearAppContext, capabilityCallback, null, 12), 3);
        }
        WatchStatusRepository watchStatusRepository = WatchStatusRepository.INSTANCE;
        Context watchContext = getApplicationContext();
        AppCallback watchCallback = new AppCallback(23);
        // Same once-per-process guard as the wear monitor. Later calls skip relaunching the status
        // collector, and the stored app context stays the first one set.
        if (!WatchStatusRepository.started) {
            WatchStatusRepository.started = true;
            WatchStatusRepository.appContext = watchContext.getApplicationContext();
            // From here the phone takes the watch's streams and its messages about kept recordings.
            WatchBridge.INSTANCE.init(watchContext);
            CoroutineBuilders.launch(WatchStatusRepository.scope, null, null, new StatusCollectTask(watchCallback, null), 3);
        }
        CoroutineScopeHolder storeScope = StoreLinks.scope;
        Context storeContext = getApplicationContext();
        // Unlike the two blocks above, no flag is checked here, so launchOnce is called on every
        // onCreate.
        StoreLinks.launchOnce(storeContext, new AppCallback(24));
        // FLAG_SECURE: keeps the screen content out of screenshots and the recents preview.
        getWindow().addFlags(8192);
        // requireNonNull throws at once rather than storing a null context in the bridge.
        wearBridge = new AppDependencies(Objects.requireNonNull(getApplicationContext()));
        // Only the reports result reaches the content; the session handlers act solely through
        // their shared state.
        boolean openReports = handleOpenReportsIntent(getIntent());
        handleOpenSessionIntent(getIntent());
        handleOpenSessionDetailIntent(getIntent());
        MainScreenContent content = new MainScreenContent(openReports, this, 0);
        ComposableLambdaHolder composable = new ComposableLambdaHolder(content, true, -1175503792);
        ViewGroup.LayoutParams layoutParams = ComposeViewDefaults.DEFAULT_LAYOUT_PARAMS;
        // Looks for an AppComposeView already present as the first child of the content frame, so
        // that repeat calls reuse it instead of adding a second view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        AppComposeView existingView;
        if (childAt instanceof AppComposeView) {
            existingView = (AppComposeView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            // Returning here skips the owner tagging and setContentView, which the existing view
            // already went through.
            return;
        }
        AppComposeView composeView = new AppComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View decorView = getWindow().getDecorView();
        // Each owner tag is set only when none is found on the decor view, so an owner set
        // elsewhere is kept. Compose looks these owners up from the view tree.
        if (LifecycleOwnerTree.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewModelStoreOwnerTree.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (SavedStateOwnerTree.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, ComposeViewDefaults.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public final void onDestroy() {
        // Each cleanup step is wrapped on its own, so a failure removing the listener still lets
        // the connection shut down and the scope be cancelled. The field itself is not cleared.
        AppDependencies wearBridge = this.wearBridge;
        if (wearBridge != null) {
            try {
                wearBridge.observerHub.removeObserver(wearBridge.workObserver);
            } catch (Throwable ignored) {}
            try {
                wearBridge.reportRepository.disconnect(true);
            } catch (Throwable ignored) {}
            CoroutineScopeFactory.cancel(wearBridge.appScope, null);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        handleOpenReportsIntent(intent);
        handleOpenSessionIntent(intent);
        handleOpenSessionDetailIntent(intent);
    }

    @Override
    public final void onStop() {
        synchronized (AppLock.LOCK) {
            if (AppLock.skipNextLock) {
                AppLock.skipNextLock = false;
            } else {
                LazyState lockRequested = AppLock.lockRequested;
                Boolean locked = Boolean.TRUE;
                lockRequested.updateState(null, locked);
            }
        }
        super.onStop();
    }
}
