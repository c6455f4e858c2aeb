/*
 * Lists cities in a RecyclerView and tracks the selection by cityId, not by position, so the
 * selection survives a replaceCities call. The row whose id equals selectedCity is drawn larger
 * and bold, and every other row small and regular. A tap sets selectedCity, calls clickListener
 * and redraws all rows. findSelectedCity looks the id up in the current list.
 */
package co.id.dravador.indonesia.ui.dialog.cityselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.apparel.model.CityData
import co.id.dravador.indonesia.R
import kotlinx.android.synthetic.main.row_single_text.view.*

class SelectCityListAdapter(private val context: Context, initial_city: String, private val clickListener: (CityData) -> Unit) : RecyclerView.Adapter<SelectCityListAdapter.CityViewHolder>() {
    private var cities: MutableList<CityData> = ArrayList()
    // May name a city missing from the current list, for example one removed by a search filter.
    var selectedCity: String = initial_city

    // Returns the first city whose id matches; otherwise it returns a CityData with four empty
    // strings, which the dialog reads as "nothing selected".
    fun findSelectedCity(): CityData {
        val city = CityData("", "", "", "")
        if (cities.size > 0)
            for (i in cities) {
                if (i.cityId == selectedCity) {
                    return i
                }
            }
        return city
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {

        // textSize takes sp, so the selected row shows at 14sp bold and the others at 12sp
        // regular.
        if (selectedCity == cities[position].cityId) {
            holder.itemView.tv_text.textSize = 14f
            holder.itemView.tv_text.typeface = ResourcesCompat.getFont(context, R.font.proximanova_bold)
        } else {
            holder.itemView.tv_text.textSize = 12f
            holder.itemView.tv_text.typeface = ResourcesCompat.getFont(context, R.font.proximanova_regular)
        }

        holder.itemView.tv_text.text = cities[position].cityName
        holder.bind(cities[position], clickListener)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_single_text, parent, false)
        return CityViewHolder(view)
    }

    // Replaces the list in place and redraws it; the selection id is kept even if the new list
    // lacks it.
    fun replaceCities(newdata: List<CityData>) {
        cities.clear()
        cities.addAll(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cities.size
    }

    inner class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(cityData: CityData, clickListener: (CityData) -> Unit) {
            itemView.setOnClickListener {
                selectedCity = cityData.cityId
                clickListener(cityData)
                // Redrawing every row also resets the previously highlighted row to the regular
                // style.
                notifyDataSetChanged()
            }
        }


    }

}
