/*
 * Lambda adapter that forwards version and content to ContentRenderer.render with changed bits
 * derived from the stored flags. The lowest bit is always forced on, so flags 0 becomes
 * bitsFor(1).
 */
package unnamed;

public final class ContentWrapper extends Lambda implements BiFunction {
   public final long version;
   public final BiFunction content;
   public final int flags;

    public ContentWrapper(long version, BiFunction content, int flags) {
        super(2);
        this.version = version;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = Bits.bitsFor(flags | 1);
        ContentRenderer.render(version, content, composer, changed);
        return Unit.INSTANCE;
    }
}
