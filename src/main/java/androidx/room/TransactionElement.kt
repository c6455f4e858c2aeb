package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public class TransactionElement : CoroutineContext.Element {
    private var dispatcher: ContinuationInterceptor? = null

    public fun transactionDispatcher(): ContinuationInterceptor? {
        return dispatcher
    }

    /**
     * Every instance reports the shared key KEY, so a context holds at most one TransactionElement.
     */
    public override val key: CoroutineContext.Key<TransactionElement>
        get() = KEY

    public class Key : CoroutineContext.Key<TransactionElement>

    public companion object {
        @JvmField
        public val KEY: TransactionElement.Key = TransactionElement.Key()
    }
}
