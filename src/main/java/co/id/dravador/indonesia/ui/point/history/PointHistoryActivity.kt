/*
 * Displays point history entries and switches between a content panel and a no-data panel.
 * initViews2 attaches the injected presenter. The presenter then calls back through
 * PointHistoryView: first initRecyclerView, then either showPointHistory or showError. The back
 * button goes through onBackPressed.
 */
package co.id.dravador.indonesia.ui.point.history

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.PointHistory
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeInvisible
import co.id.dravador.indonesia.utils.extensions.makeVisible
import javax.inject.Inject

class PointHistoryActivity : BaseActivity(), PointHistoryView {
  @Inject lateinit var pointHistoryPresenter: PointHistoryPresenter
  /**
   * Assigned only in initRecyclerView. showPointHistory needs that to have run first, and the
   * presenter calls initRecyclerView before it starts loading.
   */
  private lateinit var pointHistoryAdapter: PointHistoryAdapter

  override fun getLayoutResId() = R.layout.point_history_act

  override fun initViews2() {
    pointHistoryPresenter.attachView(this)
    setPresenter(pointHistoryPresenter)
  }

  override fun initRecyclerView() {
    pointHistoryAdapter = PointHistoryAdapter(this)
    findViewById<RecyclerView>(R.id.rv_point_history).apply {
      layoutManager = LinearLayoutManager(this@PointHistoryActivity)
      adapter = pointHistoryAdapter
    }
  }

  override fun showError(message: String) {
    // The message is never displayed; the screen only swaps to the no-data panel. The local names
    // are the reverse of the ids they hold.
    val ll_content = findViewById<LinearLayout>(R.id.ll_point_history_nodata)
    makeVisible(ll_content)
    val ll_data = findViewById<LinearLayout>(R.id.ll_content)
    makeGone(ll_data)
  }

  override fun showPointHistory(pointHistory: List<PointHistory.PointHistoryData>) {
    if (pointHistory.isNotEmpty()) {
      val ll_content = findViewById<LinearLayout>(R.id.ll_content)
      makeVisible(ll_content)
      val ll_data = findViewById<LinearLayout>(R.id.ll_point_history_nodata)
      makeInvisible(ll_data)
      pointHistoryAdapter.setItems(pointHistory)
    } else {
      val ll_content = findViewById<LinearLayout>(R.id.ll_content)
      makeInvisible(ll_content)
      val ll_data = findViewById<LinearLayout>(R.id.ll_point_history_nodata)
      makeVisible(ll_data)
    }
  }

  @OnClick(R.id.btn_back)
  fun onClick(view: View) {
    when (view.id) {
      R.id.btn_back -> onBackPressed()
    }
  }
}
