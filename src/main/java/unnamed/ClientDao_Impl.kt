/*
 * ClientDao as Room generates it: each query runs on a connection of the database.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

class ClientDao_Impl(private val __db: RoomDatabase) : ClientDao {
    override fun observeClients(): Flow<List<ClientRecord>> {
        val _sql = "SELECT id, name FROM clients ORDER BY name COLLATE NOCASE, id"
        return createFlow(__db, false, arrayOf("clients")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<ClientRecord>()
                while (_stmt.step()) {
                    _result.add(ClientRecord(_stmt.getLong(0), _stmt.getText(1)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
