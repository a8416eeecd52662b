// A button's or field's label that shows one string resource (the ComposableSingletons labels of
// the dialogs' buttons and fields), as button content (scope, composer, flags) or as a field label.
package unnamed;

public final class ButtonLabel implements kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function2 {
    public final int id;

    public ButtonLabel(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.emitText(c.context.getString(id));
        return Unit.INSTANCE;
    }
}
