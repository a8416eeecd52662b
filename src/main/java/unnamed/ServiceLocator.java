/*
 * Holds a volatile PathBuilder slot shared by all callers, and registers a SessionRepository
 * wrapping an IndexedFactory under a type token when the class loads.
 */
package unnamed;

public abstract class ServiceLocator {
    public static volatile PathBuilder sharedInstance;

    // registers a factory for the type token when the class is loaded
    static {
        TypeRegistry registry = TypeRegistry.instance;
        TypeToken typeToken = KeyEventUtils.typeToken();
        IndexedFactory factory = new IndexedFactory(5);
        registry.registrations.register(typeToken, new SessionRepository(factory, 21));
    }
}
