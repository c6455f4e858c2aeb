package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

public class CoroutinesRoom {
    public companion object {
        @JvmStatic
        public suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R = if (db.isOpen && db.inTransaction()) {
            // Already running inside a transaction of an open database, so call in place.
            callable.call()
        } else {
            // A TransactionElement in the context wins only if transactionDispatcher() returns
            // non-null; otherwise inTransaction picks the fallback.
            val transactionDispatcher: TransactionElement? = coroutineContext[TransactionElement.KEY]
            val dispatcher: ContinuationInterceptor = transactionDispatcher?.transactionDispatcher() ?: if (inTransaction) {
                db.transactionExecutor.asCoroutineDispatcher()
            } else {
                db.queryExecutor.asCoroutineDispatcher()
            }
            // Suspends until the callable returns on that interceptor; its exception propagates
            // here.
            withContext(dispatcher) { callable.call() }
        }
    }
}
