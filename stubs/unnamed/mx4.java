// Stands in for Compose material3's Typography under an obfuscated name: the styles h (title) and k (body).
package unnamed;

public final class mx4 {
    public final Object h = new Object();
    public final Object k = new Object();
}
