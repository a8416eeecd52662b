// Whether the app itself sent the user to the camera for a document photo, kept under its lock.
package unnamed

object CaptureState {
    @JvmField val lock = Any()
    @JvmField @Volatile var externalCapture = false
}
