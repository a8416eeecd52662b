/*
 * A lambda group chosen by id. Id 12 is the sessions label of the navigation bar: a dot while
 * the captured state is true (work running), then the nav_sessions text. Id 15 turns a bare
 * <section>title</section> match of a report template into its section, with the guidance the
 * captured map holds for that title. Id 1 is a speech model download's progress (bytes done of the
 * total) handed to the captured ProgressReporter.
 */
package unnamed;

import com.ixvenix.psyclock.R;

public final class ProgressCallback implements BiFunction, kotlin.jvm.functions.Function1<Object, Object>,
        kotlin.jvm.functions.Function3<Long, Long, Integer, Object> {
    public final Object captured;
    public final int id;

    public ProgressCallback(Object captured, int id) {
        this.captured = captured;
        this.id = id;
    }

    @Override
    public Object invoke(Object match) {
        if (id != 15) {
            throw new IllegalStateException("no function for id " + id);
        }
        String title = ReportTemplates.cleanText((String) ((MatchResultWrapper) match).groupValues().get(1));
        Object guidance = ((java.util.Map) captured).get(title);
        return new ReportSection("", title, guidance == null ? "" : (String) guidance);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (id != 12) {
            throw new IllegalStateException("no body for id " + id);
        }
        MutableState running = (MutableState) captured;
        if (running != null && Boolean.TRUE.equals(running.getValue())) {
            ComposeUtilsKt.ActivityDot(KeyCodeMapper.color(4292617766L), 6f, composer, 54);
        }
        TextKt.Text(StringResources.stringOf(R.string.nav_sessions, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Long done, Long total, Integer percent) {
        if (id != 1) {
            throw new IllegalStateException("no progress for id " + id);
        }
        if (total > 0) {
            ((ProgressReporter) captured).setProgress((float) done / total);
        }
        return kotlin.Unit.INSTANCE;
    }
}
