/*
 * Displays coupons as rows showing points spent, name and validity dates, and reports a tap on a
 * row to the given listener as a coupon id. The list is held here and replaced as a whole by
 * updateCoupons.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import app.data.model.CouponList

class MembershipCouponAdapter(
    private val context: Context,
    val listener: MembershipCouponListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var coupons: MutableList<CouponList.CouponListData> = ArrayList()

    /**
     * Copies the new items into the existing list instead of keeping the caller's list, then
     * redraws every row.
     */
    fun updateCoupons(newdata : List<CouponList.CouponListData>) {
        coupons.clear()
        coupons.addAll(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_point_used).text = coupons[position].spendPoint
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_title).text = coupons[position].couponName
        // A coupon with startDate A and endDate B gives "<validity>: A - B ", ending in a space.
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_desc).text =
                context.getString(R.string.validity) + ": " + coupons[position].startDate + " - " + coupons[position].endDate + " "
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_membership_coupon, parent, false)
        return CouponViewHolder(v)
    }

    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(v: View?) {
            // Reads the row's current adapter position from the outer adapter's list; a null
            // couponId throws here.
            listener.onCouponSelected(coupons[adapterPosition].couponId!!)
        }
    }

}
