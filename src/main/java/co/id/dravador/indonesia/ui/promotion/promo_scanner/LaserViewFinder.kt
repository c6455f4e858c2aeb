package co.id.dravador.indonesia.ui.promotion.promo_scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import me.dm7.barcodescanner.core.ViewFinderView

class LaserViewFinder(context: Context) : ViewFinderView(context) {
    private val paint: Paint

    private val inset = 10

    private val frameDelay: Long = 80

    private var laserOffset = 0

    /**
     * True while the offset is being decreased, that is, while the line moves up.
     */
    private var laserDown = false

    private var alphaIndex: Int = 0

    /**
     * One value is read per frame, and the index wraps after all eight.
     */
    private val alphaSteps = intArrayOf(0, 64, 128, 192, 255, 192, 128, 64)


    init {
        paint = Paint()
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        setSquareViewFinder(false)
        setBorderCornerRounded(true)
        setBorderCornerRadius(16)
        setBorderColor(Color.parseColor("#33CC00"))
        setLaserColor(Color.parseColor("#33CC00"))
        setLaserEnabled(true)
    }

    // Moves the laser line back and forth inside the framing rect, one step per frame
    override fun drawLaser(canvas: Canvas?) {
        paint.alpha = alphaSteps[alphaIndex]

        alphaIndex = (alphaIndex + 1) % alphaSteps.size

        // Example: with top 300 and mBorderLineLength 60 the bound is 230. The offset rises by 4
        // to 232, reverses, then falls by 4 until it reaches -232. The line therefore swings about
        // 230 px either side of the vertical centre.
        val laserY = framingRect.height() / 2 + framingRect.top + laserOffset

        if (laserOffset < (framingRect.top - mBorderLineLength) - 10 && !laserDown) {
            canvas?.drawRect((framingRect.left + 2).toFloat(), (laserY - 1).toFloat(),
                    (framingRect.right - 1).toFloat(), (laserY + 2).toFloat(), mLaserPaint)
            laserOffset += 4
        }

        if (laserOffset >= (framingRect.top - mBorderLineLength) - 10 && !laserDown) {
            laserDown = true
        }

        if (laserOffset > -(framingRect.top - mBorderLineLength) + 10 && laserDown) {
            canvas?.drawRect((framingRect.left + 2).toFloat(), (laserY - 1).toFloat(),
                    (framingRect.right - 1).toFloat(), (laserY + 2).toFloat(), mLaserPaint)
            laserOffset -= 4
        }

        if (laserOffset <= -(framingRect.top - mBorderLineLength) + 10 && laserDown) {
            laserDown = false
        }


        // Only the framing rect grown by inset is invalidated. Each call schedules the next frame,
        // so the sweep continues for as long as the view keeps drawing.
        postInvalidateDelayed(frameDelay, framingRect.left - inset,
                framingRect.top - inset,
                framingRect.right + inset,
                framingRect.bottom + inset)

    }
}
