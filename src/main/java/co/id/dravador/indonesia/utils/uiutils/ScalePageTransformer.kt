package co.id.dravador.indonesia.utils.uiutils

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(private val animationType: Int) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        applyTransform(page, position)
    }

    private fun applyTransform(view: View, position: Float) {
        // Only type 0 animates; any other value leaves pages untouched.
        if (animationType == 0) {
            if (position < -1) {
                // This page is way off-screen to the left.
                view.alpha = 0f
            } else if (position <= 1) {
                // Shrink and fade the page as it moves away from the centre.
                view.scaleX = Math.max(0.65f, 1 - Math.abs(position))
                view.scaleY = Math.max(0.65f, 1 - Math.abs(position))
                // Example: at position 0.2, scale and alpha are 0.8. At 0.5, scale stops at its
                // 0.65 floor and alpha is 0.5. Alpha stops at 0.3 from |position| 0.7.
                view.alpha = Math.max(0.3f, 1 - Math.abs(position))
            } else {
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
