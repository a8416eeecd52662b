// The microphone permission's answer: whether it was granted is kept (b74 then starts the asked-for recording).
package unnamed

class xe0(@JvmField val micRequested: ju2, @JvmField val micGranted: ju2, @JvmField val kind: Int) : an1 {
    override fun invoke(value: Any?): Any? {
        micGranted.setValue(value as Boolean)
        if (!value) micRequested.setValue(false)
        return Unit
    }
}
