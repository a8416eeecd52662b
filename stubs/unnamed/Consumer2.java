// Stands in for kotlin.jvm.functions.Function1 under the name the app uses.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Consumer2 extends Function1<Object, Object>, Invokable {
}
