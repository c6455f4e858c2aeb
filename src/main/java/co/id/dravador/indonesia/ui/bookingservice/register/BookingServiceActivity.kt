/*
 * Runs a multi-step booking flow inside one fragment container. An injected presenter decides the
 * order of the steps and gathers their data, and this activity carries out the fragment
 * transactions and dialogs the presenter asks for. Steps report through navigateForward and
 * navigateBack, which pass straight to the presenter. The presenter answers through showFragment,
 * showLoading, showBookingSuccess or showErrorDialog. The back key, the system back press and the
 * error-dialog confirm all go through navigateBackStack. It pops one step, or at the first step
 * asks the user to confirm leaving.
 */
package co.id.dravador.indonesia.ui.bookingservice.register

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryActivity
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.dialog.successdialog.BookingSuccessDialogFragment
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.start
import javax.inject.Inject

class BookingServiceActivity : BaseActivity(), BookingServiceView, BookingServiceNavigator {
    override fun getLayoutResId(): Int {
        return R.layout.booking_service_act
    }

    @Inject
    lateinit var bookingServicePresenter: BookingServicePresenter


    /**
     * Attaches this activity as the presenter's view and hands the presenter to the base class, so
     * presenter calls made through getView reach this activity from here on.
     */
    override fun initViews2() {
        bookingServicePresenter.attachView(this)
        setPresenter(bookingServicePresenter)
    }

    override fun showLoading() {
        showProgressDialog()
    }


    /**
     * Hands the root layout to the base class's setupUI. It also registers a layout listener that
     * runs on every layout pass of that root and is not removed here.
     */
    override fun setupUI() {
        setupUI(findViewById(R.id.register_root_layout))

        findViewById<View>(R.id.register_root_layout).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val r = Rect()

                        //r will be populated with the coordinates of your view that area still visible.
                        findViewById<View>(R.id.register_root_layout).getWindowVisibleDisplayFrame(r)
                        findViewById<View>(R.id.register_root_layout).rootView.height
                        this@BookingServiceActivity.commonFunction.dpToPx(this@BookingServiceActivity, 200f)
                    }
                })


    }

    /**
     * With costumNavi true, the fragment is added over the current one and the back-stack entry is
     * named by tag. With false, it replaces the current fragment under an unnamed entry. Either
     * way a pop returns to the previous step. The bundle replaces any arguments the fragment
     * already had. The presenter uses false only for the date-to-time step.
     */
    override fun showFragment(fragment: Fragment, tag: String, bundle: Bundle, costumNavi: Boolean) {
        fragment.arguments = bundle

        if (costumNavi) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.frame_container, fragment, tag)
                addToBackStack(tag)
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.frame_container, fragment, tag)
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * The first step is itself put on the back stack, so a count of 1 means only the first step is
     * showing. Popping then would leave the container empty, so the leave-confirmation dialog
     * appears instead. Example: motor type plus date gives count 2, and back pops the date step;
     * at motor type alone, back shows the dialog.
     */
    fun navigateBackStack() {

        val count: Int = supportFragmentManager.backStackEntryCount

        if (count > 1) {

            if (supportFragmentManager.backStackEntryCount == 0) {
                showDeletedDialog()
            } else {
                supportFragmentManager.popBackStack()
            }

        } else {
            showDeletedDialog()
        }
    }

    override fun handleBackNavigation() {
        navigateBackStack()
    }

    /**
     * On confirm, the activity sets result code 10, finishes, and opens the booking history
     * screen.
     */
    override fun showBookingSuccess() {

        BookingSuccessDialogFragment("", object : BookingSuccessDialogFragment.BookingSuccessListener {
            override fun onConfirmed() {
                setResult(10)
                finish()
                start<BookingServiceHistoryActivity>()
            }

        }).show(supportFragmentManager, "fragTerms")
    }

    /**
     * The dialog's only action is to finish the activity. The !! throws if the drawable cannot be
     * loaded.
     */
    fun showDeletedDialog() {
        val fragment = ConfirmSelectionDialogFragment(
                getString(R.string.your_progress_booking_deleted),
                getDrawableCompat(this, R.drawable.ic_notification_black_without_bg)!!, object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
            override fun onConfirm() {

                finish()
            }
        })
        fragment.show(supportFragmentManager, "ConfirmSelectionDialogFragment")
    }

    override fun navigateBack(bundle: Bundle) {
        bookingServicePresenter.navigateBack(bundle)
    }

    override fun navigateForward(bundle: Bundle) {
        bookingServicePresenter.navigateForward(bundle)
    }


    /**
     * Sends a back key release to the same stepwise back logic. False is returned whatever the
     * key.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {


        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBackStack()
        }
        return false
    }

    override fun onBackPressed() {
        navigateBackStack()

    }


    /**
     * Dismisses the progress dialog first so it does not stay over the error dialog. Confirming
     * the error then steps back one fragment, or at the first step offers to leave.
     */
    override fun showErrorDialog(message: String) {
        dismissProgressDialog()

        ConfirmDialogFragment(
                message,
                getDrawableCompat(this, R.drawable.ic_notification_black_without_bg)!!, object : ConfirmDialogFragment.ConfirmCallback {
            override fun onConfirm() {

                onBackPressed()
            }
        }).show(supportFragmentManager, "fragTerms")

    }


}
