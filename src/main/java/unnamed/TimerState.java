/*
 * One countdown timer state of the phone's timer store: running or paused, its length, the wall
 * time it ends, the last acknowledgement and what remained when it was paused.
 */
package unnamed;

public final class TimerState {
    public final boolean isRunning;
    public final boolean isPaused;
    public final long durationMs;
    public final long endWallTimeMs;
    public final long lastAckWallTimeMs;
    public final long pausedRemainingMs;

    public TimerState() {
        this(false, false, 0L, 0L, 0L, 0L);
    }

    public TimerState(boolean isRunning, boolean isPaused, long durationMs, long endWallTimeMs,
            long lastAckWallTimeMs, long pausedRemainingMs) {
        this.isRunning = isRunning;
        this.isPaused = isPaused;
        this.durationMs = durationMs;
        this.endWallTimeMs = endWallTimeMs;
        this.lastAckWallTimeMs = lastAckWallTimeMs;
        this.pausedRemainingMs = pausedRemainingMs;
    }

    // A copy with the given values; each set bit of mask keeps the state's own value instead
    // (bit 0 running, 1 paused, 2 duration, 3 end time, 4 last ack, 5 paused remainder).
    public static TimerState copy(TimerState state, boolean isRunning, boolean isPaused, long endWallTimeMs,
            long lastAckWallTimeMs, long pausedRemainingMs, int mask) {
        return new TimerState((mask & 1) != 0 ? state.isRunning : isRunning,
                (mask & 2) != 0 ? state.isPaused : isPaused,
                state.durationMs,
                (mask & 8) != 0 ? state.endWallTimeMs : endWallTimeMs,
                (mask & 16) != 0 ? state.lastAckWallTimeMs : lastAckWallTimeMs,
                (mask & 32) != 0 ? state.pausedRemainingMs : pausedRemainingMs);
    }

    // Time left at the given wall time: until the end while running, the kept remainder while paused.
    public long remainingAt(long nowMs) {
        if (isPaused) return Math.max(0L, pausedRemainingMs);
        if (isRunning) return Math.max(0L, endWallTimeMs - nowMs);
        return 0L;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TimerState)) return false;
        TimerState o = (TimerState) other;
        return isRunning == o.isRunning && isPaused == o.isPaused && durationMs == o.durationMs
                && endWallTimeMs == o.endWallTimeMs && lastAckWallTimeMs == o.lastAckWallTimeMs
                && pausedRemainingMs == o.pausedRemainingMs;
    }

    @Override
    public int hashCode() {
        int h = Boolean.hashCode(isRunning);
        h = h * 31 + Boolean.hashCode(isPaused);
        h = h * 31 + Long.hashCode(durationMs);
        h = h * 31 + Long.hashCode(endWallTimeMs);
        h = h * 31 + Long.hashCode(lastAckWallTimeMs);
        return h * 31 + Long.hashCode(pausedRemainingMs);
    }

    @Override
    public String toString() {
        return "TimerState(isRunning=" + isRunning + ", isPaused=" + isPaused + ", durationMs=" + durationMs
                + ", endWallTimeMs=" + endWallTimeMs + ", lastAckWallTimeMs=" + lastAckWallTimeMs
                + ", pausedRemainingMs=" + pausedRemainingMs + ")";
    }
}
