/*
 * A bindable statement that runs either as an insert returning a Long or as an update/delete
 * returning an Int.
 */
package app.db

interface SqliteStatement : SqliteProgram {


    fun executeInsert(): Long

    fun executeUpdateDelete(): Int

}
