/*
 * Provides a coroutine context element whose awaitFrame suspends the caller until a frame callback
 * handles onFrame. There are three variants chosen by constructor. Variant 0 posts to an Android
 * Choreographer, joining a shared pg dispatcher's batch when that dispatcher drives the same
 * Choreographer. Variant 1 registers through an hs clock against an fn3 source. Variant 2 first
 * waits for an n72 latch to open and then delegates to a wrapped instance. The context operations
 * fold, get, minusKey and plus go through hk3 helpers.
 */
package unnamed

import android.view.Choreographer

class FrameDispatchContext : qs0 {
    @JvmField val variant: Int
    @JvmField val source: Any?
    @JvmField val coordinator: Any?

    constructor(source: FrameDispatchContext) {
        variant = 2
        this.source = source
        // The latch starts closed, so callers of awaitFrame on this instance are queued until it
        // is opened.
        coordinator = n72(0, 0.toByte())
    }

    fun awaitFrame(continuation: tr0, onFrame: an1): Any? {
        when (variant) {
            0 -> {
                val dispatcher = coordinator as pg
                val waiter = z80(1, lj2.N(continuation))
                waiter.u()
                val callback = qg(waiter, this, onFrame)
                // When the dispatcher drives this same Choreographer, the callback joins its
                // shared list under its lock. Only the first addition, guarded by flag Z, posts
                // the dispatcher's own frame callback, so many waiters in one frame cost a single
                // posting.
                if (r12.m(dispatcher.c, source as Choreographer)) {
                    synchronized(dispatcher.e) {
                        dispatcher.s.add(callback)
                        if (!dispatcher.Z) {
                            dispatcher.Z = true
                            dispatcher.c.postFrameCallback(dispatcher.a0)
                        }
                    }
                    waiter.w(a3(6, dispatcher, callback))
                } else {
                    (source as Choreographer).postFrameCallback(callback)
                    waiter.w(a3(7, this, callback))
                }
                return waiter.s()
            }
            1 -> {
                val waiter = z80(1, lj2.N(continuation))
                waiter.u()
                val clock = coordinator as hs
                val awaiter = rz()
                awaiter.a = waiter
                awaiter.b = onFrame
                val handle = clock.i(awaiter, source as fn3)
                waiter.w(sz(handle, 0))
                return waiter.s()
            }
            else -> {
                // Waits until the latch is open, then forwards to the wrapped frame source.
                var frameBlock = onFrame
                val frame: ib3
                // A frame reused by a resumption carries the top bit in d. Subtracting
                // Int.MIN_VALUE clears that bit and resumes it; otherwise a new ib3 frame wraps
                // the caller's continuation.
                if (continuation is ib3 && (continuation.d and Int.MIN_VALUE) != 0) {
                    continuation.d = continuation.d - Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = ib3(this, continuation)
                }
                var outcome = frame.b
                val suspended = ct0.COROUTINE_SUSPENDED
                val label = frame.d
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            nm3.V(outcome)
                            return outcome
                        }
                        a00.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    frameBlock = frame.a
                    nm3.V(outcome)
                } else {
                    nm3.V(outcome)
                    val latch = coordinator as n72
                    frame.a = frameBlock
                    frame.d = 1
                    // Reading the flag under latch.c avoids suspending when the latch is already
                    // open. Otherwise the waiter is queued in latch.d under the same lock.
                    val open = synchronized(latch.c) { latch.b }
                    var awaited: Any?
                    if (open) {
                        awaited = yy4.a
                    } else {
                        val waiter = z80(1, lj2.N(frame))
                        waiter.u()
                        synchronized(latch.c) {
                            (latch.d as ArrayList<Any?>).add(waiter)
                        }
                        waiter.w(mf0(4, latch, waiter))
                        awaited = waiter.s()
                        // A waiter result that did not suspend is treated as unit, so only the
                        // marker causes an early return.
                        if (awaited !== suspended) {
                            awaited = yy4.a
                        }
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val inner = source as FrameDispatchContext
                // Label 2 is stored before delegating, so a later resume returns the inner result
                // directly.
                frame.a = null
                frame.d = 2
                outcome = inner.awaitFrame(frame, frameBlock)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }
        }
    }

    override fun fold(initial: Any?, operation: on1): Any? {
        when (variant) {
            0 -> return operation.invoke(initial, this)
            1 -> return operation.invoke(initial, this)
            else -> return operation.invoke(initial, this)
        }
    }

    override fun get(key: rs0): qs0? {
        when (variant) {
            0 -> return hk3.z(this, key)
            1 -> return hk3.z(this, key)
            else -> return hk3.z(this, key)
        }
    }

    /**
     * Every instance reports key rh5.Y whatever its variant, so a context built with plus keeps at
     * most one of them.
     */
    override fun getKey(): rs0 {
        return rh5.Y
    }

    override fun minusKey(key: rs0): ss0 {
        when (variant) {
            0 -> return hk3.L(this, key)
            1 -> return hk3.L(this, key)
            else -> return hk3.L(this, key)
        }
    }

    override fun plus(context: ss0): ss0 {
        when (variant) {
            0 -> return hk3.Q(this, context)
            1 -> return hk3.Q(this, context)
            else -> return hk3.Q(this, context)
        }
    }

    constructor(source: Choreographer, coordinator: pg) {
        variant = 0
        this.source = source
        this.coordinator = coordinator
    }

    /**
     * Variant 1 creates its own hs(2) coordinator rather than sharing one.
     */
    constructor(source: fn3) {
        variant = 1
        this.source = source
        coordinator = hs(2)
    }
}
