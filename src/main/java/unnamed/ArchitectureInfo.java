/*
 * A model file's architecture as the llama engine reads it, and whether the engine supports it.
 */
package unnamed;

public final class ArchitectureInfo {
    public final String architecture;
    public final boolean supported;

    public ArchitectureInfo(String architecture, boolean supported) {
        this.architecture = architecture;
        this.supported = supported;
    }
}
