/*
 * The cloud language-model providers, each with the id it is stored under.
 */
package unnamed;

public enum AiProvider {
    IONOS("ionos"),
    MISTRAL("mistral");

    public static final ProviderCompanion Companion = new ProviderCompanion();
    public final String id;

    AiProvider(String id) {
        this.id = id;
    }
}
