// Stands in for a CameraX helper built from camera characteristics and a kind.
package unnamed;

public final class em {
    public final b70 characteristics;
    public final int kind;

    public em(b70 characteristics, int kind) {
        this.characteristics = characteristics;
        this.kind = kind;
    }
}
