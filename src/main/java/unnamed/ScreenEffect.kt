/*
 * The session screen's coroutine bodies (its effects and launched jobs), as the launcher (mj2.y)
 * and the effects run them: run is started with the continuation they hand in. ScreenJob runs a
 * given block.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class ScreenEffect : on1 {
    abstract suspend fun run(): Any?

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as tr0)
}

class ScreenJob(private val block: suspend () -> Any?) : ScreenEffect() {
    override suspend fun run(): Any? = block()
}
