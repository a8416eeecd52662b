/*
 * A one-argument function whose kind selects an edit to apply to the ConfigEditor it receives,
 * using the string given at construction. Every branch returns Unit.
 */
package unnamed;

public final class ConfigAction extends Lambda implements Consumer2 {

    public final int kind;

    public final String text;

    public ConfigAction(final String str, int kind) {
        // Arity 1 matches the single receiver argument that invoke takes.
        super(1);
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final Object invoke(Object receiver) {
        final int i = this.kind;
        Unit unit = Unit.INSTANCE;
        final String str = this.text;
        switch (i) {
            // Kind 0 only stores the text under TranslationKeys.TITLE.
            case 0:
                ConfigEditor edit = (ConfigEditor) receiver;
                ConfigProperty[] configPropertyArr = Config.PROPERTIES;
                TranslationKey translationKey = TranslationKeys.TITLE;
                ConfigProperty configProperty = Config.PROPERTIES[2];
                edit.put(translationKey, str);
                break;
            case 1:
                Config.apply((ConfigEditor) receiver, str);
                break;
            // Kind 2 runs Config.apply with the text and then Config.limit with 5, in that order.
            case 2:
                ConfigEditor edit2 = (ConfigEditor) receiver;
                Config.apply(edit2, str);
                Config.limit(edit2, 5);
                break;
            // Kind 3 stores the text under TITLE and 0.0F under SUBTITLE.
            case 3:
                ConfigEditor edit3 = (ConfigEditor) receiver;
                ConfigProperty[] configPropertyArr2 = Config.PROPERTIES;
                TranslationKey translationKey2 = TranslationKeys.TITLE;
                ConfigProperty[] configPropertyArr3 = Config.PROPERTIES;
                ConfigProperty configProperty2 = configPropertyArr3[2];
                edit3.put(translationKey2, str);
                TranslationKey translationKey3 = TranslationKeys.SUBTITLE;
                ConfigProperty configProperty3 = configPropertyArr3[11];
                edit3.put(translationKey3, 0.0F);
                break;
            // Kind 1 and any unlisted kind make the same Config.apply call.
            default:
                Config.apply((ConfigEditor) receiver, str);
                break;
        }

        return unit;
    }
}
