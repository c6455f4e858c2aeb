/*
 * Shows one apparel item full screen, with its name, its price run through
 * commonFunction.formatRupiah, and its image, all taken from the ApparelData passed to the
 * constructor. Dagger fills the injected fields in onAttach, before any view exists. onViewCreated
 * then binds the ButterKnife click handlers, makes the window transparent and screen-sized, and
 * calls populateViews, which needs commonFunction already injected. A tap on the root layout or on
 * the close icon dismisses the dialog.
 */
package co.id.dravador.indonesia.ui.dialog.apparelpopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.apparel.model.ApparelData
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.data.local.city.CityRepository
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.utils.AppUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_apparel_detail.*

/**
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class ApparelPopupDialogFragment(private val data: ApparelData = ApparelData("", null, null, null, null, null, null, null, null, null, null, null, null, null)) :
        DialogFragment() {

    @Inject
    lateinit var dataRepository: CityRepository

    // Supplies the price formatting, the cross-fade duration and the thumbnail request options
    // used in populateViews.
    @Inject
    lateinit var commonFunction: AppUtils

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            AndroidSupportInjection.inject(this)
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnCompleteListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle only has effect before the dialog is built, so it is called here in onCreate
        // rather than in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_apparel_detail, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onViewCreated; unbinder stays null if no view
        // was ever created.
        unbinder?.unbind()
    }

    fun populateViews() {
        tv_apparel_dialog_title.text = data.productName

        val priceString = data.productPrice
        // productPrice must hold only digits for toLong to work, for example "150000" becomes
        // 150000L before formatting.
        val price = priceString?.toLong()
        tv_apparel_dialog_price.text = commonFunction.formatRupiah(price!!)

        // Glide.with(this) ties the load to this fragment's lifecycle; the placeholder options
        // show a drawable until data.path has loaded, and then it cross-fades in.
        GlideApp.with(this).load(data.path)
                .transition(DrawableTransitionOptions.withCrossFade(commonFunction.getCrossFadeTransition()))
                .apply(commonFunction.getThumbnailOptions(R.drawable.placeholder_kawasaki))
                .into(img_apparel_dialog)
    }

    // Both ids lead to dismiss, so the dialog closes on a tap on the close icon and on a tap
    // anywhere on the root layout.
    @OnClick(R.id.root, R.id.img_close)
    fun onClick(view: View) {
        when (view.id) {
            R.id.root -> {
                dismiss()
            }
            R.id.img_close -> dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding wires up the @OnClick handler; the views themselves are reached through
        // synthetic properties and need no binding.
        unbinder = ButterKnife.bind(this, view)

        val dialog = dialog
        val window = dialog!!.window
        window!!.getAttributes()
        // The transparent background and MATCH_PARENT size let the layout's root cover the whole
        // screen, so taps outside the content still reach R.id.root.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        populateViews()
    }


}
