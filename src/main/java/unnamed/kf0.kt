// The session screen's recording switch effect: when the phone recording is switched off, the phone recorder stops.
package unnamed

class kf0(@JvmField val phoneRecording: ju2, completion: tr0?, @JvmField val kind: Int) : ScreenEffect() {
    override suspend fun run(): Any? {
        if (!(phoneRecording.getValue() as Boolean)) {
            PhoneRecorder.stop()
        }
        return Unit
    }
}
