// Stands in for an R8-merged class: a CameraX helper built from camera characteristics and a kind,
// or (kind 16) the handle that removes a snapshot apply observer again (b()).
package unnamed;

public final class em {
    public final b70 characteristics;
    public final int kind;

    public final me observer;

    public em(b70 characteristics, int kind) {
        this.characteristics = characteristics;
        this.kind = kind;
        this.observer = null;
    }

    public em(me observer, int kind) {
        this.characteristics = null;
        this.kind = kind;
        this.observer = observer;
    }

    public void b() {
        synchronized (sc4.c) {
            java.util.List observers = new java.util.ArrayList(sc4.h);
            observers.remove(observer);
            sc4.h = observers;
        }
    }
}
