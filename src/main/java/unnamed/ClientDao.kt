/*
 * Room DAO of the clients table: the clients as a flow that Room refreshes when the table changes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface ClientDao {
    fun observeClients(): Flow<List<ClientRecord>>

    companion object
}
