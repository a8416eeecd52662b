/*
 * Records an action's emitted and stopped times through the DAO's database, and derives a new e25
 * from a timing's phases.
 */
package unnamed

internal suspend fun runTimed(
    action: ChimeActionState,
    stoppedAt: Long,
    emittedAt: Long
) {
    // The cast throws if the DAO is not an ActionDaoImpl.
    val db = (action.settings.dao as ActionDaoImpl).db
    ww0.R(ActionDaoStatement(emittedAt, stoppedAt, 4), db, false, true)
}

internal suspend fun tickDuration(
    timing: u04,
    remainingMs: e25
): e25 {
    val available = remainingMs.a
    val preConsumed = timing.f.b(available).a
    val afterPre = e25.d(available, preConsumed)
    val left = timing.a(afterPre).a
    val postConsumed = timing.f.a(e25.d(afterPre, left), left).a
    return e25(e25.d(available, e25.d(left, postConsumed)))
}
