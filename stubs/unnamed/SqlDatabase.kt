// Stands in for androidx.sqlite's SupportSQLiteDatabase under the name the backup code uses: the
// real one (Room's open helper hands it out).
package unnamed

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
