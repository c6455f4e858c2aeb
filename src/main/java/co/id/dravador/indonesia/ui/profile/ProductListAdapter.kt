/*
 * Shows a user's motors in a RecyclerView list and passes taps on eligible rows to the given click
 * callback. updateItems rebuilds the backing list from a server response. Entries with a motorId
 * and status "1" are kept as they are, and every other entry is replaced by a UserMotorLoader
 * object filled from it. The whole list is then redrawn. Each bound row resets its text, colour
 * and click state, loads the motor image with Glide, and then styles itself by status.
 */
package co.id.dravador.indonesia.ui.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ProfileMotorResponse
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.UserMotorLoader
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.makeInvisible
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.synthetic.main.row_product_list_with_arrow.view.*
import timber.log.Timber

class ProductListAdapter(context: Context, private val clickListener: (ProfileMotorResponse.ProfileMotorData) -> Unit) : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; only updateItems changes it.
     */
    private val items = mutableListOf<ProfileMotorResponse.ProfileMotorData>()

    fun updateItems(newdata : List<ProfileMotorResponse.ProfileMotorData>) {
        // Clearing first makes each call a full replace, so an empty input empties the adapter.
        items.clear()
        newdata?.forEach {

            // An entry is kept unchanged only when its motorId is neither empty nor null and its
            // status is "1"; for example, status "0" or motorId "" falls to the else branch.
            if (it.motorId != "" && it.motorId != null && it.status.let { it == "1" }) {
                items.add(it)
            } else {
                // Other entries are shown as a placeholder copy with info set to "-"
                Timber.d("WHEHEHEHE")
                Timber.d("this?")
                val userMotor = UserMotorLoader.getUserMotor()
                userMotor.frmNum = it.frmNum
                userMotor.verifiedAt = it.verifiedAt
                userMotor.uid = it.uid

                userMotor.userMotorId = it.userMotorId
                // The frame number doubles as the title, since bind puts motorName into
                // tv_product_title.
                userMotor.motorName = it.frmNum
                userMotor.info = "-"
                // Status is carried over so bind can still style the row by its verification
                // state.
                userMotor.status = it.status

                Timber.d(userMotor.toString())
                items.add(userMotor)

            }
        }

        // The whole list is refreshed, since no per-item positions are tracked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items.get(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_product_list_with_arrow, parent, false)
        return ProductViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured once from the inflated layout so bind can restore the default colour on
         * recycled rows that were tinted orange or red.
         */
        private val defaultDetailColors = view.tv_product_detail.textColors

        fun bind(motorData: ProfileMotorResponse.ProfileMotorData, clickListener: (ProfileMotorResponse.ProfileMotorData) -> Unit) {
            itemView.tv_product_detail.text = motorData.frmNum
            itemView.tv_product_detail.setTextColor(defaultDetailColors)
            // Rows are recycled, so any listener and clickability from an earlier bind are cleared
            // here; only status "1" with a non-empty motorId sets a listener again.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            itemView.tv_product_title.text = motorData.motorName

            GlideApp.with(itemView.context)
                    .load(motorData.path)
                    .apply(AppUtils(itemView.context).getGlideOptions(R.drawable.placeholder_kawasaki))
                    .addListener(object : RequestListener<Drawable> {
                        // Returning false leaves failure handling to Glide and the applied request
                        // options.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            return false
                        }

                        // Clears the image view's background once a drawable arrives; returning
                        // false lets Glide still set the drawable into the view.
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            itemView.img_product.background = null
                            return false
                        }

                    })
                    .into(itemView.img_product);


            motorData.status.let {
                // Status "0" replaces the frame number with the verification string in orange, and
                // "2" with the failed string in red; any other value keeps the frame number in the
                // default colour.
                when(it){
                    "0" -> {
                        itemView.tv_product_detail.setTextColor(itemView.context.getColorCompat(R.color.orange))
                        itemView.tv_product_detail.setText(R.string.motor_frame_verification)
                        itemView.icActionArrow.makeInvisible()
                    }
                    "1" -> {
                        // A status "1" row with an empty motorId gets no arrow and no click
                        // handler.
                        if (motorData.motorId == "") {
                            itemView.icActionArrow.makeInvisible()
                        } else {
                            itemView.icActionArrow.makeVisible()
                            itemView.setOnClickListener { clickListener(motorData) }
                        }
                    }
                    "2"->{
                        itemView.icActionArrow.makeInvisible()
                        itemView.tv_product_detail.setTextColor(itemView.context.getColorCompat(R.color.red_matte))
                        itemView.tv_product_detail.setText(R.string.motor_frame_verification_failed)
                    }
                }
            }
        }
    }
}
