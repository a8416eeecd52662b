/*
 * What the watch status fetch found: the connected watch node's key and the recordings waiting on it.
 */
package unnamed

class DeviceStatus(@JvmField val key: String?, @JvmField val items: List<Any?>)
