package app.db

/**
 * A query: its SQL and a callback that binds its arguments to a program.
 */
interface SqliteQuery {

    /**
     * Arguments go through the SqliteProgram bind methods; bindLong takes the value first.
     */
    fun bindTo(statement: SqliteProgram)

    val sql: String

}
