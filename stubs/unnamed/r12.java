// Stands in for the R8-merged statics the app calls under this name; s wraps an executor so its
// tasks run one after another, in order (Firebase's sequential executor); B caches the Outlined.Link
// material icon; b is Compose material3's Checkbox, shown as a CheckBox that reports its new state;
// m is kotlin's Intrinsics.areEqual, B(name) its uninitialized lateinit property error.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class r12 {
    /** Intrinsics.throwUninitializedPropertyAccessException: a lateinit property read before it is set. */
    public static void B(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static boolean m(Object first, Object second) {
        return IdMatcher.areEqual(first, second);
    }

    public static void b(boolean checked, an1 onCheckedChange, Object modifier, boolean flag, Object colors, fo0 composer, int changed) {
        android.widget.CheckBox box = new android.widget.CheckBox(composer.context);
        box.setChecked(checked);
        box.setOnCheckedChangeListener((view, isChecked) -> onCheckedChange.invoke(isChecked));
        composer.emit(box);
    }

    public static qw1 B;

    public static Executor s(Executor delegate) {
        ArrayDeque<Runnable> queue = new ArrayDeque<>();
        boolean[] running = {false};
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                synchronized (queue) {
                    queue.add(task);
                    if (running[0]) return;
                    running[0] = true;
                }
                delegate.execute(this::drain);
            }

            private void drain() {
                while (true) {
                    Runnable next;
                    synchronized (queue) {
                        next = queue.poll();
                        if (next == null) {
                            running[0] = false;
                            return;
                        }
                    }
                    next.run();
                }
            }
        };
    }
}
