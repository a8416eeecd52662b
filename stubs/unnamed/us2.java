// Stands in for ML Kit's RemoteModelManager: a maps a model class to its manager provider.
package unnamed;

public final class us2 {
    public Object a;
}
