/*
 * The library variant of ConsentSaveCoroutine (variant 1: Compose's MutatorMutex.mutate, running a block
 * while holding the mutex), moved here unchanged: nothing calls it and it needs Compose's mutator
 * internals, so this file stays out of the build. The lines are, in order, its branch of create, its
 * branch of invokeSuspend and its constructor.
 */

            1 -> {
                // The stored handler becomes the receiver argument of the new instance, which
                // keeps it in handler again.
                val copy = ConsentSaveCoroutine(holder as su2, environment as xu2, dependency as on1, this.handler, completion)
                copy.status = value
                return copy
            }

            // Runs block with receiver while holding the mutex. Label 0 registers a new mutator
            // and waits for the lock. Label 1 runs the block once the lock was granted. Label 2
            // receives the block's result after the block itself suspended.
            1 -> {
                var mutex = environment as xu2
                val label = this.label
                val lock: zu2
                val mutator: vu2
                var blockResult: Any? = null
                var failure: Throwable? = null
                if (label == 2) {
                    mutex = subject as xu2
                    lock = owner as zu2
                    mutator = status as vu2
                    try {
                        nm3.V(outcome)
                        blockResult = outcome
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: on1
                    val receiver: Any?
                    if (label == 1) {
                        mutex = output as xu2
                        receiver = input
                        block = subject as on1
                        lock = owner as zu2
                        mutator = status as vu2
                        nm3.V(outcome)
                    } else if (label == 0) {
                        nm3.V(outcome)
                        val scope = status as bt0
                        val job = scope.i().get(xo5.f)
                        // The mutator pairs the priority with the scope context's element for key
                        // xo5.f. It is handed to xu2.a with the mutex before the lock mutex.b is
                        // awaited.
                        mutator = vu2(holder as su2, job as d32)
                        xu2.a(mutex, mutator)
                        val mutexLock = mutex.b
                        block = dependency as on1
                        receiver = handler
                        // These saves let a resumption at label 1 restore mutator, lock, block,
                        // receiver and mutex from owner, subject, input, output and status.
                        status = mutator
                        owner = mutexLock
                        subject = block
                        input = receiver
                        output = mutex
                        this.label = 1
                        if (mutexLock.d(this) === suspended) {
                            return suspended
                        }
                        lock = mutexLock
                    } else {
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The slots are switched to the label-2 layout, with the mutex in subject,
                    // before the block runs. input and output are nulled so the receiver and old
                    // mutex reference are not held while the block is suspended.
                    try {
                        status = mutator
                        owner = lock
                        subject = mutex
                        input = null
                        output = null
                        this.label = 2
                        blockResult = block.invoke(receiver, this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A suspended block leaves the lock held, and the release then happens in the
                    // label-2 resumption.
                    if (failure == null && blockResult === suspended) {
                        return suspended
                    }
                }
                // On failure the mutator's ownership is cleared first. Then lock.g(null) releases
                // the lock in the catch, so the lock is freed before the exception leaves.
                if (failure != null) {
                    try {
                        val current = mutex.a
                        // The empty loop retries the compare-and-set only while the slot still
                        // holds this mutator. It ends once this call clears it or another owner
                        // has replaced it.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        throw failure
                    } catch (e: Throwable) {
                        lock.g(null)
                        throw e
                    }
                }
                try {
                    val current = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                    }
                } catch (e: Throwable) {
                    lock.g(null)
                    throw e
                }
                // Success path: ownership is cleared, the lock released, and the block's result
                // returned to the caller.
                lock.g(null)
                return blockResult
            }

    /**
     * Variant 1 sets only four slots. status, owner, subject, input and output start null and are
     * filled while the lock is taken.
     */
    constructor(priority: su2, mutex: xu2, block: on1, receiver: Any?, tr: tr0?) : super(2, tr) {
        variant = 1
        holder = priority
        environment = mutex
        dependency = block
        handler = receiver
    }
