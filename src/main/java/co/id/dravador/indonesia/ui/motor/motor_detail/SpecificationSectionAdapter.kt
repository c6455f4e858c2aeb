/*
 * Feeds one specification group into the shared adapter that the activity builds: a heading row
 * plus one row per specification name and value. Tapping the heading flips expanded and refreshes
 * that shared adapter. a() then reports zero rows for a collapsed group, so only its heading stays
 * visible, and w() switches the heading icon between minus and plus.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.data.model.MotorDetail
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp

/**
 * Built from the row and heading layouts; the sectionedRecyclerViewAdapter passed in must be the
 * one this section is added to, or heading taps refresh the wrong list.
 */
class SpecificationSectionAdapter(
    val sectionedRecyclerViewAdapter: j.a.a.a.c,
    private val context: Context,
    private val title: String,
    private val spesificationList: List<MotorDetail.MotorDetailData.Specification.SpecificationData>
) : j.a.a.a.d_2(
    j.a.a.a.b.b_2(R.layout.row_product_spesification)
        .apply { h(R.layout.row_product_spesification_head) }
        .g()
) {

    // Starts open, so every group shows its rows when first displayed.
    var expanded = true

    // Example: a group of 5 specifications reports 5 when expanded and 0 when collapsed.
    override fun a(): Int {
        if (expanded) {
            return spesificationList.size
        } else {
            return 0
        }
    }

    override fun i(view: View): RecyclerView.ViewHolder {
        return HeadViewHolder(view)
    }

    override fun k(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun w(holder: RecyclerView.ViewHolder?) {
        val headHolder = i(holder?.itemView!!)
        headHolder.itemView
            .findViewById<TextView>(ResourceIds.tv_spec_head_title)
            .text = this.title

        // A collapsed group shows ic_plus_green and an expanded group shows ic_minus_green, which
        // signals what the next tap will do.
        if (!expanded) {
            GlideApp.with(context)
                .load(R.drawable.ic_plus_green)
                .into(headHolder.itemView
                    .findViewById<ImageView>(ResourceIds.img_spec_head))
        } else {
            GlideApp.with(context)
                .load(R.drawable.ic_minus_green)
                .into(headHolder.itemView
                    .findViewById<ImageView>(ResourceIds.img_spec_head))
        }
    }

    override fun x(holder: RecyclerView.ViewHolder?, position: Int) {
        val itemHolder = k(holder?.itemView!!)
        // position indexes this group's own list, not the shared adapter.
        itemHolder.itemView.findViewById<TextView>(ResourceIds.tv_spec_title).text = spesificationList[position].specName
        itemHolder.itemView.findViewById<TextView>(ResourceIds.tv_spec_detail).text = spesificationList[position].specVal
    }

    inner class HeadViewHolder internal constructor(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(view: View?) {
            expanded = !expanded
            // Refreshes the whole shared adapter, because this group's row count changes and every
            // row after it shifts.
            sectionedRecyclerViewAdapter.notifyDataSetChanged()
        }
    }

    inner class ItemViewHolder internal constructor(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(view: View?) {
            // Empty
        }
    }
}
