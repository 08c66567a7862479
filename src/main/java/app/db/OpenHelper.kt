/*
 * Contract for opening a writable SqliteDatabase and toggling write-ahead logging; Factory builds
 * helpers from a SupportSQLiteOpenHelper configuration.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.Closeable

interface OpenHelper : Closeable {

    fun getWritableDatabase(): SqliteDatabase

    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    interface Factory {
        fun create2(listener: SupportSQLiteOpenHelper.Configuration): OpenHelper
    }
}
