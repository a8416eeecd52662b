// Stands in for kotlinx.coroutines.sync.MutexImpl (Mutex()) under a renamed name.
package unnamed

import kotlinx.coroutines.sync.Mutex

class SuspendLockImpl : Mutex by Mutex()
