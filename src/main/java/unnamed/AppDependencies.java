/*
 * Builds the application's shared objects from the application context. It creates database-backed
 * repositories, a coroutine scope, and a set of state flows, each with a read-only FlowWrapper.
 * The constructor also watches WorkManager specs tagged "report_generation" through a tracked
 * query fed into an ObservableSourceHub, and restores the saved selected client id from the
 * "selected_client_store" preferences. It then launches four startup tasks, attaches workObserver
 * and starts reportRepository. After construction, callers change state through
 * setSelectedClientId, generateReport and updateSearchQuery.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.WorkDatabase_Impl;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

public final class AppDependencies {
   public static final DependenciesCompanion Companion = new DependenciesCompanion();
   public final Context context;
   public final CoroutineScopeHolder appScope;
   public final SettingsStore preferencesStore;
   /**
    * Despite its name, this wraps the database's clientDao in a SessionRepository and is passed to
    * reportRepository.
    */
   public final SessionRepository schemaRegistry;
   public final TypedHolder reportDao;
   public final TypedHolder clientDao;
   public final SessionNoteRepository workDao;
   /** The entries kept: a client's entry is stored when its session note exists. */
   public final EntryStore entryStore;
   public final ConsentRepository syncDao;
   public final DesktopSyncManager reportRepository;
   public final LazyState selectedClientFlow;
   public final FlowWrapper selectedClientState;
   public final LazyState loadingFlow;
   public final FlowWrapper loadingState;
   public final LazyState reportCountFlow;
   public final FlowWrapper reportCountState;
   public final LazyState pendingCountFlow;
   public final FlowWrapper pendingCountState;
   public final LazyState errorFlow;
   public final FlowWrapper errorState;
   public final LazyState filterFlow;
   public final LazyState busyFlow;
   public final FlowWrapper busyState;
   public final LazyState readyFlow;
   public final LazyState selectionFlow;
   public final FlowWrapper selectionState;
   public final LazyState searchFlow;
   public final ObservableSourceHub observerHub;
   public final ReleaseHandle workObserver;
   // Background tasks being run (AppTaskCoroutine's tracked tasks): how many, how many session
   // analyses, their progress and the tasks per session id; and the session picked in the app.
   public final LazyState activeTaskCount = FlowFactory.create(0);
   public final LazyState analysisCount = FlowFactory.create(0);
   public final LazyState analysisProgress = FlowFactory.create(new ProgressState());
   public final LazyState sessionTaskCounts = FlowFactory.create(java.util.Collections.emptyMap());
   public final LazyState selectedSessionFlow = FlowFactory.create(null);

   public AppDependencies(Context context) {
      // Only the application context is kept, so this object never holds on to the caller's own
      // context.
      Context applicationContext = context.getApplicationContext();
      applicationContext.getClass();
      this.context = applicationContext;
      MobileDb db = MobileDb.Companion.getInstance(this.context);
      ParentTask parentTask = ov3.b();
      TaskDispatcher dispatcher = DispatcherRegistry.standard;
      // The scope combines the parent task from ov3.b() with the context of AppScopes.instance,
      // and every task launched here runs in it.
      this.appScope = EmptyContent.scopeOf(AbstractFragment.combine(parentTask, AppScopes.instance.context));
      this.preferencesStore = new SettingsStore(this.context);
      this.schemaRegistry = new ClientRepository(db.clientDao(), this.context, new SessionNoteRepository(db.sessionNoteDao()));
      this.reportDao = new TypedHolder(db.reportRunDao());
      this.clientDao = new TypedHolder(db.clientAttachmentDao());
      this.workDao = new SessionNoteRepository(db.sessionNoteDao());
      this.entryStore = new EntryStore(this.workDao);
      this.syncDao = new ConsentRepository(db.aiConsentDao());
      // reportRepository gets the repositories built just above, so those must exist before this
      // line.
      this.reportRepository = new DesktopSyncManager(this.context, this.schemaRegistry, this.reportDao, this.clientDao, this.workDao);
      // Initial values: no selected client, false for the boolean flows, 0 for the counts, an
      // empty map for the filter, and a default SessionSnapshot for search.
      this.selectedClientFlow = FlowFactory.create(null);
      this.selectedClientState = new FlowWrapper(this.selectedClientFlow);
      Boolean disabled = Boolean.FALSE;
      this.loadingFlow = FlowFactory.create(disabled);
      this.loadingState = new FlowWrapper(this.loadingFlow);
      Integer zero = 0;
      this.reportCountFlow = FlowFactory.create(zero);
      this.reportCountState = new FlowWrapper(this.reportCountFlow);
      this.pendingCountFlow = FlowFactory.create(zero);
      this.pendingCountState = new FlowWrapper(this.pendingCountFlow);
      this.errorFlow = FlowFactory.create(disabled);
      this.errorState = new FlowWrapper(this.errorFlow);
      this.filterFlow = FlowFactory.create(EmptyMapHolder.EMPTY);
      this.busyFlow = FlowFactory.create(disabled);
      this.busyState = new FlowWrapper(this.busyFlow);
      this.readyFlow = FlowFactory.create(disabled);
      this.selectionFlow = FlowFactory.create(zero);
      this.selectionState = new FlowWrapper(this.selectionFlow);
      this.searchFlow = FlowFactory.create(new SessionSnapshot());
      WorkManagerHolder workManager = WorkManagerHolder.getInstance(this.context);
      SpecQueries specQueries = workManager.database.C();
      specQueries.getClass();
      // Selects workspec rows whose id carries the tag bound to the single placeholder.
      BoundQuery statement = BoundQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");
      statement.bindString(1, "report_generation");
      i22 tracker = new i22((WorkDatabase_Impl) specQueries.database);
      // These tables are validated and then given to the QueryObservable, which ties the tracked
      // query to them.
      String[] tableNames = new String[]{"WorkTag", "WorkProgress", "workspec", "worktag"};
      SpecQueryCallable callable = new SpecQueryCallable(specQueries, statement, 0);
      tracker.b.validateTables(tableNames);
      TrackedQueryFactory queryFactory = tracker.g;
      queryFactory.getClass();
      QueryObservable workInfos = new QueryObservable((QueryDatabase) queryFactory.database, queryFactory, tableNames, callable);
      MixedHelper mapper = WorkInfoMappers.listMapper;
      BackgroundRunner executor = workManager.taskExecutor;
      Object lock = new Object();
      ObservableSourceHub hub = new ObservableSourceHub();
      // The transcriber carries the task executor, a fresh lock, the list mapper and the hub as
      // its target, and it is registered as the observer of the work query.
      SpeechTranscriber transcriber = new SpeechTranscriber();
      transcriber.executor = executor;
      transcriber.lock = lock;
      transcriber.mapper = mapper;
      transcriber.target = hub;
      transcriber.pending = null;
      // The hub is new here, so per addSource the query link is attached only once the hub becomes
      // active.
      hub.addSource(workInfos, transcriber);
      this.observerHub = hub;
      this.workObserver = new ReleaseHandle(this, 0);
      Context appContext = this.context.getApplicationContext();
      appContext.getClass();
      Context preferencesContext = appContext.getApplicationContext();
      PreferenceStore preferences = SecurePreferencesOpener.openPreferences(preferencesContext, preferencesContext, "selected_client_store");
      Long selectedClientId;
      // A missing key or a stored value of 0 or below restores as null. For example, a stored -1
      // gives null, while a stored 42 selects client 42.
      if (preferences.contains("selected_client_id")) {
         long storedId = preferences.getLong("selected_client_id", -1L);
         if (storedId > 0L) {
            selectedClientId = storedId;
         } else {
            selectedClientId = null;
         }
      } else {
         selectedClientId = null;
      }

      // Set before the startup tasks launch, so they see the restored id.
      this.selectedClientFlow.set(selectedClientId);
      // Four StartupTask variants, indexed 0 to 3; only the first is given
      // DefaultDispatchers.background.
      CoroutineLauncher.launch(this.appScope, DefaultDispatchers.background, null, new StartupTask(this, null, 0), 2);
      CoroutineLauncher.launch(this.appScope, null, null, new StartupTask(this, null, 1), 3);
      CoroutineLauncher.launch(this.appScope, null, null, new StartupTask(this, null, 2), 3);
      CoroutineLauncher.launch(this.appScope, null, null, new StartupTask(this, null, 3), 3);
      // Attached after the flows are seeded and the startup tasks launched, and before
      // reportRepository starts.
      this.observerHub.attach(this.workObserver);
      this.reportRepository.ensurePolling();
   }

   public final SessionService getSessionService() {
      return new SessionService(this.context);
   }

   public final SessionNoteRepository getRepository() {
      return this.workDao;
   }

   public final void selectSession(long sessionId) {
      this.selectedSessionFlow.setValue(sessionId);
   }

   /** The stage a session's save has reached, shown with the session analyses' progress. */
   public final void setStage(String stage) {
      ProgressState progress = (ProgressState) this.analysisProgress.getValue();
      this.analysisProgress.setValue(ProgressState.copyWith(progress, progress.getRunningCount(), System.currentTimeMillis(), stage, 10));
   }

   /** setStage under the transcript save's name. */
   public final void status(String stage) {
      setStage(stage);
   }

   /** The session notes under the transcript save's name: deliver adds the client's note. */
   public final SessionNoteRepository getClipboard() {
      return this.workDao;
   }

   public final FlowWrapper getLoadingState() {
      return this.loadingState;
   }

   public final FlowWrapper getPendingCountState() {
      return this.pendingCountState;
   }

   /**
    * A null request fails on getClass; otherwise the report work runs in appScope, and the handle
    * returned by launch is passed back to the caller.
    */
   public final ke4 generateReport(TaskType request, Long clientId, on1 callback) {
      request.getClass();
      AppTaskCoroutine task = new AppTaskCoroutine(this, request, clientId, callback, null, 1);
      return CoroutineLauncher.launch(this.appScope, null, null, task, 3);
   }

   /**
    * Publishes the new id at once, then persists it and raises the loading flag.
    */
   public final void setSelectedClientId(long clientId) {
      Long boxedId = clientId;
      LazyState selectedFlow = this.selectedClientFlow;
      selectedFlow.getClass();
      selectedFlow.update(null, boxedId);
      Context appContext = this.context;
      appContext.getClass();
      Context applicationContext = appContext.getApplicationContext();
      applicationContext.getClass();
      Context preferencesContext = applicationContext.getApplicationContext();
      EngineInitializer initializer = new EngineInitializer(preferencesContext);
      initializer.configure();
      // Writes to the same "selected_client_store" file the constructor reads from.
      SharedPreferences.Editor editor = PreferenceStore.open(preferencesContext, "selected_client_store", initializer.build()).edit();
      // Mirrors the restore rule: an id of 0 or below removes the key, so the next start restores
      // null. For example, 0 clears the key, while 7 stores 7.
      if (clientId <= 0L) {
         editor.remove("selected_client_id");
      } else {
         editor.putLong("selected_client_id", clientId);
      }

      // apply queues the write in the background instead of committing synchronously.
      editor.apply();
      Boolean loading = Boolean.TRUE;
      LazyState loadingFlow = this.loadingFlow;
      loadingFlow.getClass();
      loadingFlow.update(null, loading);
   }

   public final void updateSearchQuery(String query) {
      query.getClass();
      // The query is trimmed and a blank result is ignored, so "  cat " becomes "cat" while "   "
      // leaves the flow unchanged.
      String trimmed = StringUtils.trim(query).toString();
      if (!StringUtils.isBlank(trimmed)) {
         LazyState flow;
         Object currentValue;
         SessionSnapshot next;
         // Compare-and-set retry loop: if another writer changed the snapshot between the read and
         // the swap, the copy is rebuilt from the newer value.
         do {
            flow = this.searchFlow;
            currentValue = flow.getValue();
            SessionSnapshot current = (SessionSnapshot) currentValue;
            next = current;
            // Only a snapshot with counter above 0 is replaced, by a copy with counter 0, the
            // current time and the trimmed query; otherwise the same value is written back.
            if (current.counter > 0) {
               next = SessionSnapshot.copy(current, 0, System.currentTimeMillis(), trimmed, 3);
            }
         } while (!flow.compareAndSet(currentValue, next));

      }
   }
}
