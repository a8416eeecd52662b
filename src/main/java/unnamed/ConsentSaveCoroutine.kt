/*
 * Runs one of six suspending jobs in a single class, chosen by the constructor that fills variant
 * and the shared generic fields. Variant 0 either selects an entry or opens it. Variant 1 runs a
 * block under a mutex. Variant 2 raises a timer alert. Variant 3 saves consent and checks a
 * password. Variant 4 deletes a watch recording. Variant 5 creates a client. In every variant,
 * invoke goes through create to get a fresh copy, then runs invokeSuspend as a label-driven state
 * machine that keeps locals in the var fields across suspensions.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// One coroutine body per variant; label records the suspension point to resume from.
class ConsentSaveCoroutine : bk4, on1 {
    /**
     * Suspension point reached so far: 0 means not started, and each higher value resumes after
     * the matching suspending call. A value outside a variant's range makes invokeSuspend report a
     * resume-before-invoke error and return null.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed per instance by the constructor, from 0 to 5. create, invoke and invokeSuspend all
     * branch on it, and any value not matched by 0 to 4 falls to the client-creation branch.
     */
    @JvmField val variant: Int
    @JvmField val environment: Any?
    @JvmField val holder: Any?
    @JvmField val dependency: Any?
    @JvmField var input: Any? = null
    @JvmField var output: Any? = null
    @JvmField val handler: Any?
    @JvmField var status: Any? = null
    @JvmField var owner: Any? = null
    @JvmField var subject: Any? = null

    /**
     * Variant 0: the choice between selecting and opening depends on whether the entry store
     * already contains the entry's source id.
     */
    constructor(
        clock: AppDependencies,
        appDependencies: EntryKey,
        settingsState: ju2,
        flagState: ju2,
        messageState: ju2,
        appContext: Context,
        lazyValue: bf4,
        reportSource: ReportSource,
        enabledState: ju2,
        tr: tr0?,
    ) : super(2, tr) {
        variant = 0
        owner = clock
        subject = appDependencies
        input = settingsState
        output = flagState
        status = messageState
        environment = appContext
        dependency = lazyValue
        handler = reportSource
        holder = enabledState
    }

    /**
     * Rebuilds a fresh instance of the same variant from the stored fields, so each start runs
     * from label 0. Variants 1, 3 and 4 also store value in status, owner or subject, which their
     * bodies read as the scope.
     */
    override fun create(value: Any?, completion: tr0): tr0 {
        val variant = this.variant
        val handler = this.handler
        val dependency = this.dependency
        val environment = this.environment
        val holder = this.holder
        when (variant) {
            0 -> return ConsentSaveCoroutine(
                owner as AppDependencies, subject as EntryKey, input as ju2, output as ju2, status as ju2,
                environment as Context, dependency as bf4, handler as ReportSource, holder as ju2, completion,
            )
            2 -> return ConsentSaveCoroutine(
                owner as bt0, environment as Context, subject as z93, dependency as z93, input as ju2, output as ju2,
                status as ju2, holder as ju2, handler as ju2, completion,
            )
            3 -> {
                val copy = ConsentSaveCoroutine(
                    subject as DataLoader, environment as Context, input as ju2, output as ju2, dependency as bf4,
                    holder as PasswordPolicy, status as ju2, handler as y93, completion,
                )
                copy.owner = value
                return copy
            }
            4 -> {
                val copy = ConsentSaveCoroutine(
                    environment as Context, holder as String, dependency as String, input as ju2, output as ju2,
                    handler as ym1, status as ju2, completion,
                )
                copy.subject = value
                return copy
            }
            else -> return ConsentSaveCoroutine(
                owner as ClientRepository, input as ju2, output as ju2, status as ju2, holder as ju2, subject as gd4,
                environment as String, dependency as ju2, handler as ju2, completion,
            )
        }
    }

    /**
     * p1 is the scope and p2 the completion. Every variant does the same thing: it binds a fresh
     * copy to the completion and runs it with a unit outcome.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = yy4.a
        val scope = p1 as bt0
        val completion = p2 as tr0
        when (variant) {
            0 -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
            1 -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
            2 -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
            3 -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
            4 -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
            else -> return (create(scope, completion) as ConsentSaveCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * On each suspending call the next label is stored first, so a resumed call skips finished
     * steps. A returned COROUTINE_SUSPENDED marker is passed straight up to the caller.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val variant = this.variant
        val unit = yy4.a
        val suspended: Any? = ct0.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val dependencies = owner as AppDependencies
                val entry = subject as EntryKey
                val label = this.label
                val available: Any?
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(outcome)
                    available = outcome
                } else {
                    nm3.V(outcome)
                    val store = dependencies.entryStore
                    val sourceId = entry.sourceId
                    // With label 1 set before the call, a suspension resumes in the branch above,
                    // which takes the Boolean answer from outcome.
                    this.label = 1
                    available = store.contains(sourceId, this)
                    if (available === suspended) {
                        return suspended
                    }
                }
                // If the source id is absent, the entry id becomes the selected value, the flag
                // state is set false and the message state true. Otherwise the entry is opened
                // through TimerSettings.
                if (!(available as Boolean)) {
                    val selected = input as ju2
                    val id = entry.id
                    selected.setValue(id)
                    (output as ju2).setValue(false)
                    (status as ju2).setValue(true)
                } else {
                    TimerSettings.openEntry(
                        environment as Context, dependency as bf4, dependencies, handler as ReportSource,
                        holder as ju2, subject as EntryKey,
                    )
                }
                return unit
            }
            // Alerts for a running timer. It plays the sound and vibrates the message, waits 5000
            // ms, and then alerts again only if the active state is true and the timer is still
            // running with time left and the same end time.
            2 -> {
                val scope = owner as bt0
                val silentState = status as bf4
                val soundState = input as bf4
                val deadline = dependency as z93
                val message = output as ju2
                val context = environment as Context
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(outcome)
                } else {
                    nm3.V(outcome)
                    val elapsed = subject as z93
                    // Guard: elapsed 0 or a deadline of 0 or below, for example -1, ends the run
                    // with no alert at all.
                    if (elapsed.g() == 0L || deadline.g() <= 0L) {
                        return unit
                    }
                    if (soundState.getValue() as Boolean) {
                        // The sound runs as a NotifyCoroutine launched in the captured scope, with
                        // argument 1 here and 2 for the repeat alert.
                        mj2.y(scope, qx0.c, null, NotifyCoroutine(context, message, null, 1), 2)
                    }
                    if (!(silentState.getValue() as Boolean)) {
                        // Vibration happens only when the silent state is false. The message text
                        // passed along may be null.
                        AndroidCompat.vibrateMorse(context, message.getValue() as String?)
                    }
                    this.label = 1
                    // Label 1 is stored before the 5000 ms delay, so the resumed call goes
                    // straight to the recheck below.
                    if (sk2.o(5000L, this) === suspended) {
                        return suspended
                    }
                }
                val timerState = holder as bf4
                val timer = timerState.getValue() as TimerState
                // Comparing endTime with the deadline means a timer restarted during the wait with
                // a new end time gets no second alert. A timer whose remaining time has reached 0
                // gets none either.
                if ((handler as ju2).getValue() as Boolean && timer.isRunning && timer.endWallTimeMs == deadline.g()
                    && timer.remainingAt(System.currentTimeMillis()) > 0L
                ) {
                    if (soundState.getValue() as Boolean) {
                        mj2.y(scope, qx0.c, null, NotifyCoroutine(context, message, null, 2), 2)
                    }
                    if (!(silentState.getValue() as Boolean)) {
                        AndroidCompat.vibrateMorse(context, message.getValue() as String?)
                    }
                }
                return unit
            }
            // Saves the consent flag, then validates the password unless that step was skipped.
            // Any failure sets an error text and stops. Success marks setup complete, clears the
            // error and calls h(1) on the page state.
            3 -> {
                val error = output as ju2
                val scope = owner as bt0?
                val label = this.label
                val saved: Any?
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(outcome)
                    // On resume the result is unwrapped from the a field of xs3. A ws3 instance
                    // there is treated as a failed save.
                    saved = (outcome as xs3).a
                } else {
                    nm3.V(outcome)
                    val loader = subject as DataLoader
                    val consent = (input as ju2).getValue() as Boolean
                    // owner keeps the scope across the suspension, matching where create stored
                    // it.
                    owner = scope
                    this.label = 1
                    saved = loader.saveConsent(consent, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                if (saved is ws3) {
                    error.setValue("Datenschutzzustimmung konnte nicht gespeichert werden.")
                } else {
                    if (!((dependency as bf4).getValue() as Boolean)) {
                        val policy = holder as PasswordPolicy
                        val password = status as bf4
                        // validate signals rejection by throwing. The exception is wrapped in ws3
                        // here, so it only leads to the password error text and is not rethrown.
                        val check: Any? = try {
                            policy.validate(password.getValue() as String?)
                            unit
                        } catch (e: Throwable) {
                            ws3(e)
                        }
                        if (check is ws3) {
                            error.setValue(
                                "Passwort muss mind. 12 Zeichen inkl. Groß-/Kleinbuchstaben, Zahl und Sonderzeichen enthalten."
                            )
                            return unit
                        }
                    }
                    // This runs only after a successful save and either a skipped or a passing
                    // password check.
                    SetupPreferences.markComplete(environment as Context, true, true)
                    error.setValue(null)
                    (handler as y93).h(1)
                }
                return unit
            }
            // Deletes one recording on the watch and then always reloads the watch status. The
            // busy state and dialog are cleared either way. The outcome then decides between a
            // toast (plus onEmpty if no recordings remain) and an error text.
            4 -> {
                val context = environment as Context
                val recordingId = dependency as String
                val label = this.label
                if (label != 0 && label != 1 && label != 2) {
                    a00.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val deletion: Any?
                val loaded: Any?
                if (label == 2) {
                    deletion = owner
                    nm3.V(outcome)
                    loaded = outcome
                } else {
                    if (label == 0) {
                        nm3.V(outcome)
                    }
                    // A failed delete request is kept as a failure value instead of being thrown.
                    deletion = try {
                        val response: Any?
                        if (label == 1) {
                            nm3.V(outcome)
                            response = outcome
                        } else {
                            val deviceId = holder as String
                            // deleteRecordings receives ids built by gi0.W from the single
                            // recording id.
                            val ids = gi0.W(recordingId)
                            subject = null
                            owner = null
                            this.label = 1
                            response = WatchBridge.deleteRecordings(context, deviceId, ids, this)
                            if (response === suspended) {
                                return suspended
                            }
                        }
                        response as DeleteResult
                    } catch (e: Throwable) {
                        ws3(e)
                    }
                    subject = null
                    // The deletion outcome, success or ws3 failure, is parked in owner across the
                    // status load and read back at label 2.
                    owner = deletion
                    this.label = 2
                    loaded = WatchStatusRepository.load(context, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val watchStatus = loaded as WatchStatus
                v05.n(input as ju2, false)
                (output as ju2).setValue(null)
                val onEmpty = handler as ym1
                val error = status as ju2
                // Success needs both a non-failure outcome and the recording id in deletedIds. A
                // response that omits the id shows the same error as a thrown failure.
                if (xs3.a(deletion) == null) {
                    if ((deletion as DeleteResult).deletedIds.contains(recordingId)) {
                        Toast.makeText(context, "Watch-Aufnahme gelöscht.", Toast.LENGTH_SHORT).show()
                        // onEmpty is called only when the freshly loaded status lists no
                        // recordings.
                        if (watchStatus.recordings.isEmpty()) {
                            onEmpty.invoke()
                        }
                    } else {
                        error.setValue("Aufnahme konnte nicht gelöscht werden.")
                    }
                } else {
                    error.setValue("Aufnahme konnte nicht gelöscht werden.")
                }
                return unit
            }
            else -> {
                // Creates a client from the three text states. Whatever the outcome, the saving
                // state is then set false.
                val label = this.label
                val created: Any?
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(outcome)
                    created = outcome
                } else {
                    nm3.V(outcome)
                    val clients = owner as ClientRepository
                    val firstValue = (input as ju2).getValue() as String?
                    val secondValue = (output as ju2).getValue() as String?
                    val thirdValue = (status as ju2).getValue() as String?
                    this.label = 1
                    created = (suspend { xs3(clients.createClient(firstValue, secondValue, thirdValue).getOrElse { ws3(it) }) }).startCoroutineUninterceptedOrReturn(this)
                    if (created === suspended) {
                        return suspended
                    }
                }
                val value = (created as xs3).a
                (holder as ju2).setValue(false)
                val ids = subject as gd4
                val key = environment as String?
                val formState = dependency as ju2
                val error = handler as ju2
                if (xs3.a(value) == null) {
                    // Success means xs3.a reports no failure for value. The id arrives as a Number
                    // and is stored as a Long under key, e.g. Int 7 becomes 7L, and the form state
                    // is reset.
                    val clientId = (value as Number).toLong()
                    ids.put(key, clientId)
                    formState.setValue(null)
                } else {
                    error.setValue("Klient konnte nicht angelegt werden.")
                }
                return unit
            }
        }
    }

    /**
     * Variant 2: elapsedState goes to subject and deadlineState to dependency, which is where
     * invokeSuspend reads them.
     */
    constructor(
        scope: bt0,
        context: Context,
        elapsedState: z93,
        deadlineState: z93,
        soundState: ju2,
        messageState: ju2,
        silentState: ju2,
        timerState: ju2,
        activeState: ju2,
        tr: tr0?,
    ) : super(2, tr) {
        variant = 2
        owner = scope
        environment = context
        subject = elapsedState
        dependency = deadlineState
        input = soundState
        output = messageState
        status = silentState
        holder = timerState
        handler = activeState
    }

    /**
     * Variant 5: key is kept in environment and cast back to String? when the new id is put into
     * ids.
     */
    constructor(
        clients: ClientRepository,
        firstState: ju2,
        secondState: ju2,
        thirdState: ju2,
        savingState: ju2,
        ids: gd4,
        key: String,
        formState: ju2,
        errorState: ju2,
        tr: tr0?,
    ) : super(2, tr) {
        variant = 5
        owner = clients
        input = firstState
        output = secondState
        status = thirdState
        holder = savingState
        subject = ids
        environment = key
        dependency = formState
        handler = errorState
    }

    /**
     * Variant 3: when passwordSkipped reads true, password validation is bypassed after the
     * consent save.
     */
    constructor(
        loader: DataLoader,
        context: Context,
        consentState: ju2,
        errorState: ju2,
        passwordSkipped: bf4,
        passwordPolicy: PasswordPolicy,
        passwordState: ju2,
        pageState: y93,
        tr: tr0?,
    ) : super(2, tr) {
        variant = 3
        subject = loader
        environment = context
        input = consentState
        output = errorState
        dependency = passwordSkipped
        holder = passwordPolicy
        status = passwordState
        handler = pageState
    }


    /**
     * Variant 4: deviceId is kept in holder and recordingId in dependency. subject is overwritten
     * with value by create.
     */
    constructor(
        context: Context,
        deviceId: String,
        recordingId: String,
        busyState: ju2,
        dialogState: ju2,
        onEmpty: ym1,
        errorState: ju2,
        tr: tr0?,
    ) : super(2, tr) {
        variant = 4
        environment = context
        holder = deviceId
        dependency = recordingId
        input = busyState
        output = dialogState
        handler = onEmpty
        status = errorState
    }
}
