/*
 * A launch screen that sets the app language and schedules the rate-app work if it is not already
 * there. It then moves to FirstPageActivity after a delay. initViews2 attaches SplashPresenter,
 * whose handleArguments calls back navigateToFirstPage. That call posts the move on a Handler 1500
 * ms later and then finishes this activity. onDestroy drops pending Handler messages, so the
 * delayed launch does not fire after the activity is gone.
 */
package co.id.dravador.indonesia.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.utils.i.LocaleManager
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : BaseActivity(), SplashView {
  @Inject
  lateinit var splashPresenter: SplashPresenter

  private val updateRequestCode = 1000

  private val handler = Handler()

  override fun getLayoutResId(): Int = R.layout.splash_act

  override fun initViews2() {

    splashPresenter.attachView(this)
    setPresenter(splashPresenter)

    // Work is scheduled only when none tagged "PREF_KEY_RATE_APP" exists, which avoids queuing
    // duplicates.
    if (!commonFunction.hasWorkWithTag(this, "PREF_KEY_RATE_APP")) {
      commonFunction.scheduleRateAppWork(this, true)
    }

    startTransition()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == updateRequestCode) {
      // A non-OK result is only passed to Timber.d, and nothing else reacts to it.
      if (resultCode != Activity.RESULT_OK) {
        Timber.d("Update flow failed! Result code: $resultCode")
      }
    }
  }

  private fun startTransition() {
    // "in" is the language code Android uses for Indonesian.
    LocaleManager().setLanguage(this, "in")
  }

  override fun onDestroy() {
    handler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  override fun navigateToFirstPage() {

    handler.postDelayed({
      val intent = Intent(this, FirstPageActivity::class.java)
      if (Build.VERSION.SDK_INT >= 16) {
        // A negative request code means no result is returned to this activity.
        startActivityForResult(intent, -1, null)
      } else {
        startActivityForResult(intent, -1)
      }
      // Finishing removes the splash screen, so the back key does not lead back to it.
      finish()
    }, 1500)
  }
}
