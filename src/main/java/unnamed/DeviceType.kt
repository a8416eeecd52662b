/*
 * Where a language-model client runs its model: on this device or at a cloud provider.
 */
package unnamed

enum class DeviceType {
    LOCAL_DEVICE,
    CLOUD
}
