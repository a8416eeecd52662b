/*
 * Suspending helpers for the chime and session flow: they emit a chime and then store it on the
 * cycle, create a session only when none exists, run a callback once a fade ends, and publish a
 * pending chime once before clearing it.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun ht2.emitChime(
    chime: ih3,
    replace: Boolean,
    cycle: y0
) {
    delay(jd0.a)
    // The chime is emitted before it is stored, so the cycle field is set only after emission
    // returns.
    b(chime)
    // When replace is true the chime goes into v0; otherwise it goes into r0.
    if (replace) {
        cycle.v0 = chime
    } else {
        cycle.r0 = chime
    }
}

internal suspend fun ensureSession(
    shouldCreate: Boolean,
    sessions: ju2<List<*>>,
    sessionStoreHolder: SessionStoreHolder
) {
    // A session is created only when shouldCreate is false and the session list is empty.
    if (shouldCreate || sessions.value.isNotEmpty()) return
    val timeZone = currentTimeZoneId()
    // Failures while creating the session are ignored
    runCatching {
        sessionStoreHolder.client.createSession(
            sessionStartedAt = null,
            sessionEndedAt = null,
            timeZone = timeZone,
            systemLanguage = "",
            systemCulture = "",
            nowUtcMillis = System.currentTimeMillis()
        )
    }.onSuccess { createdId ->
        sessionStoreHolder.setSelectedSessionId(createdId)
    }
}

internal suspend fun AlphaAnimator.fadeThenRun(
    toVisible: Boolean,
    range: AudioAmplitudeRange,
    afterFade: () -> Unit
) {
    val target = if (toVisible) 1f else 0f
    animate(target, range)
    // The callback runs only after animate has returned.
    afterFade()
}

internal suspend fun ju2<ih3?>.publish(
    active: Boolean,
    collector: ht2?
) {
    // If nothing is pending, the function returns and the collector sees nothing.
    val chime = this.value ?: return
    // When active is true the chime is wrapped as jh3; otherwise it is wrapped as hh3.
    val result: w02 = if (active) jh3(chime) else hh3(chime)
    collector?.b(result)
    // Clearing after emission means the same chime is never published twice.
    this.value = null
}
