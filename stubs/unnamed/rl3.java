// Stands in for CameraX's QuirkSettings: with nothing forced on or off, a quirk is on where the device test says so.
package unnamed;

public class rl3 {
    public boolean a(Class quirk, boolean deviceDefault) {
        return deviceDefault;
    }
}
