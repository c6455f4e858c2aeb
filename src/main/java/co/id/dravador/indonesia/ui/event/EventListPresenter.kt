/*
 * Searches events through RemoteUseCase, turns the raw response into an EventList with Gson and
 * hands it to the attached view, or passes the error message on. It also builds month and year
 * labels. handleArguments sets up the view first and then starts an unfiltered search with empty
 * query and type.
 */
package co.id.dravador.indonesia.ui.event

import android.os.Bundle
import app.data.model.EventList
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson
import java.text.DateFormatSymbols
import org.threeten.bp.YearMonth

class EventListPresenter(private val remoteUseCase: RemoteUseCase) :
    BasePresenter<EventView?>() {
    private lateinit var eventList: EventList
    private val callback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            // The response is parsed from its toString form, and the result is kept in eventList
            // before it is shown.
            eventList = Gson().fromJson(data.toString(), EventList::class.java)
            view?.showEvents(eventList)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }
    fun loadEvents(querySearch: String, eventTypeId: String) {
        remoteUseCase.searchEvent(querySearch, eventTypeId, callback)
    }
    /**
     * DateFormatSymbols.months gives the month names in the default locale plus a thirteenth,
     * empty entry, so only the first 12 are copied.
     */
    fun getMonths2(): Array<String?> {
        val monthNames = ArrayList<String?>()
        val months = DateFormatSymbols().months
        for (i in 0 until 12) {
            println("month = " + months[i])
            monthNames.add(months[i])
        }
        return monthNames.toTypedArray<String?>()
    }
    /**
     * Each slot calls YearMonth.now again. If the current year is Y, the result is Y through Y+5
     * as strings.
     */
    fun getNextSixYears(): Array<String?> {
        val years = arrayOfNulls<String>(6)
        years[0] = YearMonth.now().year.toString()
        years[1] = YearMonth.now().plusYears(1).year.toString()
        years[2] = YearMonth.now().plusYears(2).year.toString()
        years[3] = YearMonth.now().plusYears(3).year.toString()
        years[4] = YearMonth.now().plusYears(4).year.toString()
        years[5] = YearMonth.now().plusYears(5).year.toString()
        return years
    }

    /**
     * setupViews runs before the request, so the view is ready whenever the callback arrives.
     */
    override fun handleArguments(extras: Bundle?) {
        super.handleArguments(extras)
        view?.setupViews()
        loadEvents("", "")
    }
}
