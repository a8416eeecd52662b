// Stands in for CameraX's Quirk marker interface (androidx.camera.core.impl.Quirk).
package androidx.camera.core.impl;

public interface Quirk {
}
