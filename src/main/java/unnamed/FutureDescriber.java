/*
 * Builds a debug description of a future from the Tag held by the future's completer reference.
 */
package unnamed;

public final class FutureDescriber extends FutureBase {
    public final FutureHolder future;

    public FutureDescriber(FutureHolder future) {
        this.future = future;
    }

    @Override
    public final String describe() {
        Tag tag = (Tag) this.future.completerReference.get();
        // A null result means the reference no longer holds the completer, so the description
        // gives a warning instead of a tag.
        if (tag == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + tag.value + "]";
    }
}
