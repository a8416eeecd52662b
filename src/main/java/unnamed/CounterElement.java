/*
 * Holds a delegate and a shared AtomicInteger. The element is identified by a single static key,
 * and lookup, removal and combination are handed to AbstractFragment helpers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterElement implements DisplayText {
    /**
     * Static, so every instance reports the same key, and a lookup by it matches any
     * CounterElement.
     */
    public static final IndexedKey key = new IndexedKey(6);
    public final ElementDelegate delegate;
    /**
     * Starts at 0, and atomic updates keep increments from several threads from being lost.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public CounterElement(ElementDelegate delegate) {
        this.delegate = delegate;
    }


    @Override
    public final Object fold(Object obj, BiFunction biFunction) {
        // Calls biFunction exactly once, with the initial value and this element.
        return biFunction.invoke(obj, this);
    }

    @Override
    public final DisplayText get(ElementKey elementKey) {
        return AbstractFragment.getElement(this, elementKey);
    }


    @Override
    public final ElementKey getKey() {
        return key;
    }

    @Override
    public final ElementContext minusKey(ElementKey elementKey) {
        return AbstractFragment.minusElement(this, elementKey);
    }


    @Override
    public final ElementContext plus(ElementContext context) {
        return AbstractFragment.plusContext(this, context);
    }
}
