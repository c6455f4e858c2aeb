/*
 * Shows a bottom sheet that scans CODE_39 barcodes with the camera and passes the trimmed text to
 * the caller's callback. onViewCreated runs setupAll, which builds the scanner view into the
 * layout's camera frame and then asks for permissions. The grant handler starts the camera. All
 * lifecycle hooks share the one mScannerView: onStart and onResume start it, while onPause,
 * dismiss, onDestroyView and onDestroy stop it. A decoded scan arrives in handleResult, which
 * dismisses the sheet before calling the callback.
 */
package ui.barcode.dialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.promotion.promo_scanner.LaserScannerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.kotlin.askPermission
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

/**
 * Dialog untuk scan barcode
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class BarcodeScanDialog(
    message: String = "",
    private val callback: ResultCallback = object : ResultCallback { override fun onResult(result: String) {} }
) : BottomSheetDialogFragment(), ZXingScannerView.ResultHandler {

    // Created by setupScanner, which onViewCreated reaches before onStart, onResume and onPause
    // use it.
    private lateinit var mScannerView: ZXingScannerView

    /**
     * Callback untuk dapat hasil barcode
     */
    interface ResultCallback {
        fun onResult(result: String)
    }

    /**
     * Request permission
     */
    private fun requestCameraPermission() {
        // Asks for camera and audio together. The granted block starts the camera, and builds the
        // scanner first only if setupScanner has not already run.
        askPermission(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        ) { _ ->
                if (!::mScannerView.isInitialized) setupScanner()
                mScannerView.startCamera()
        }.onDeclined(
            object : (PermissionResult) -> Unit {
                override fun invoke(result: PermissionResult) {
                    // Only a plain denial offers the Allow button, whose askAgain repeats the
                    // request. No just closes the alert.
                    if (result.hasDenied())
                        AlertDialog.Builder(context)
                            .setMessage(R.string.we_cant_continue_without_permission)
                            .setPositiveButton(R.string.allow) { _, _ -> result.askAgain() }
                            .setNegativeButton("No") { di, _ -> di.dismiss() }
                            .show()
                    // result.hasForeverDenied() runs whether or not the dialog above was shown.
                    result.hasForeverDenied()
                }
            }
        )
    }

    private fun setupScanner() {
        // The anonymous subclass swaps the library's viewfinder for LaserScannerView. The !!
        // throws if the library passes a null context.
        mScannerView = object : ZXingScannerView(context) {
            override fun createViewFinderView(context: Context?): IViewFinder {
                return LaserScannerView(context!!)
            }
        }

        // Only CODE_39 is decoded, so other symbologies are ignored.
        mScannerView.setFormats(listOf(BarcodeFormat.CODE_39))
        mScannerView.setAutoFocus(true)
        // Registers this fragment so that decoded scans reach handleResult.
        mScannerView.setResultHandler(this)
        // The !! throws if view is null. setupScanner is reached from onViewCreated and from
        // the permission callback.
        val frameLayout = view!!.findViewById<FrameLayout>(R.id.frame_layout_camera)
        frameLayout.addView(mScannerView)
    }

    private fun applyWindowBackground(mBottomSheetDialog: Dialog) {

        val window = mBottomSheetDialog.window

        if (window != null) {

            // The display metrics give heightPixels for the inset below.
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(
                metrics
            )

            val transparentLayer = GradientDrawable()

            val blackLayer = GradientDrawable()
            blackLayer.shape = GradientDrawable.RECTANGLE
            blackLayer.setColor(Color.WHITE)

            val layers = arrayOf<Drawable>(transparentLayer, blackLayer)
            val layerDrawable = LayerDrawable(layers)
            // Pushes the white layer heightPixels down from the window top. For example, on a
            // 2000-pixel-high display it starts at y = 2000, so only window area below that is
            // white and the rest shows the empty first layer.
            layerDrawable.setLayerInsetTop(1, metrics.heightPixels)

            window.setBackgroundDrawable(layerDrawable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanner view does not exist yet, so this dialog's own dismiss cannot stop it.
        if (savedInstanceState != null) super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_barcode_scan,
            container,
            false
        )
    }

    override fun onDestroy() {

        // A dialog closed as it is made again after the phone is turned never built its scanner.
        if (::mScannerView.isInitialized) mScannerView.stopCamera()

        super.onDestroy()
    }

    override fun onDestroyView() {

        mScannerView.stopCamera()

        super.onDestroyView()

    }

    private fun initViews() {
    }

    // setupScanner must run before requestCameraPermission so the grant handler finds mScannerView
    // built and does not add a second view.
    fun setupAll() {
        setupScanner()
        initViews()
        requestCameraPermission()
    }

    override fun handleResult(result: Result?) {
        Timber.d("HANDLE RESULT $result")

        // Dismissing first stops the camera through the dismiss override before the callback runs.
        dismiss()

        // A null result becomes the four-character "null" here and is passed on unchanged.
        val stringResult = result.toString()

        var finalizedResult = stringResult

        // Cuts the last 17 characters only from strings longer than 17. For example, a
        // 20-character result keeps its first 3, and one of 17 or fewer characters is passed
        // whole.
        val difference = stringResult.length - 17
        if (difference > 0) {
            finalizedResult = stringResult.take(stringResult.length - 17)
        }

        callback.onResult(result = finalizedResult)
    }

    override fun onPause() {
        mScannerView.stopCamera()
        super.onPause()
    }

    override fun dismiss() {
        mScannerView.stopCamera()
        super.dismiss()
    }

    override fun onResume() {
        mScannerView.startCamera()
        mScannerView.setAutoFocus(true)
        // Re-registers the handler on each resume, along with restarting the camera and autofocus.
        mScannerView.setResultHandler(this)
        super.onResume()
    }

    override fun onStart() {
        // onStart and onResume both start the camera, so showing the sheet calls startCamera twice
        // in a row.
        mScannerView.startCamera()
        super.onStart()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window background is replaced only on API 27 and above; older versions keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            applyWindowBackground(dialog)
        }
        setUserVisibleHint(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, since setupScanner looks up frame_layout_camera on it.
        setupAll()

        // Submit calls dismiss(), the same call made when a scan result arrives.
        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            dismiss()
        }
    }
}
