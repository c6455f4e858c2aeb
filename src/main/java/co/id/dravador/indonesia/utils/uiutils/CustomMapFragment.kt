/*
 * Wraps the map fragment's view with a transparent full-size overlay. The overlay reports touch
 * starts and ends to one registered listener and still passes every event on to the map.
 */
package co.id.dravador.indonesia.utils.uiutils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class CustomMapFragment : SupportMapFragment() {
    interface TouchListener {
        fun onTouch()
    }

    private var listener: TouchListener? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout: View? =
            super.onCreateView(layoutInflater, container, savedInstanceState)
        // A new overlay is made on each view creation and sized MATCH_PARENT below, so it covers
        // the whole map.
        val frameLayout = TouchInterceptLayout(context!!)
        frameLayout.setBackgroundColor(
            resources.getColor(android.R.color.transparent)
        )
        (layout as ViewGroup).addView(
            frameLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called before the user first touches the map; otherwise the !! in the overlay throws
     * NullPointerException.
     */
    fun setListener(listener: TouchListener) {
        this.listener = listener
    }

    // Notifies the listener when a touch on the map starts or ends.
    inner class TouchInterceptLayout(context: Context) :
        FrameLayout(context) {
        /**
         * Calls onTouch for both ACTION_DOWN and ACTION_UP, so the listener cannot tell them
         * apart, and it ignores other actions. It always delegates to super, so the map still gets
         * the gesture.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    listener!!.onTouch()
                MotionEvent.ACTION_UP ->
                    listener!!.onTouch()
            }

            return super.dispatchTouchEvent(event)
        }
    }
}
