// Stands in for kotlin's MatchResult::next reference that Regex.findAll steps with.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NextMatch implements Function1 {
    public static final NextMatch INSTANCE = new NextMatch();

    @Override
    public Object invoke(Object match) {
        return ((MatchResultWrapper) match).next();
    }
}
