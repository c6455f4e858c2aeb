/*
 * Draws a scanner viewfinder with a laser line that sweeps up and down inside it, and recentres
 * the framing rectangle on each draw. The laser offset and direction carry over between drawLaser
 * calls. Each call schedules a delayed partial redraw, which keeps the animation going.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point

import me.dm7.barcodescanner.core.ViewFinderView

class LaserScannerView(context: Context) : ViewFinderView(context) {

    private val paint: Paint = Paint()

    private var frameIndex = 0
    private var isMovingDown: Boolean = false
    /**
     * Offset in pixels from the framing rectangle's middle; starting at 0 begins the sweep at the
     * centre.
     */
    private var laserPos: Int = 0

    /**
     * Opacity steps rising to full and back down; drawLaser advances one step per call, so a full
     * cycle is eight calls.
     */
    private val framingRectAlphas = intArrayOf(0, 64, 128, 192, 255, 192, 128, 64)

    private val padding = 10

    private val REFRESH_DELAY: Long = 80

    init {

        paint.color = Color.WHITE
        paint.isAntiAlias = true

        setSquareViewFinder(false)
        setBorderCornerRounded(true)
        setBorderCornerRadius(16)
        setBorderColor(Color.parseColor("#33CC00"))
        setLaserColor(Color.parseColor("#FF33CC00"))
        setLaserEnabled(true)
    }

    private fun setNewFramingRect() {

        val display = Point(width, height)

        // The local width and height shadow the view's size, which display already holds; a
        // 1080x1920 view gives a 980x300 rect from (50, 810) to (1030, 1110).
        val width = this.width - 100
        val height = 300

        val leftOffset = (display.x - width) / 2
        val topOffset = (display.y - height) / 2

        framingRect.left = leftOffset
        framingRect.top = topOffset
        framingRect.right = leftOffset + width
        framingRect.bottom = topOffset + height
    }

    override fun drawLaser(canvas: Canvas?) {

        paint.alpha = framingRectAlphas[frameIndex]
        frameIndex = (frameIndex + 1) % framingRectAlphas.size

        val middle = framingRect.height() / 2 + framingRect.top

        val laserTop = middle + laserPos

        // draw the laser while it moves down until the lower limit
        if (laserPos < framingRect.top - mBorderLineLength - 10 && !isMovingDown) {
            canvas?.drawRect((framingRect.left + 2).toFloat(), (laserTop - 1).toFloat(), (framingRect.right - 1).toFloat(), (laserTop + 2).toFloat(), mLaserPaint)

            laserPos += 4

        }


        // The limit is framingRect.top minus mBorderLineLength minus 10. If that is 40, the offset
        // climbs by 4 per call to 40, then isMovingDown turns true and it steps down to -40 before
        // climbing again.
        if (laserPos >= framingRect.top - mBorderLineLength - 10 && !isMovingDown)
            isMovingDown = true

        // then draw it while it moves back up until the upper limit
        if (laserPos > -framingRect.top + mBorderLineLength + 10 && isMovingDown) {

            canvas?.drawRect((framingRect.left + 2).toFloat(), (laserTop - 1).toFloat(), (framingRect.right - 1).toFloat(), (laserTop + 2).toFloat(), mLaserPaint)

            laserPos -= 4
        }

        if (laserPos <= -framingRect.top + mBorderLineLength + 10 && isMovingDown)
            isMovingDown = false

        // Invalidates only the framing rect grown by padding on each side, after REFRESH_DELAY
        // milliseconds.
        postInvalidateDelayed(REFRESH_DELAY, framingRect.left - padding, framingRect.top - padding, framingRect.right + padding, framingRect.bottom + padding)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // super.onDraw has already drawn with the current rect, so the recentred rect takes effect
        // on the next draw.
        if (framingRect != null) {
            setNewFramingRect()
        }
    }
}
