// Stands in for a releasable platform resource.
package unnamed;

public interface JavaStorageRef {
    void release();
}
