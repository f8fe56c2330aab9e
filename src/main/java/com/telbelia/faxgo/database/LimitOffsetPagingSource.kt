/*
 * Serves a Room query to the Paging library one slice at a time. Each load counts the query's rows
 * and reads its slice inside one transaction, so the count and the rows agree. It also reports how
 * many rows lie before and after the slice. The first load registers, once, a weak observer whose
 * table changes invalidate the source.
 */
package com.telbelia.faxgo.database

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages through the rows of a Room query with LIMIT / OFFSET; keys are row offsets. The source
 * invalidates itself when one of the given tables changes, so the pager loads a fresh one.
 */
class LimitOffsetPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val sql: String,
    private val args: LongArray,
    tables: Array<String>,
    private val read: (Cursor) -> List<T>
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    private val registered = AtomicBoolean(false)

    override val jumpingSupported: Boolean
        get() = true

    /**
     * The refresh is centred on the anchor: an anchor of 57 with an initial load size of 30 gives
     * key 42, while an anchor of 5 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addWeakObserver(observer)
            }
            db.runInTransaction(Callable {
                val count = query("SELECT COUNT(*) FROM ($sql)") { if (it.moveToFirst()) it.getInt(0) else 0 }
                val key = params.key ?: 0
                // A prepend never reaches below row 0: key 10 with a load size of 20 reads 10 rows
                // from offset 0.
                val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
                // A refresh key past the end is pulled back to the last full page: 45 rows, key 60
                // and limit 30 give offset 15.
                val offset = when (params) {
                    is LoadParams.Prepend -> key - limit
                    is LoadParams.Refresh -> if (key >= count) maxOf(0, count - limit) else key
                    else -> key
                }
                val data = query("SELECT * FROM ($sql) LIMIT $limit OFFSET $offset", read)
                val end = offset + data.size
                if (invalid) LoadResult.Invalid() else LoadResult.Page(
                    data, if (offset > 0) offset else null, if (end < count) end else null,
                    offset, maxOf(0, count - end)
                )
            })
        }

    private fun <R> query(query: String, reader: (Cursor) -> R): R {
        // The args fill the ?s of the wrapped query in order. LIMIT and OFFSET are written into
        // the SQL text, so only args.size placeholders exist.
        val statement = RoomSQLiteQuery.acquire(query, args.size)
        args.forEachIndexed { i, arg -> statement.bindLong(i + 1, arg) }
        val cursor = db.query(statement)
        try {
            return reader(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
