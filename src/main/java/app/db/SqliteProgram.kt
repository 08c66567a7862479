/*
 * Binds blob, null, string, double and long values to numbered parameters; bindLong takes the
 * value first and the index second.
 */
package app.db

import java.io.Closeable

interface SqliteProgram : Closeable {


    fun bindBlob(index: Int, value: ByteArray)

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)


    fun bindDouble(index: Int, value: Double)

    fun bindLong(value: Long, index: Int)

}
