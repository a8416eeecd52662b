/*
 * Wraps a one-argument suspending call that runs WorkRunner.execute with the stored runner and
 * delay, returning unit when it completes. invoke builds a fresh copy for the given completion, so
 * each run starts at label 0 and suspends at most once.
 */
package unnamed

class DelayedWork : bk4, an1 {
    @JvmField var label: Int = 0
    @JvmField val runner: WorkRunner
    @JvmField val delayMs: Long

    constructor(runner: WorkRunner, delayMs: Long, tr: tr0?) : super(1, tr) {
        this.runner = runner
        this.delayMs = delayMs
    }

    override fun create(completion: tr0): tr0 {
        return DelayedWork(runner, delayMs, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as tr0) as DelayedWork).invokeSuspend(yy4.a)
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                a00.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            nm3.V(outcome)
        } else {
            nm3.V(outcome)
            // Label 1 is stored first, so a resume after suspension skips the execute call.
            this.label = 1
            val result = WorkRunner.execute(runner, delayMs, this)
            val suspended = ct0.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        return yy4.a
    }
}
