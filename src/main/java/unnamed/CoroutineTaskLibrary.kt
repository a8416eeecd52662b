/*
 * The bodies of CoroutineTask's variants other than 22, moved here unchanged from its invokeSuspend and
 * kept out of the build: Compose interaction, scroll, drag, pointer-input and snapshot internals,
 * DataStore's data flow and actor, WorkManager's network constraint and future bridge, kotlinx
 * produce and emitAll, plus variant 20 (an offline consent JSON export) and 23 (an activity clock)
 * that nothing of the app starts. They need some eighty names defined nowhere.
 */
            // Variant 0 emits a release event and then calls an optional completion callback.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val emitter = first as InteractionEmitter
                        val event = second as ReleaseEvent
                        label = 1
                        if (emitter.emit(event, this) === suspended) return suspended
                    }
                    // A resume only rethrows a failure delivered by emit and otherwise continues
                    // to the callback.
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The callback may be null and runs only after emit finished normally, whether
                // that happened directly or through a resume.
                val callback = third as CompletionCallback?
                callback?.onComplete()
                return Unit
            }
            // Variant 1 runs the captured block with second as its argument, then cancels the
            // scope held in third.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val block = first as Function2<Any?, Any?, Any?>
                        val argument = second
                        label = 1
                        if (block.invoke(argument, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failure thrown by the block, or delivered on resume, propagates before this
                // line, so the scope is cancelled only after normal completion.
                Scopes.cancel(third as Scope, ScopeCancellation())
                return Unit
            }
            // Variant 2 collects a flow built from the ValueProvider. The collector shares a
            // Holder that starts at 0 with the receiver scope and the captured function.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val holder = Holder(0)
                        val flow = FlowBuilders.fromProvider(second as ValueProvider)
                        // The final argument 0 selects the collector's mode; variant 17 passes 1.
                        val collector = ForwardingCollector(holder, scope, third as Function2<Any?, Any?, Any?>, 0)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 3 passes a captured item and the target node of a Reference to a
            // two-argument handler.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val item = first as Item
                        val handler = second as TwoArgHandler
                        // The node is read from the Reference at run time, so it reflects the
                        // target at that moment rather than when the lambda was created.
                        val node = (third as Reference).target as TargetNode
                        label = 1
                        if (handler.handle(node, item, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 4 is like variant 3 but unpacks a pair, passing its first element as the
            // item and its second as an extra argument.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val pair = first as PairValue
                        val item = pair.first as Item
                        val extra = pair.second
                        val handler = second as ThreeArgHandler
                        val node = (third as Reference).target as TargetNode
                        label = 1
                        if (handler.handle(node, item, extra, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 5 keeps BusyTracker.runningCount raised while the block runs. It increments
            // once on entry and decrements once on every exit: a throw at the start, a failed
            // resume, or normal completion.
            5 -> {
                val counter = (second as BusyTracker).runningCount
                val scope = first as Scope?
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // A compare-and-set loop retries when another thread changes the counter
                        // between the read and the write. For example, it reads 2 and writes 3
                        // only if the value is still 2.
                        do {
                            val current = counter.value
                            val next = (current as Number).toInt() + 1
                        } while (!counter.compareAndSet(current, next))
                        try {
                            val block = third as Function2<Any?, Any?, Any?>
                            // The scope reference is dropped before suspending; after a resume the
                            // body no longer needs it.
                            first = null
                            label = 1
                            if (block.invoke(scope, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            // Each decrement stops at zero, so a counter already at 0 stays 0
                            // rather than going negative.
                            do {
                                val current = counter.value
                                var next = (current as Number).toInt() - 1
                                if (next < 0) {
                                    next = 0
                                }
                            } while (!counter.compareAndSet(current, next))
                            throw t
                        }
                    }
                    1 -> {
                        try {
                            Results.throwOnFailure(result)
                        } catch (t: Throwable) {
                            do {
                                val current = counter.value
                                var next = (current as Number).toInt() - 1
                                if (next < 0) {
                                    next = 0
                                }
                            } while (!counter.compareAndSet(current, next))
                            throw t
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // This is the same clamped decrement for the normal path, written as a loop that
                // breaks once the compare-and-set succeeds.
                while (true) {
                    val current = counter.value
                    var next = (current as Number).toInt() - 1
                    if (next < 0) {
                        next = 0
                    }
                    if (counter.compareAndSet(current, next)) {
                        break
                    }
                }
                return Unit
            }
            // Variant 6 sends the captured item into the mailbox queue and returns Unit whatever
            // happens.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                // Errors while sending are ignored.
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val mailbox = second as Mailbox
                        val item = third as MailItem
                        // The catch blocks here and on resume swallow every Throwable,
                        // cancellation included.
                        try {
                            val queue = mailbox.queue
                            first = null
                            label = 1
                            if (queue.send(this, item) === suspended) return suspended
                        } catch (t: Throwable) {
                        }
                    }
                    1 -> {
                        try {
                            Results.throwOnFailure(result)
                        } catch (t: Throwable) {
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 7 enqueues a bring-into-view request. It returns Unit at once when no bounds
            // are available or when the responder already shows them fully. Otherwise it waits on
            // a cancellable continuation that the responder's queue owns.
            7 -> {
                val unit = Unit
                val host = first as BringIntoViewHost
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val responder = host.responder
                        val targetBounds = TargetBounds(host, second as LayoutHandle, third as DeferredAction)
                        // The label is set before the bounds are computed, so a resume with label
                        // 1 only rethrows a failure.
                        label = 1
                        // TargetBounds is evaluated here and again below, because the bounds may
                        // have become null in between, which resumes the continuation immediately.
                        val bounds = targetBounds.invoke() as Bounds?
                        var outcome: Any?
                        if (bounds != null && !BringIntoViewResponder.isFullyVisible(responder, bounds, 0L, 0L, 3)) {
                            // Intercepting makes the resumption go through this coroutine's
                            // dispatcher. initCancellability must run before the continuation is
                            // handed out.
                            val continuation = SuspendedContinuation(1, this.intercepted())
                            continuation.initCancellability()
                            // Each request carries its bounds provider, so queued requests are
                            // compared by their current bounds rather than bounds captured
                            // earlier.
                            val request = BringRequest(targetBounds, continuation)
                            val queue = responder.requestQueue
                            val requests = queue.requests as RequestVector
                            val currentBounds = targetBounds.invoke() as Bounds?
                            if (currentBounds == null) {
                                continuation.resumeWith(Result.success(unit))
                            } else {
                                // A cancel handler built from the queue and this request is
                                // registered before the request is inserted.
                                continuation.onCancel(BoundAction(7, queue, request))
                                // Newest requests sit at the end; insert after the first one that contains this one.
                                val range = Util.until(0, requests.size)
                                val start = range.first
                                var index = range.last
                                var enqueued = false
                                if (start <= index) {
                                    while (true) {
                                        val otherBounds = (requests.items[index] as BringRequest).boundsProvider.invoke() as Bounds?
                                        if (otherBounds != null) {
                                            // A containment test: when the intersection equals the
                                            // new bounds, the queued request's area encloses the
                                            // new one, and the new request is placed directly
                                            // after it.
                                            val intersection = currentBounds.intersect(otherBounds)
                                            if (intersection == currentBounds) {
                                                requests.add(index + 1, request)
                                                enqueued = true
                                                break
                                            }
                                            // When the intersection also differs from the queued
                                            // bounds, neither area lies inside the other, and the
                                            // newer call cancels queued requests with the
                                            // interruption message.
                                            if (intersection != otherBounds) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var i = requests.size - 1
                                                if (i >= index) {
                                                    while (true) {
                                                        (requests.items[i] as BringRequest).continuation.cancel(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == start) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                if (!enqueued) {
                                    // When no queued request encloses the new bounds, the request
                                    // is placed at index 0, the oldest position.
                                    requests.add(0, request)
                                }
                                // The animation is started only if the responder is not already
                                // animating, so a request joins a running animation.
                                if (!responder.isAnimating) {
                                    responder.startAnimation(0L)
                                }
                            }
                            // result() yields COROUTINE_SUSPENDED while the request is pending.
                            // Any completed value is replaced by Unit.
                            outcome = continuation.result()
                            if (outcome !== suspended) {
                                outcome = unit
                            }
                        } else {
                            outcome = unit
                        }
                        if (outcome === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 8 produces a channel in the receiver scope and hands it to Util.emitAll
            // together with the captured collector.
            8 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val collector = second as Collector
                        // The channel is produced on each run, in the receiver scope of that run.
                        val channel = (third as ChannelSource).produce(scope)
                        label = 1
                        val emitted = Util.emitAll(collector, channel, true, this)
                        if (emitted === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 9 runs a pending piece of work. On every exit it removes the token from
            // owner.pending and detaches the owner, like a finally block.
            9 -> {
                val token = third as WorkToken
                val owner = second as WorkOwner
                // The pending collection is read before the label switch, so both the start path
                // and the resume path clean up the same collection.
                val pending = owner.pending
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        try {
                            val work = first as PendingWork
                            label = 1
                            if (work.run(this) === suspended) return suspended
                        } catch (t: Throwable) {
                            // Cleanup also runs when the work throws synchronously, and the error
                            // is then rethrown.
                            pending.remove(token)
                            Common.detach(owner)
                            throw t
                        }
                    }
                    1 -> {
                        try {
                            Results.throwOnFailure(result)
                        } catch (t: Throwable) {
                            pending.remove(token)
                            Common.detach(owner)
                            throw t
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                pending.remove(token)
                Common.detach(owner)
                return Unit
            }
            // Variant 10 fetches a value from the source and stores it into the captured Holder.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val holder: Holder
                val fetched: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        holder = second as Holder
                        val source = third as ValueSource
                        // The Holder is saved into first, because locals do not survive a
                        // suspension and the resume path reads it back from there.
                        first = holder
                        label = 1
                        fetched = source.fetch(this)
                        if (fetched === suspended) return suspended
                    }
                    1 -> {
                        holder = first as Holder
                        Results.throwOnFailure(result)
                        fetched = result
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                holder.value = fetched
                return Unit
            }
            // Variant 11 streams stored data to a collector. It reads the current state on the
            // store scope's context; a data state is emitted first. It then collects the in-memory
            // flow, filtered against that state, until the flow completes.
            11 -> {
                val unit = Unit
                val store = third as DataStoreCore
                val suspended = COROUTINE_SUSPENDED
                val collector: Collector
                val state: StoreState
                // Label 2 means the first emit has finished. State and collector come back from
                // the fields where they were saved before the emit.
                if (label == 2) {
                    state = first as DataState
                    collector = second as Collector
                    Results.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (label == 0) {
                        Results.throwOnFailure(result)
                        collector = second as Collector
                        // Reassigning second keeps the collector in a field across the load
                        // suspension.
                        second = collector
                        label = 1
                        // StoreStep with mode 2 computes the state on the store scope's context;
                        // its result arrives either directly or as the resume value at label 1.
                        loaded = Launcher.withContext(store.scope.context(), StoreStep(store, null, 2), this)
                        if (loaded === suspended) return suspended
                    } else if (label == 1) {
                        collector = second as Collector
                        Results.throwOnFailure(result)
                        loaded = result
                    } else if (label == 3) {
                        Results.throwOnFailure(result)
                        return unit
                    } else {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Each state kind has its own path. A data state is emitted. A read failure
                    // rethrows its stored error. A final state ends the body. An uninitialized
                    // state reaches the failure call. Any other state goes straight to collecting
                    // the flow.
                    state = loaded as StoreState
                    if (state is DataState) {
                        val value = state.value
                        second = collector
                        first = state
                        label = 2
                        if (collector.emit(value, this) === suspended) return suspended
                    } else {
                        if (state is UninitializedState) {
                            Failures.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        // The stored read error is rethrown as is, so the collector sees the
                        // original exception.
                        if (state is ReadFailureState) {
                            throw state.error
                        }
                        if (state is FinalState) {
                            return unit
                        }
                    }
                }
                // The chain runs from the in-memory flow through a StoreStep stage, a transform
                // and a filter built from the last state, then an adapter. StoreCompletion finally
                // wraps it so that collection has a completion step tied to the store.
                val flow = store.inMemory.flow as StateHolder
                val step = StoreStep(store, null, 0)
                val stage = FlowStage(0, step, flow)
                val transform = StoreTransform(2, null, 0)
                val transformed = FlowStage(3, stage, transform)
                val filter = StateFilter(state, null, 2)
                val filtered = FlowStage(transformed, filter, 2)
                val adapted = FlowAdapter(filtered, 0)
                val completion = StoreCompletion(store, null)
                val completing = CompletingFlow(adapted, completion)
                // Both fields are cleared before the last suspension, and label 3 makes a later
                // resume simply return Unit.
                second = null
                first = null
                label = 3
                // A ThrowingCollector is not collected at all; its stored error is thrown instead.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                val collected = completing.collect(collector, this)
                if (collected === suspended) return suspended
                return unit
            }
            // Variant 12 submits an update to the store's actor and returns the value of the
            // deferred that the actor completes.
            12 -> {
                val store = second as DataStoreCore
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val deferred = Common.newDeferred()
                        val current = store.inMemory.current()
                        // The message carries the update function, a fresh deferred, the current
                        // in-memory state and the caller's coroutine context.
                        val message = UpdateMessage(third as Function2<Any?, Any?, Any?>, deferred, current, scope.context())
                        val actor = store.actor
                        // trySend does not suspend. A closed channel throws its close cause, or a
                        // ChannelClosedException when it was closed without one.
                        val sent = (actor.messages as BufferedChannel).trySend(message)
                        // The counter is incremented only after a send that neither closed nor
                        // failed.
                        if (sent is ClosedResult) {
                            val cause = sent.cause
                            throw cause ?: ChannelClosedException("Channel was closed normally")
                        }
                        if (sent !is FailedResult) {
                            // The first queued message starts the consumer.
                            if ((actor.remaining as AtomicCounter).count.getAndIncrement() == 0) {
                                Launcher.launch(actor.scope as Scope, null, null, LaunchedBlock(actor, null, 10), 3)
                            }
                            label = 1
                            // If await suspends, outcome is COROUTINE_SUSPENDED and is returned;
                            // otherwise the awaited value is returned directly.
                            outcome = deferred.await(this)
                        } else {
                            Failures.fail("Check failed.")
                        }
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        outcome = result
                    }
                    else -> Failures.fail("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Variant 13 keeps the scrolling flag true while the captured block runs with the
            // session scope. It resets the flag on normal completion, on a synchronous throw and
            // on a failed resume.
            13 -> {
                val scrolling = (second as ScrollStateHolder).scrollingFlag
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val session = first as SessionScope
                        // The flag is raised before the block starts, so observers see scrolling
                        // for the block's whole duration.
                        scrolling.value = true
                        try {
                            val block = third as Function2<Any?, Any?, Any?>
                            label = 1
                            if (block.invoke(session, this) === suspended) return suspended
                        } catch (t: Throwable) {
                            scrolling.value = false
                            throw t
                        }
                    }
                    1 -> {
                        try {
                            Results.throwOnFailure(result)
                        } catch (t: Throwable) {
                            scrolling.value = false
                            throw t
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                scrolling.value = false
                return Unit
            }
            // Variant 14 runs a scroll mutation. It hands the priority, the holder's mutex, a
            // variant-13 task and the holder's scroll scope to MutateBlock, executed inside
            // Scopes.coroutineScope.
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val holder = first as ScrollStateHolder
                        val mutex = holder.mutex
                        val session = holder.scrollScope
                        val priority = second as MutationPriority
                        // The inner task gets the holder as second and the user block as third,
                        // matching what variant 13 reads. Its session receiver is filled in later
                        // through create().
                        val inner = CoroutineTask(holder, third, null, 13)
                        label = 1
                        // Completion is null because the inner task serves only as a template;
                        // each start creates its own instance with a real continuation.
                        if (Scopes.coroutineScope(MutateBlock(priority, mutex, inner, session, null), this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 15 wraps the receiver scope and the draggable element into one BoundAction
            // and passes it to the captured block.
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as HandlerScope
                        val block = second as SuspendBlock
                        val element = third as DraggableElement
                        // The code 12 is passed through to BoundAction unchanged.
                        val action = BoundAction(12, scope, element)
                        label = 1
                        if (block.invoke(action, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 16 reports the end of a drag. It passes the receiver scope and the velocity
            // component along the element's orientation to onDragStopped.
            16 -> {
                val element = second as DraggableElement
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val callback = element.onDragStopped
                        // Scaling by 1.0f leaves the velocity unchanged.
                        val velocity = VelocityMath.scaled((third as VelocityEvent).velocity, 1.0f)
                        val orientation = element.orientation
                        // A vertical element uses y, and any other orientation uses x. For
                        // example, velocity (300, -120) on a vertical element passes -120.
                        val amount = if (orientation == Orientation.Vertical) VelocityMath.y(velocity) else VelocityMath.x(velocity)
                        label = 1
                        if (callback.handle(scope, amount, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 17 collects the owner's flow into a ForwardingCollector in mode 1. The
            // collector gets a fresh list, the receiver scope and the event handler.
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val collected = ArrayList<Any?>()
                        val flow = (second as FlowOwner).asFlow()
                        // The list is new for each run, so nothing collected is shared between
                        // runs.
                        val collector = ForwardingCollector(collected, scope, third as EventHandler, 1)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 18 matches variant 0 but emits a press event before the optional callback.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val emitter = first as InteractionEmitter
                        val event = second as PressEvent
                        label = 1
                        if (emitter.emit(event, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val callback = third as CompletionCallback?
                callback?.onComplete()
                return Unit
            }
            // Variant 19 consumes a channel of signals. After each received element it sends
            // snapshot apply notifications if the global snapshot has modifications. It always
            // cancels the channel when it stops.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val channel: Inbox
                var cursor: ChannelCursor? = null
                var hasNext: Any? = null
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val source = third as BufferedChannel
                        channel = source
                        try {
                            val created = ChannelCursor(source)
                            cursor = created
                            // Channel and cursor are saved into fields before every suspension,
                            // and the label-1 path restores them from there.
                            first = channel
                            second = created
                            label = 1
                            hasNext = created.hasNext(this)
                            if (hasNext === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> {
                        // On resume, a failure delivered with the result is recorded rather than
                        // thrown, so the channel is still cancelled below.
                        cursor = second as ChannelCursor
                        channel = first as Inbox
                        try {
                            Results.throwOnFailure(result)
                            hasNext = result
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure == null) {
                    // When hasNext is false, the loop ends and the channel is cancelled with no
                    // cause.
                    val iterator = cursor!!
                    // Each signal sends pending snapshot apply notifications.
                    while (true) {
                        try {
                            if (!(hasNext as Boolean)) {
                                break
                            }
                            iterator.next()
                            // The pending flag is cleared before the modified set is checked.
                            SnapshotScheduler.pending.set(false)
                            // The lock is held only while the modified set is read; notifications
                            // are sent after it is released.
                            val needsApply = synchronized(Snapshots.lock) {
                                val modified = Snapshots.global.modified
                                modified != null && modified.isNotEmpty()
                            }
                            if (needsApply) {
                                Snapshots.sendApplyNotifications()
                            }
                            first = channel
                            second = iterator
                            label = 1
                            hasNext = iterator.hasNext(this)
                            if (hasNext === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                            break
                        }
                    }
                    if (failure == null) {
                        // Normal exhaustion cancels the channel with no cause and returns Unit.
                        channel.cancel(null)
                        return Unit
                    }
                }
                // A CancellationException is passed on as is. Any other error is wrapped in a new
                // CancellationException with the error as its cause. Either way the original error
                // is rethrown after the channel is cancelled.
                val error = failure!!
                val cancellation = error as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(error) }
                channel.cancel(cancellation)
                throw error
            }
            // Variant 20 builds a local consent export as indented JSON. It returns a Result
            // holding the text, and any failure, including one from loading the identity, becomes
            // Result.failure instead of being thrown.
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                val exporter: ConsentExporter
                var identity: Any? = null
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        exporter = third as ConsentExporter
                        try {
                            val provider = IdentityProvider.INSTANCE
                            val context: Context = exporter.context
                            second = null
                            // The exporter is kept in first so that the resume path can read it
                            // after the identity load.
                            first = exporter
                            label = 1
                            identity = provider.load(context, this)
                            if (identity === suspended) return suspended
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    1 -> {
                        exporter = first as ConsentExporter
                        try {
                            Results.throwOnFailure(result)
                            identity = result
                        } catch (t: Throwable) {
                            failure = t
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failure recorded during loading skips the JSON building entirely.
                val exported: Result<String> = if (failure != null) {
                    Result.failure(failure)
                } else {
                    try {
                        val installIdentity = identity as InstallIdentity
                        val prefs = exporter.prefs
                        val currentPrefs = exporter.prefs
                        // A missing accepted version gives null.
                        val acceptedVersion = prefs.getString("accepted_version", null)
                        val acceptedAt = currentPrefs.getLong("accepted_local_ms", 0L)
                        // A timestamp of zero or less is treated as absent. For example, the
                        // default 0 becomes JSON null.
                        val acceptedAtValue: Any? = if (acceptedAt <= 0L) null else acceptedAt
                        // The header fields are fixed constants plus the current time and the
                        // default locale tag. Cloud transmission is always recorded as false.
                        val export = JSONObject().put("exportType", "legal_consent_dsar_offline")
                            .put("schemaVersion", 2)
                            .put("generatedAtLocalMs", System.currentTimeMillis())
                            .put("termsVersion", "2026-12-08-nomamica-portable")
                            .put("appVersion", "2.2.0")
                            .put("locale", Locale.getDefault().toLanguageTag())
                            .put("cloudTransmissionEnabled", false)
                        val localState = JSONObject()
                        localState.put("uid", installIdentity.uid)
                        localState.put("uidSource", installIdentity.source)
                        val context: Context = exporter.context
                        localState.put("installationId", InstallationIds.get(context))
                        // JSONObject.NULL is used because put with a Java null removes the key,
                        // while this keeps the key with an explicit null.
                        localState.put("acceptedVersion", acceptedVersion ?: JSONObject.NULL)
                        localState.put("acceptedAtLocalMs", acceptedAtValue ?: JSONObject.NULL)
                        // True only when the stored accepted version equals the same terms
                        // constant written into termsVersion above.
                        localState.put(
                            "hasAcceptedCurrentVersion",
                            Common.areEqual(
                                currentPrefs.getString("accepted_version", null),
                                "2026-12-08-nomamica-portable"
                            )
                        )
                        // toString(2) indents nested objects by two spaces.
                        Result.success(export.put("localState", localState).toString(2))
                    } catch (t: Throwable) {
                        Result.failure(t)
                    }
                }
                return exported
            }
            // Variant 21 runs the captured block and moves its outcome into a future completer. A
            // value is set, a cancellation cancels the future, and any other error is set as the
            // exception. Nothing is rethrown, and the body returns Unit.
            21 -> {
                val completer = third as FutureCompleter
                val suspended = COROUTINE_SUSPENDED
                var cancellation: CancellationException? = null
                var failure: Throwable? = null
                var value: Any? = null
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        try {
                            val block = second as Function2<Any?, Any?, Any?>
                            label = 1
                            value = block.invoke(scope, this)
                            if (value === suspended) return suspended
                        } catch (e: CancellationException) {
                            cancellation = e
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            Results.throwOnFailure(result)
                            value = result
                        } catch (e: CancellationException) {
                            cancellation = e
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The value is set only when neither the block nor the resume failed. An exception
                // thrown by set() is routed the same way as the block's errors.
                if (cancellation == null && failure == null) {
                    try {
                        completer.set(value)
                    } catch (e: CancellationException) {
                        cancellation = e
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // On cancellation, attemptedSetting is marked. Tag, future and cancellationFuture
                // are cleared only when cancelling the delegate succeeds.
                if (cancellation != null) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else if (failure != null) {
                    // Non-cancellation errors from the block, the resume or set() all end here.
                    completer.setException(failure)
                }
                return Unit
            }
            // Variant 23 keeps an activity clock current while playback is active or the busy flag
            // is set.
            23 -> {
                val unit = Unit
                val busy = third as MutableStateBox
                val playback = second as MutableStateBox
                val clock = first as ActivityClock
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // The clock is updated once even when neither state is active, and the
                        // body then ends at once.
                        clock.update(System.currentTimeMillis())
                        // If either state is active, the body enters the refresh loop below.
                        if (!(playback.value as PlaybackState).isActive && !(busy.value as Boolean)) {
                            return unit
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Refresh the clock every 250 ms while either state is active.
                while ((playback.value as PlaybackState).isActive || busy.value as Boolean) {
                    // After each delay, the loop condition is rechecked before updating, so the
                    // clock stops within one 250 ms period after both states turn off.
                    clock.update(System.currentTimeMillis())
                    // The label stays 1 for every delay, so each resume re-enters the same loop.
                    label = 1
                    if (Suspending.delay(250L, this) === suspended) return suspended
                }
                return unit
            }
            // Variant 24 turns network callbacks into values on a producer channel while a
            // constraint is being watched.
            24 -> {
                val unit = Unit
                val controller = third as NetworkConstraintController
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val producer = first as ProducerChannel
                        // A constraint without a NetworkRequest closes the producer immediately
                        // with no cause and registers nothing.
                        val request: NetworkRequest? = (second as ConstraintSpec).networkRequest()
                        if (request == null) {
                            producer.close(null)
                        } else {
                            // The launched block runs in the producer's scope; its job is handed
                            // to the callback along with the producer.
                            val job = Launcher.launch(producer, null, null, LaunchedBlock(controller, producer, null, 2), 3)
                            val callback = ConstraintNetworkCallback(job, producer)
                            WorkLogger.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController register callback")
                            // The callback is registered with the connectivity manager only after
                            // the launch, so it already has the job when it is first called.
                            controller.connectivityManager.registerNetworkCallback(request, callback)
                            // This action holds the controller and the callback, and awaitClose
                            // runs it once the producer is closed.
                            val unregister = DeferredAction(15, controller, callback)
                            label = 1
                            // The body suspends until the producer is closed; a resume then only
                            // rethrows a failure.
                            if (Suspending.awaitClose(producer, unregister, this) === suspended) return suspended
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Variant 25 hands the receiver scope and a run config to a LoopRunner.
            25 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val runner = second as LoopRunner
                        val config = third as RunConfig
                        label = 1
                        // The runner never completes normally, so this body stays suspended.
                        runner.run(scope, config, this)
                        // The runner's return value is discarded and COROUTINE_SUSPENDED is
                        // returned, so the body can only finish through a resume, which yields
                        // Unit.
                        outcome = suspended
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        outcome = Unit
                    }
                    else -> Failures.fail("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Variant 26 collects the owner's flow with a CollectorAction that holds the event
            // sink and the receiver scope.
            26 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as Scope
                        val flow = (second as FlowOwner).asFlow()
                        // The code 5 is passed through to CollectorAction unchanged.
                        val collector = CollectorAction(5, third as EventSink, scope)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Variant 27 runs the captured block in the receiver scope and completes the captured
            // deferred with its value or its error, without rethrowing.
            27 -> {
                val suspended = COROUTINE_SUSPENDED
                val target: DeferredValue
                var value: Any? = null
                var failure: Throwable? = null
                if (label == 0) {
                    Results.throwOnFailure(result)
                    val scope = first as Scope
                    val deferred = second as DeferredResult
                    val block = third as Function2<Any?, Any?, Any?>
                    try {
                        // The deferred is saved into first before the call, so the resume path can
                        // find it.
                        first = deferred
                        label = 1
                        value = block.invoke(scope, this)
                    } catch (t: Throwable) {
                        failure = t
                    }
                    // A synchronous failure does not return here; it goes on to complete the
                    // deferred exceptionally.
                    if (failure == null && value === suspended) return suspended
                    target = deferred
                } else {
                    if (label != 1) {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = first as DeferredValue
                    try {
                        Results.throwOnFailure(result)
                        value = result
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // The same deferred is completed on both paths, normally with the value or
                // exceptionally with the recorded error.
                val deferred = target as DeferredResult
                if (failure == null) {
                    deferred.complete(value)
                } else {
                    deferred.completeExceptionally(failure)
                }
                return Unit
            }
            // Variant 28 wraps the receiver input scope and the input state into one BoundAction
            // and passes it to the captured block.
            28 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val scope = first as InputScope
                        val block = second as SuspendBlock
                        val state = third as InputState
                        // The code 27 is passed through to BoundAction unchanged.
                        val action = BoundAction(27, scope, state)
                        label = 1
                        if (block.invoke(action, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Variant 29, and every unlisted variant number, records the session on the input
                // state and then runs the captured block against that state's input scope.
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val session = first as SessionScope
                        val state = second as InputState
                        // The session is assigned before the block runs, and this body never
                        // clears it afterwards.
                        state.activeSession = session
                        val block = third as Function2<Any?, Any?, Any?>
                        val inputScope = state.inputScope
                        label = 1
                        if (block.invoke(inputScope, this) === suspended) return suspended
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
