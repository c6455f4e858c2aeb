/*
 * Broadcasts any object to subscribers through one shared PublishSubject; observe filters by
 * class, and late subscribers miss earlier posts.
 */
package co.id.dravador.indonesia.utils.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {
    val instance get() = this

    private val publisher = PublishSubject.create<Any>()

    fun <T> observe(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }

    fun post(event: Any) {
        publisher.onNext(event)
    }
}
