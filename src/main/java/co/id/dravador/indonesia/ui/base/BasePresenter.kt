package co.id.dravador.indonesia.ui.base

import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds its view only through a WeakReference, so getView returns null both before attachView and
 * after the view object has been collected; activate and deactivate flip an atomic flag that the
 * base activity and fragment drive from onStart and onStop.
 */
abstract class BasePresenter<T> {

    private  var viewRef: WeakReference<T>? = null
    private val isActive = AtomicBoolean()

    fun getView(): T? {
        return if (viewRef == null) null else viewRef!!.get()
    }

    /** getView in the property and call forms the presenters use. */
    val view: T?
        @JvmName("viewProperty") get() = getView()

    fun view(): T? = getView()

    fun attachView(view: T) {
        viewRef = WeakReference(view)
    }

    open fun handleArguments(bundle: Bundle?) {}

    open fun saveState(bundle: Bundle?) {

    }

    open fun restoreState(bundle: Bundle?) {

    }

    fun activate() {
        isActive.set(true)
    }

    fun deactivate() {
        isActive.set(false)
    }
}
