/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under an obfuscated name, for state
 * machines written out by hand (code outside the library cannot extend its internal class).
 * resumeWith runs invokeSuspend again and, once the body has a result, resumes the completion, as
 * the library's BaseContinuationImpl does; a thrown exception travels on as a kotlin.Result failure.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class bk4(val arity: Int, private val completion: tr0?) : tr0 {
    // As in the library, only the lambdas that are started through create override it.
    open fun create(value: Any?, completion: tr0): tr0 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        // invokeSuspend takes a result's raw form: the value, or the library's failure object.
        var param: Any? = result.exceptionOrNull()?.let { nm3.failure(it) } ?: result.getOrNull()
        while (true) {
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (t: Throwable) {
                Result.failure(t)
            }
            val next = current.completion
            if (next is bk4) {
                current = next
                param = outcome.exceptionOrNull()?.let { nm3.failure(it) } ?: outcome.getOrNull()
            } else {
                next?.resumeWith(outcome)
                return
            }
        }
    }
}
