/*
 * The clients, as a flow of the current list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    fun clients(): Flow<List<ClientRecord>>
}
