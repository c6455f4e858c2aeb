package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public class r : CoroutineContext.Element {
    private var f: ContinuationInterceptor? = null

    public fun a(): ContinuationInterceptor? {
        return f
    }

    /**
     * Every instance reports the shared key g, so a context holds at most one r.
     */
    public override val key: CoroutineContext.Key<r>
        get() = g

    public class Key : CoroutineContext.Key<r>

    public companion object {
        @JvmField
        public val g: r.Key = r.Key()
    }
}
