/*
 * The clients from the database, as the desktop sync and the screens read them.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class ClientRepository(private val clientDao: ClientDao) : SessionRepository {
    override fun clients(): Flow<List<ClientRecord>> = clientDao.observeClients()
}
