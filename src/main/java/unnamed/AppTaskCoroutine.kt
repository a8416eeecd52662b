/*
 * Runs one of twelve resumable coroutine bodies, picked by caseIndex, each built as a state
 * machine driven by label. On the first entry (label 0) a body reads its captured arguments from
 * five untyped slots and sets label before each suspending call. If that call returns the
 * COROUTINE_SUSPENDED marker, the body returns the marker too, and the next entry takes the label
 * 1 or 2 path to finish. create copies the slots into a fresh instance bound to a new completion,
 * and invoke chains create with invokeSuspend. The bodies work on shared counters, progress and
 * selection state, Android intents and toasts, session storage and a watch message path.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ixvenix.psyclock.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Several suspend lambda bodies merged into one class; [caseIndex] selects which one runs.
 */
class AppTaskCoroutine : bk4, on1 {
    /**
     * Resume point of the state machine: 0 on the first entry, 1 after the first suspension, 2
     * after a second one (only cases 7 and the last branch use 2). Any other value reaches a00.k
     * with the resume-before-invoke message and the body returns null.
     */
    var label = 0
    /**
     * Fixed at construction: values 0 through 10 select their own branch and any other value runs
     * the last branch. create rebuilds that case as 11.
     */
    val caseIndex: Int
    /**
     * The meaning of third, fourth and fifth depends on caseIndex, so each branch casts them to
     * the type it needs at the point of use.
     */
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    var first: Any? = null
    /**
     * Case 4 reuses this slot to keep the observer's unregister handle while suspended.
     */
    var second: Any? = null

    /**
     * Used only for case 10. The target goes into second and the callback into third, so create
     * must read them back in that crossed order.
     */
    constructor(target: se3, block: pn1, callback: an1, state: gh3, completion: tr0?) : super(2, completion) {
        caseIndex = 10
        second = target
        fourth = block
        third = callback
        fifth = state
    }

    /**
     * Used only for case 4. first stays null until create stores the scope into it.
     */
    constructor(recomposer: in3, block: hn3, frameClock: rg, completion: tr0?) : super(2, completion) {
        caseIndex = 4
        third = recomposer
        fourth = block
        fifth = frameClock
    }

