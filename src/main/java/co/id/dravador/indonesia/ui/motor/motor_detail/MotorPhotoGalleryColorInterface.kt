/*
 * Callback that a swatch row uses to report the position of the tapped color.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

interface MotorPhotoGalleryColorInterface {

    fun onColorSelected(position: Int)
}
