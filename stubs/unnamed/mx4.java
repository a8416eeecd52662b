// Stands in for Compose material3's Typography under an obfuscated name: the styles h (title), j, k and l (body).
package unnamed;

public final class mx4 {
    public final pr4 h = new pr4();
    public final pr4 j = new pr4();
    public final pr4 k = new pr4();
    public final pr4 l = new pr4();
}