    /**
     * Four-argument form used by cases 0, 1 and 7: arguments shift into second to fifth and first
     * starts null.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, completion: tr0?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        second = arg1
        third = arg2
        fourth = arg3
        fifth = arg4
    }

    /**
     * Five-argument form that fills every slot, for cases whose first slot holds a captured
     * argument rather than the scope.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        completion: tr0?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        first = arg1
        second = arg2
        third = arg3
        fourth = arg4
        fifth = arg5
    }

    /**
     * Always returns a new instance, so the receiver's label and slots stay untouched and each run
     * starts at label 0. Cases 0, 1, 4 and 10 store value into first as their scope. Case 7 passes
     * only second to fifth, so its name slot starts null. The remaining cases ignore value.
     */
    override fun create(value: Any?, completion: tr0): tr0 {
        when (caseIndex) {
            0 -> {
                val task = AppTaskCoroutine(second, third, fourth, fifth, completion, 0)
                task.first = value
                return task
            }
            1 -> {
                val task = AppTaskCoroutine(second, third, fourth, fifth, completion, 1)
                task.first = value
                return task
            }
            2 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 2)
            3 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 3)
            4 -> {
                val task = AppTaskCoroutine(third as in3, fourth as hn3, fifth as rg, completion)
                task.first = value
                return task
            }
            5 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 5)
            6 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 6)
            7 -> return AppTaskCoroutine(second, third, fourth, fifth, completion, 7)
            8 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 8)
            9 -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 9)
            10 -> {
                val task = AppTaskCoroutine(second as se3, fourth as pn1, third as an1, fifth as gh3, completion)
                task.first = value
                return task
            }
            else -> return AppTaskCoroutine(first, second, third, fourth, fifth, completion, 11)
        }
    }

    /**
     * p1 is the scope and may be null. invoke returns either COROUTINE_SUSPENDED or the body's
     * final value, except for case 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Launched by kotlinx (AppDependencies.generateReport), the scope and continuation are its own.
        val scope = if (p1 is kotlinx.coroutines.CoroutineScope) bt0.of(p1) else p1 as bt0?
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as? tr0 ?: tr0.of(p2 as kotlin.coroutines.Continuation<Any?>)
        if (caseIndex == 0) {
            (create(scope, completion) as AppTaskCoroutine).invokeSuspend(yy4.a)
            // Case 0 throws away whatever invokeSuspend returned and always reports suspension, so
            // its caller only learns the outcome through the completion.
            return ct0.COROUTINE_SUSPENDED
        }
        return (create(scope, completion) as AppTaskCoroutine).invokeSuspend(yy4.a)
    }

    /**
     * Every branch passes result through nm3.V before using it. This happens on both the first
     * entry and on resumption.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // holder and node come from fourth and second; third is an optional callback that
                // receives the new session.
                val holder = fourth as ee
                val node = second as xe
                val suspended = ct0.COROUTINE_SUSPENDED
                // On the label 1 path, gl0(0) is thrown and caught right after nm3.V, so this
                // branch never returns normally once it has suspended. It always ends by
                // rethrowing.
                val error: Throwable = if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        nm3.V(result)
                        throw gl0(0)
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    nm3.V(result)
                    val scope = first as bt0
                    val view = node.a
                    // The session is built from node.a, the result of be applied to fifth, and a
                    // holder wrapped around the same view.
                    val viewHolder = fz1(view)
                    val session = yb2(node.a, be(fifth as qb2), viewHolder)
                    // p0 is launched in the scope only while fh4.a is true.
                    if (fh4.a) {
                        mj2.y(scope, null, null, p0(holder, viewHolder, null, 2), 3)
                    }
                    val onSession = third as an1?
                    onSession?.invoke(session)
                    // The session is published before node.a is called, so it is visible for the
                    // whole time the call is suspended.
                    holder.c = session
                    try {
                        // label is set before the call, so a resumption lands in the label 1 path.
                        // If node.a throws at once, the throwable is kept and cleanup below still
                        // runs.
                        label = 1
                        node.a(session, this)
                        return suspended
                    } catch (t: Throwable) {
                        t
                    }
                }
                // Reached on every non-suspending exit, so holder.c never keeps a session after
                // this body has ended.
                holder.c = null
                throw error
            }

            1 -> {
                // This branch counts a task in shared counters, runs the block in fifth, then
                // takes the counts back out.
                val analysis = TaskType.SESSION_ANALYSIS
                val sessionId = fourth as Long?
                val type = third as TaskType
                val dependencies = second as AppDependencies
                val sessionTaskCounts = dependencies.sessionTaskCounts
                val analysisProgress = dependencies.analysisProgress
                val analysisCount = dependencies.analysisCount
                val activeTaskCount = dependencies.activeTaskCount
                val scope = first as bt0?
                val suspended = ct0.COROUTINE_SUSPENDED
                val error: Throwable? = if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        nm3.V(result)
                        null
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    nm3.V(result)
                    // Register the task before it runs
                    do {
                        // Each counter is updated with a compare-and-set retry: i(expected, next)
                        // succeeds only if the value is still expected. For example, reading 3
                        // writes 4 only if the value is still 3; otherwise the loop re-reads, so
                        // concurrent updates are not lost.
                        val currentCount = activeTaskCount.value
                        val nextCount = (currentCount as Number).toInt() + 1
                    } while (!activeTaskCount.i(currentCount, nextCount))
                    // Only SESSION_ANALYSIS tasks touch the analysis count, the progress state and
                    // the per-session counts, and cleanup mirrors this same test.
                    if (type == analysis) {
                        do {
                            val currentAnalyses = analysisCount.value
                            val nextAnalyses = (currentAnalyses as Number).toInt() + 1
                        } while (!analysisCount.i(currentAnalyses, nextAnalyses))
                        val now = System.currentTimeMillis()
                        do {
                            val currentProgress = analysisProgress.value
                            val progress = currentProgress as ProgressState
                            val running = progress.runningCount
                            // The start time is reset only when nothing is running. With
                            // runningCount 0, startedAt becomes now. With runningCount 2, the
                            // earlier startedAt is kept and running becomes 3.
                            val startedAt = if (running <= 0) now else progress.startedAt
                            // The stage text goes back to the default string each time a task
                            // joins, and the string is read again on every retry.
                            val stage = dependencies.context.getString(
                                R.string.session_notification_progress_stage_default
                            )
                        } while (!analysisProgress.i(currentProgress, ProgressState(stage, startedAt, now, running + 1)))
                        if (sessionId != null) {
                            do {
                                val currentCounts = sessionTaskCounts.value
                                @Suppress("UNCHECKED_CAST")
                                val counts = LinkedHashMap(currentCounts as Map<Long, Int>)
                                val count = (counts[sessionId] ?: 0) + 1
                                counts[sessionId] = count
                            } while (!sessionTaskCounts.i(currentCounts, counts))
                        }
                    }
                    try {
                        val block = fifth as on1
                        // first is cleared before the block runs and is not read again on the
                        // resumed path.
                        first = null
                        label = 1
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                        // The block finished without suspending, so there is no error and the
                        // branch goes straight to cleanup.
                        null
                    } catch (t: Throwable) {
                        t
                    }
                }
                // Unregister the task whether it finished or failed
                do {
                    val currentCount = activeTaskCount.value
                    // Decrements are clamped at 0, so an extra unregister cannot push a counter
                    // negative.
                    var nextCount = (currentCount as Number).toInt() - 1
                    if (nextCount < 0) {
                        nextCount = 0
                    }
                } while (!activeTaskCount.i(currentCount, nextCount))
                if (type == analysis) {
                    do {
                        val currentAnalyses = analysisCount.value
                        var nextAnalyses = (currentAnalyses as Number).toInt() - 1
                        if (nextAnalyses < 0) {
                            nextAnalyses = 0
                        }
                    } while (!analysisCount.i(currentAnalyses, nextAnalyses))
                    do {
                        val currentProgress = analysisProgress.value
                        val progress = currentProgress as ProgressState
                        // Worked cases: running 1 becomes 0 and the progress goes back to a
                        // default ProgressState. Running 3 becomes 2 and copyWith keeps the
                        // earlier fields while updating the count and time.
                        var running = progress.runningCount - 1
                        if (running < 0) {
                            running = 0
                        }
                    } while (!analysisProgress.i(
                            currentProgress,
                            if (running == 0) ProgressState()
                            else ProgressState.copyWith(progress, running, System.currentTimeMillis(), null, 10)
                        )
                    )
                    if (sessionId != null) {
                        do {
                            val currentCounts = sessionTaskCounts.value
                            @Suppress("UNCHECKED_CAST")
                            val counts = LinkedHashMap(currentCounts as Map<Long, Int>)
                            // An entry is removed once it reaches 0 or below. A session at 1
                            // disappears from the map instead of being kept as 0.
                            val count = (counts[sessionId] ?: 0) - 1
                            if (count > 0) {
                                counts[sessionId] = count
                            } else {
                                counts.remove(sessionId)
                            }
                        } while (!sessionTaskCounts.i(currentCounts, counts))
                    }
                }
                // The block's error is rethrown only after every counter is restored, so a failed
                // task still leaves the counts balanced.
                if (error != null) {
                    throw error
                }
                return yy4.a
            }

            2 -> {
                val textState = first as xb2
                val suspended = ct0.COROUTINE_SUSPENDED
                val error: Throwable? = if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        nm3.V(result)
                        null
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    nm3.V(result)
                    try {
                        val valueState = second as ju2
                        // The flow built from valueState through lh0 and ov3.s is collected into a
                        // za0 collector. The collector holds textState and the other three
                        // captured values.
                        val flow = ov3.s(lh0(valueState, 4))
                        val collector = za0(textState, third as kq4, fourth as yp4, fifth as vw1, 1)
                        label = 1
                        if (flow.a(collector, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (t: Throwable) {
                        t
                    }
                }
                // Runs after the collection ends, normally or by throwing, and before any error is
                // rethrown.
                lj2.J(textState)
                if (error != null) {
                    throw error
                }
                return yy4.a
            }

            3 -> {
                val unit = yy4.a
                val suspended = ct0.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                } else {
                    nm3.V(result)
                    val requester = first as hz
                    val fieldValue = second as fq4
                    // The layout state and text layout are read from their holders once, at the
                    // start.
                    val layoutState = (third as xb2).a
                    val textLayout = (fourth as vq4).a
                    val offsetMapping = fifth as c03
                    label = 1
                    // The field's b value goes through er4.e and then through the offset mapping
                    // to get an offset in the laid-out text.
                    val offset = offsetMapping.s(er4.e(fieldValue.b))
                    // Picks the rectangle to pass on. An offset inside the text uses its own box.
                    // An offset at or past the end uses the box before it, so with length 5 and
                    // offset 5 the box at 4 is used. An empty text with offset 0 gets a fallback
                    // rectangle.
                    val area: on3 = if (offset < textLayout.a.a.b.length) {
                        textLayout.b(offset)
                    } else if (offset != 0) {
                        textLayout.b(offset - 1)
                    } else {
                        val size = so4.b(layoutState.b, layoutState.g, layoutState.h)
                        // The fallback is 1 wide at the origin. Its height is the low 32 bits of
                        // the packed value from so4.b.
                        on3(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    if (requester.a(area, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            4 -> {
                val suspended = ct0.COROUTINE_SUSPENDED
                val job: d32
                val unregister: em
                val error: Throwable? = if (label == 0) {
                    nm3.V(result)
                    // The job is taken from the scope's context and claims the recomposer below.
                    job = hk3.C((first as bt0).i())
                    val recomposer = third as in3
                    // All checks and the claim happen under recomposer.c. A stored close cause is
                    // rethrown. A state ordered at or before ShuttingDown is refused. An existing
                    // job means the recomposer is already claimed.
                    synchronized(recomposer.c) {
                        val closeCause = recomposer.e
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((recomposer.u.value as gn3).compareTo(gn3.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.d != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.d = job
                        recomposer.y()
                    }
                    // The observer is added to sc4.h under sc4.c. The em handle made from it is
                    // used to remove it again in cleanup.
                    val observer = me(third as in3, 14)
                    sc4.e(sc4.a)
                    synchronized(sc4.c) {
                        sc4.h = oj0.K0(sc4.h, observer)
                    }
                    unregister = em(observer, 16)
                    val info = (third as in3).y
                    // Add this recomposer to the set of running ones
                    do {
                        // The shared value is a linked set: a is the first entry, b the last, and
                        // c maps each entry to its neighbours, with si0.i0 meaning none. Into an
                        // empty set, info goes in with no neighbours. Otherwise the last entry's
                        // next link points to info, info links back to it, and info becomes the
                        // last entry. An entry already present leaves the value unchanged, and the
                        // loop then ends without writing.
                        val runningFlow = in3.z
                        val current = runningFlow.value as dc3
                        val none = si0.i0
                        val entries = current.c
                        val updated: dc3
                        if (entries.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            val map = entries.c(info, be2(none, none))
                            updated = dc3(info, info, map)
                        } else {
                            val last = current.b
                            val lastLinks = entries.get(last) as be2
                            val map = entries.c(last, be2(lastLinks.a, info)).c(info, be2(last, none))
                            updated = dc3(current.a, info, map)
                        }
                    } while (current !== updated && !runningFlow.i(current, updated))
                    try {
                        val running = third as in3
                        // The list is taken under the lock, and t() is called on each element
                        // after the lock is released.
                        val list = synchronized(running.c) {
                            running.D()
                        }
                        val size = list.size
                        for (i in 0 until size) {
                            (list[i] as oo0).t()
                        }
                        val task = t0(fourth as hn3, fifth as rg, null, 25)
                        // The job and unregister handle are saved in the slots, so the label 1
                        // path can restore them for cleanup.
                        first = job
                        second = unregister
                        label = 1
                        if (ab5.t(task, this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (t: Throwable) {
                        t
                    }
                } else {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    unregister = second as em
                    job = first as d32
                    try {
                        nm3.V(result)
                        null
                    } catch (t: Throwable) {
                        t
                    }
                }
                // Cleanup runs on both paths. recomposer.d is cleared only if it still holds this
                // job, so a newer claim is left in place. The y() call and the dj3.b call run
                // whichever way this body ends.
                unregister.b()
                val recomposer = third as in3
                synchronized(recomposer.c) {
                    if (recomposer.d === job) {
                        recomposer.d = null
                    }
                    recomposer.y()
                }
                dj3.b((third as in3).y)
                if (error != null) {
                    throw error
                }
                return yy4.a
            }

            5 -> {
                val context = first as Context
                val suspended = ct0.COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                    // On resumption, the exporter's result is unwrapped from xs3.a before its
                    // success or failure is checked.
                    outcome = (result as xs3).a
                } else {
                    nm3.V(result)
                    val exporter = ReportExporter.instance
                    val source = second as ReportSource
                    label = 1
                    // The export gets the context, the source with its title and summary, the two
                    // captured strings and u91.a.
                    outcome = exporter.exportEncryptedReport(
                        first as Context,
                        source,
                        third as String,
                        source.title,
                        source.summary,
                        fourth as String,
                        u91.a,
                        this
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (fifth as ju2).value = null
                // fifth is cleared first, whatever the outcome. A ws3 outcome means failure, so
                // nothing is shared then.
                if (outcome !is ws3) {
                    val uri = oj0.C0(outcome as List<*>) as Uri?
                    if (uri != null) {
                        // The chooser is started only when oj0.C0 yields a non-null Uri from the
                        // result list. The Uri is attached as the stream extra with a JSON type.
                        val intent = Intent("android.intent.action.SEND")
                        intent.setType("application/json")
                        intent.putExtra("android.intent.extra.STREAM", uri)
                        intent.addFlags(1)
                        context.startActivity(Intent.createChooser(intent, "Verschl\u00fcsselten Bericht teilen"))
                    }
                }
                // xs3.a gives the failure's throwable or null. The toast shows its localized
                // message, or the fixed fallback text when there is none.
                val failure = xs3.a(outcome)
                if (failure != null) {
                    val localizedMessage = failure.localizedMessage
                    Toast.makeText(context, localizedMessage ?: "Teilen fehlgeschlagen", 1).show()
                }
                return yy4.a
            }

            6 -> {
                val pendingAction = fourth as ju2
                val suspended = ct0.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                } else {
                    nm3.V(result)
                    val service = (first as AppDependencies).sessionService
                    val sessionId = second as Long
                    label = 1
                    // finishSession is awaited before any of the UI state below is changed.
                    if (SessionService.finishSession(service, sessionId, this) === suspended) {
                        return suspended
                    }
                }
                // The busy flag is reset only after the session has finished.
                val busy = third as ju2
                busy.value = java.lang.Boolean.FALSE
                // The pending callback is read, then it and fifth are cleared before it runs. The
                // callback sees cleared state, and it cannot run twice from the same value.
                val callback = pendingAction.value as ym1?
                pendingAction.value = null
                (fifth as ju2).value = null
                callback?.invoke()
                return yy4.a
            }

            7 -> {
                val inputState = third as ju2
                val dependencies = second as AppDependencies
                val suspended = ct0.COROUTINE_SUSPENDED
                // Use the typed session name, creating the session if none has that name yet
                val selected: Long? = run resolve@{
                    val name: String
                    val found: Any?
                    if (label != 0) {
                        if (label != 1) {
                            // Label 2 means the body resumed after createSession, and result is
                            // the new session's id.
                            if (label == 2) {
                                nm3.V(result)
                                return@resolve (result as Number).toLong()
                            }
                            a00.k("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 1 means the body resumed after the lookup. The name is restored
                        // from first, where it was saved across the suspension.
                        name = first as String
                        nm3.V(result)
                        found = result
                    } else {
                        nm3.V(result)
                        // The name is the text of the input field, passed through rg4.h0.
                        name = rg4.h0((inputState.value as fq4).a.b).toString()
                        // When rg4.O accepts the name, no lookup happens and the id already held
                        // in fourth is used. That id may be null.
                        if (rg4.O(name)) {
                            return@resolve (fourth as ju2).value as Long?
                        }
                        val repository = dependencies.repository
                        // The name is saved in first so that createSession can still use it if the
                        // lookup suspends.
                        first = name
                        label = 1
                        val dao = repository.dao as SessionDao
                        val trimmed = rg4.h0(name).toString()
                        val database = dao.database
                        // The query runs on the session database with the name passed through
                        // rg4.h0 again.
                        found = ww0.R(this, SessionQuery(trimmed, 0), database, true, false)
                        if (found === suspended) {
                            return suspended
                        }
                    }
                    val session = found as SessionEntity?
                    if (session != null) {
                        session.id
                    } else {
                        val repository = dependencies.repository
                        val now = System.currentTimeMillis()
                        // first is cleared before the second suspension, because the label 2 path
                        // needs only the returned id.
                        first = null
                        label = 2
                        // A missing session is created with this name, empty strings for two
                        // fields, and the current time.
                        val created = repository.createSession(null, null, name, "", "", now, this)
                        if (created === suspended) {
                            return suspended
                        }
                        (created as Number).toLong()
                    }
                }
                // Only a resolved id selects a session, clears the input to an empty value and
                // sets fifth to false. A null id leaves all three unchanged.
                if (selected != null) {
                    dependencies.selectSession(selected)
                    val cleared = fq4("", 0L, 6)
                    inputState.value = cleared
                    (fifth as ju2).value = java.lang.Boolean.FALSE
                }
                return yy4.a
            }

            8 -> {
                val suspended = ct0.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                } else {
                    nm3.V(result)
                    // The same timestamp is passed twice to saveEntry, for both of its time
                    // arguments.
                    val now = System.currentTimeMillis()
                    val context = fourth as Context
                    val dependencies = fifth as AppDependencies
                    val name = first as String
                    val sessionId = second as Long
                    // The selection index is read from third once, before the save suspends.
                    val selection = SessionUi.selectedIndex(third as bf4)
                    label = 1
                    if (SessionUi.saveEntry(context, dependencies, name, sessionId, selection, now, now, this) === suspended) {
                        return suspended
                    }
                }
                return yy4.a
            }

            9 -> {
                val suspended = ct0.COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                    // On resumption, the loader's result is unwrapped from xs3.a before checking
                    // it for failure.
                    outcome = (result as xs3).a
                } else {
                    nm3.V(result)
                    val loader = first as DataLoader
                    label = 1
                    outcome = loader.load(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val message = fifth as ju2
                // Success shows the fixed text in second. Failure fills the format in third with
                // the failure's localized message, or with fourth when there is none. For example,
                // a format "Error: %s" with the message "timeout" gives "Error: timeout".
                val text: String = if (outcome !is ws3) {
                    second as String
                } else {
                    val format = third as String
                    val failure = xs3.a(outcome)
                    val reason = failure?.localizedMessage ?: fourth as String
                    String.format(format, reason)
                }
                message.value = text
                return yy4.a
            }

            10 -> {
                val suspended = ct0.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                } else {
                    nm3.V(result)
                    val scope = first as bt0
                    val target = second as se3
                    // An m51 block is built from the scope and the captured block, callback and
                    // state. It is run through mj2.l against the target, and its result is
                    // discarded.
                    val block = m51(scope, fourth as pn1, third as an1, fifth as gh3, null, 1)
                    label = 1
                    if (mj2.l(target, block, this) === suspended) {
                        return suspended
                    }
                }
                return yy4.a
            }

            else -> {
                val suspended = ct0.COROUTINE_SUSPENDED
                val sent: Any?
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means the body resumed after waiting for the reply, and that
                        // reply becomes this body's result.
                        if (label == 2) {
                            nm3.V(result)
                            return result
                        }
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    nm3.V(result)
                    sent = result
                } else {
                    nm3.V(result)
                    // Ask the watch to delete the offline audio of these sessions
                    val payload = JSONObject().put("requestId", first as String)
                        .put("sessionIds", JSONArray(oj0.V0(second as Collection<*>))).toString()
                    // The JSON text is encoded with the wb0.a charset before sending.
                    val bytes = payload.toByteArray(wb0.a)
                    val context = third as Context
                    val nodeId = fourth as String
                    label = 1
                    // The request goes to the captured node id on a fixed delete-request path. The
                    // first slot carries the request id, and the second slot's collection carries
                    // the session ids.
                    sent = WatchMessenger.sendMessage(context, nodeId, "/psyclock/audio/offline/delete_request", bytes, this)
                    if (sent === suspended) {
                        return suspended
                    }
                }
                // A false send result means the message was not delivered. The body then calls
                // a00.k("watch_unavailable") and returns null without waiting for a reply.
                if (!(sent as Boolean)) {
                    a00.k("watch_unavailable")
                    return null
                }
                // After a successful send, the body waits on fifth through p with label 2. A value
                // returned without suspending is returned at once, and a later one comes back
                // through the label 2 path.
                val reply: r32 = fifth as cl0
                label = 2
                return reply.p(this)
            }
        }
    }
}
