// The app's own coroutine scope for work that outlives a screen (the watch's timer messages): IO, with a supervisor job.
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppCoroutines {
    @JvmField val scope: bt0 = ab5.e(SupervisorJob() + Dispatchers.IO)
}
