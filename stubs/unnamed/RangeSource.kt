// Stands in for androidx.sqlite's SupportSQLiteDatabase under a second name the backup code uses.
package unnamed

typealias RangeSource = androidx.sqlite.db.SupportSQLiteDatabase
