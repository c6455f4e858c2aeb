/*
 * Scans codes with ZXing to claim promotion points. showLoading builds the scanner view into the
 * camera frame and asks for camera and audio permission. handleResult sends each decoded result to
 * the presenter, which answers with showScanResult (a points popup) or showError. The camera is
 * started in onStart and onResume and stopped in onPause, onStop and onDestroy.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.data.model.PointClaim
import app.resource.ResourceIds
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.pointpopup.PointPopupDialogFragment
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.zxing.Result
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

class PromotionScanActivity : BaseActivity(), PromotionScanView, ZXingScannerView.ResultHandler {

    /**
     * Every lifecycle override below touches this property, so initScanner must have run before
     * the first onStart or those calls throw.
     */
    private lateinit var mScannerView: ZXingScannerView

    internal lateinit var promotionScanPresenter: PromotionScanPresenter

    override fun getLayoutResId(): Int {
        return R.layout.promotion_scan_act
    }

    private fun requestCameraPermission() {
        // Camera and audio must both be granted; on grant the scanner view is built if missing and started.
        this.askPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) {
            if (!this@PromotionScanActivity::mScannerView.isInitialized) initScanner()
            mScannerView.startCamera()
        }.onDeclined {
            // Plain denial: the dialog offers to ask again or to leave the screen.
            if (it.hasDenied()) {
                AlertDialog.Builder(this)
                        .setMessage(R.string.we_cant_continue_without_permission)
                        .setPositiveButton(R.string.allow) { _, _ -> it.askAgain() }
                        .setNegativeButton("No") { dialog, _ ->
                            dialog.dismiss()
                            onBackPressed()
                        }
                    .show()
            }

            // Permanently denied: the system will not show the prompt again, so Allow opens this
            // app's settings page and closes the scanner.
            if (it.hasForeverDenied()) {
                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.we_cant_continue_without_permission))
                        .setPositiveButton(getString(R.string.allow)) { _, _ ->
                            val i = Intent().apply {
                                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse("package:$packageName")
                            }
                            this.startActivity(i)
                            onBackPressed()
                        }
                        .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                            dialog.dismiss()
                            onBackPressed()
                        }
                        .show()
            }
        }
    }

    /**
     * The anonymous subclass swaps the default finder for LaserViewFinder. The view is then added
     * to the camera frame but not started here.
     */
    private fun initScanner() {
        mScannerView = object : ZXingScannerView(this) {
            override fun createViewFinderView(context: Context?): IViewFinder {
                return LaserViewFinder(context!!)
            }
        }
        mScannerView.setAutoFocus(true)
        mScannerView.setResultHandler(this@PromotionScanActivity)
        val frameLayout = findViewById<FrameLayout>(ResourceIds.frame_layout_camera)
        frameLayout.addView(mScannerView)
    }

    override fun initViews2() {
        promotionScanPresenter.attachView(this)
        setPresenter(promotionScanPresenter)
    }

    override fun showLoading() {
        // initScanner runs here every time, while the permission callback builds a scanner only
        // when none exists.
        initScanner()
        setupPlaceholder()
        requestCameraPermission()
    }

    /**
     * On Ok, the camera, autofocus and result handler are set up again as in onResume, so scanning
     * continues after the message.
     */
    override fun showError(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok"){ _, _ ->
                    mScannerView.startCamera()
                    mScannerView.setAutoFocus(true)
                    mScannerView.setResultHandler(this@PromotionScanActivity)
                }
                .show()
    }

    override fun showScanResult(pointClaim: PointClaim?) {
        Timber.d("Point Claim ${pointClaim?.data?.rewardPoint}")
        // toString on a null reward point gives the text "null". "fragTerms" is the tag under
        // which the fragment manager holds the popup.
        PointPopupDialogFragment(pointClaim?.data?.rewardPoint.toString()).show(supportFragmentManager, "fragTerms")

    }

    override fun handleResult(result: Result?) {
        Timber.d("HANDLE RESULT $result")
        // The decoded text goes to the presenter; result and its text must both be non-null.
        promotionScanPresenter.submitPointCode(result?.text!!)
    }

    /**
     * RESULT_OK is set on every back exit, including the permission-refusal paths that call
     * onBackPressed.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    @OnClick
    fun onClick(view: View) {
        when(view.id) {
            R.id.btn_back -> onBackPressed()
        }
    }

    override fun onDestroy() {
        mScannerView.stopCamera()
        super.onDestroy()
    }

    /**
     * Paired with onResume, so the camera is released whenever the activity leaves the foreground.
     */
    override fun onPause() {
        mScannerView.stopCamera()
        super.onPause()
    }

    override fun onResume() {
        mScannerView.startCamera()
        mScannerView.setAutoFocus(true)
        mScannerView.setResultHandler(this@PromotionScanActivity)
        super.onResume()
    }

    override fun onStart() {
        mScannerView.startCamera()
        super.onStart()
    }

    override fun onStop() {
        mScannerView.stopCamera()
        super.onStop()
    }

    private fun setupPlaceholder() {

    }


}
