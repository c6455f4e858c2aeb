/*
 * Recycler adapter that shows the user's motors as rows and reports taps to a click handler.
 * updateMotors replaces the whole list in one pass. Entries with a motor id and status "1" are
 * kept as they are; every other entry is rebuilt from UserMotorLoader with its identifying fields
 * copied over. MotorViewHolder binds each row's name, frame number and image, then recolours and
 * rewrites the detail text for status "0" and "2".
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection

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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.android.synthetic.main.row_booking_service_motor_list.view.*
import timber.log.Timber

class MotorListAdapter(context: Context, private val clickListener: (ProfileMotorResponse.ProfileMotorData) -> Unit) : RecyclerView.Adapter<MotorListAdapter.MotorViewHolder>() {

    private val motorList = mutableListOf<ProfileMotorResponse.ProfileMotorData>()

    fun updateMotors(newdata: List<ProfileMotorResponse.ProfileMotorData>) {
        // Clearing first means each call replaces the shown list instead of appending to it.
        this.motorList.clear()
        for (i in 0 until newdata.size) {
            // An empty or null motorId sends the entry to the rebuild branch, and so does any
            // status other than "1".
            if (newdata[i].motorId != "" && newdata[i].motorId != null && newdata[i].status == "1") {
                this.motorList.add(newdata[i])
            } else {
                Timber.d("WHEHEHEHE")
                Timber.d("this?")
                // Entries without a motor id or not yet verified are rebuilt with "-" as info
                val unverifiedMotor = UserMotorLoader.getUserMotor()
                // Fields not copied below, such as path and motorId, keep whatever getUserMotor
                // returned, so a rebuilt row's image comes from that object.
                unverifiedMotor.frmNum = newdata[i].frmNum
                unverifiedMotor.verifiedAt = newdata[i].verifiedAt
                unverifiedMotor.uid = newdata[i].uid
                unverifiedMotor.info = "-"
                unverifiedMotor.status = newdata[i].status
                unverifiedMotor.userMotorId = newdata[i].userMotorId
                // A rebuilt row's title is its frame number. An entry with status "0" and frame
                // number F shows F as the title, and bind replaces its detail line.
                unverifiedMotor.motorName = newdata[i].frmNum
                Timber.d(unverifiedMotor.toString())
                this.motorList.add(unverifiedMotor)
            }
        }
        // notifyDataSetChanged redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(motorViewHolder: MotorViewHolder, position: Int) {
        motorViewHolder.bind(motorList[position], clickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MotorViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view: View = inflater.inflate(R.layout.row_booking_service_motor_list, viewGroup, false)
        return MotorViewHolder(view)
    }

    override fun getItemCount(): Int {
        return motorList.size
    }

    class MotorViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {

        fun bind(data: ProfileMotorResponse.ProfileMotorData, clickListener: (ProfileMotorResponse.ProfileMotorData) -> Unit) {
            itemView.tv_product_detail.text = data.frmNum
            itemView.tv_product_title.text = data.motorName
            GlideApp.with(itemView.context)
                    .load(data.path)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // Clears the image view's background once an image loads. Returning
                            // false lets Glide set the drawable on the view.
                            itemView.img_product.background = null
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            // Returning true marks the failure as handled, so Glide does not pass
                            // the failure on to the target.
                            return true
                        }
                    })
                    .apply(AppUtils(itemView.context).getGlideOptions(R.drawable.placeholder_kawasaki))
                    .into(itemView.img_product)
            // The tap hands the bound entry, which may be a rebuilt one, to the fragment's
            // handler.
            itemView.setOnClickListener {
                clickListener(data)
            }
            // Runs after the frame number is written, so rows with status "0" or "2" show
            // verification text instead. Other statuses keep the frame number.
            when(data.status) {
                "0" -> {
                    itemView.tv_product_detail.setTextColor(itemView.context.getColorCompat(R.color.orange))
                    itemView.tv_product_detail.text = itemView.resources.getString(R.string.motor_frame_verification)
                }
                "2" -> {
                    itemView.tv_product_detail.setTextColor(itemView.context.getColorCompat(R.color.red_matte))
                    itemView.tv_product_detail.text = itemView.resources.getString(R.string.motor_frame_verification_failed)
                }
            }

        }
    }
}
