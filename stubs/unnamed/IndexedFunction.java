// Stands in for a Kotlin lambda class with several cases under the app's name; case 2 keeps the
// non-blank header lines of a report payload.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class IndexedFunction implements Function1 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return !StringsKt.isBlank((CharSequence) value);
    }
}
