/*
 * AiConsentDao as Room generates it.
 */
package unnamed

import androidx.room.RoomDatabase

class AiConsentDao_Impl(private val __db: RoomDatabase) : AiConsentDao
