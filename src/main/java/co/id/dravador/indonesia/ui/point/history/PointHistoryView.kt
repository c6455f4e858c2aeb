/*
 * Contract the presenter drives: set up the list first, then show history entries or an error.
 */
package co.id.dravador.indonesia.ui.point.history

import app.data.model.PointHistory
import co.id.dravador.indonesia.ui.base.BaseView

interface PointHistoryView : BaseView {

  fun showPointHistory(pointHistory: List<PointHistory.PointHistoryData>)

  fun showError(message: String)

  fun initRecyclerView()

}
