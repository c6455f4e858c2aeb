/*
 * Shows a horizontal row of color swatches and highlights the one that matches the gallery page.
 * setColorItems replaces the whole list and setSelectedPosition moves the highlight, and both
 * redraw every row. A click on a row's content reports its position to
 * MotorPhotoGalleryColorInterface. The highlight does not change on the click itself; it changes
 * when setSelectedPosition is called after the pager moves.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.data.model.MotorDetail
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import java.util.Locale
import timber.log.Timber

class MotorPhotoGalleryColorAdapter(
    private val context: Context,
    val motorPhotoGalleryColorInterface: MotorPhotoGalleryColorInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the colors; setColorItems clears and refills it, so later changes
     * to the caller's list do not show here.
     */
    private var colorItems = ArrayList<MotorDetail.MotorDetailData.Color>()

    /**
     * Index of the highlighted swatch, starting at the first; it is not checked against the list
     * size.
     */
    private var selectedPosition: Int = 0

    fun setColorItems(newdata: List<MotorDetail.MotorDetailData.Color>) {
        this.colorItems.clear()
        this.colorItems.addAll(newdata)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Redraws all rows, because both the old and the new highlighted rows change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return colorItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Example: with selectedPosition 2, row 2 gets the gray1 background and every other row
        // turns transparent; both branches are needed because rows are reused.
        if (selectedPosition == i) {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.ll_content).setBackgroundColor(context.getColorCompat(R.color.gray1))
        } else {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.ll_content).setBackgroundColor(context.getColorCompat(android.R.color.transparent))
        }

        Timber.d("COLOR NAON ${colorItems[i].hexCode}")
        // Only a white code gets a black border; the lower-case compare makes FFFFFF and ffffff
        // both match. Every other code gets the smsp_transparent_color border.
        if (colorItems[i].hexCode.toString().toLowerCase(Locale.ROOT) == "ffffff") {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.ll_border).setBackgroundColor(context.getColorCompat(R.color.black))
        } else {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.ll_border).setBackgroundColor(context.getColorCompat(R.color.smsp_transparent_color))
        }

        try {
            // "FF0000" becomes "#FF0000", which is red. An unparsable code throws
            // IllegalArgumentException, and the swatch background is then cleared.
            holder.itemView.findViewById<ImageView>(ResourceIds.img_color).setBackgroundColor(Color.parseColor("#" + colorItems[i].hexCode))
        } catch (e: IllegalArgumentException) {
            // Will show when the color isn't correct
            Timber.e(e, "COLOR INCORRECT ${colorItems[i].hexCode}")
            holder.itemView.findViewById<ImageView>(ResourceIds.img_color).setBackgroundColor(context.getColorCompat(android.R.color.transparent))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_color_selecttion, parent, false)

        return ColorViewHolder(view)
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        override fun onClick(view: View?) {
        }

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
            view.findViewById<LinearLayout>(ResourceIds.ll_content).setOnClickListener {
                // layoutPosition is read at click time, so the reported index is the row's current
                // place.
                motorPhotoGalleryColorInterface.onColorSelected(layoutPosition)
            }

        }
    }
}
