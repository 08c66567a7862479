/*
 * Contract for a closable database handle: transactions through begin, setTransactionSuccessful
 * and end, raw SQL, cursor queries built from a SqliteQuery, and compiled statements.
 */
package app.db

import android.database.Cursor
import java.io.Closeable

interface SqliteDatabase : Closeable {

    fun endTransaction()

    fun setTransactionSuccessful()

    fun query(query: SqliteQuery): Cursor

    val isOpen: Boolean

    fun inTransaction(): Boolean

    fun beginTransaction()

    fun execSQL(sql: String)

    fun compileStatement(sql: String): SqliteStatement

    fun flushStatements()
}
