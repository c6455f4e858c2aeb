/*
 * Shows a full-screen dialog for adding or editing a user address, with a province spinner,
 * free-text address, city and zip fields. onAttach injects the repository and takes the host
 * context as the listener. onViewCreated sets up the window, starts the province query and
 * prefills edit-mode fields. Query results arrive on the main thread in bindProvinces, which fills
 * the spinner in list order, so spinner positions index listProvinceUserData. Submit runs
 * validateInput, then a confirmation dialog whose onConfirm passes the selected province id and
 * field texts to the listener and closes.
 */
package co.id.dravador.indonesia.ui.dialog.addresspopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.data.model.ProfileAddressResponse
import app.apparel.model.ProvinceUserData
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.R.id.btn_submit
import co.id.dravador.indonesia.R.id.constraint_top
import co.id.dravador.indonesia.R.id.edt_address_detail
import co.id.dravador.indonesia.R.id.edt_city
import co.id.dravador.indonesia.R.id.edt_zip_code
import co.id.dravador.indonesia.R.id.spinner_province
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * When type is "dialog_type_edit_address" the dialog edits addressData, so addressData must be
 * non-null in that mode; any other type adds a new address.
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class AddressDialogFragment(val type: String = "", val addressData: ProfileAddressResponse.AddressData? = null) : DialogFragment() {
    /**
     * Set by ButterKnife in onViewCreated and released in onDestroy.
     */
    private var unbinder: Unbinder? = null
    /**
     * Host context cast in onAttach; it receives the saved values in onConfirm.
     */
    private var addressListener: AddressDialogListener? = null
    /**
     * Assigned only by bindProvinces on a non-empty result; item i matches spinner item i. Stays
     * uninitialized until such a result arrives, which onConfirm checks.
     */
    lateinit var listProvinceUserData: List<ProvinceUserData>
    /**
     * Written inside the IO coroutine and read on the main thread in onDestroyView; the volatile
     * write makes it visible there.
     */
    @Volatile
    private var provinceDisposable: Disposable? = null

    /**
     * Filled by AndroidSupportInjection.inject in onAttach, which runs before initView uses it.
     */
    @Inject
    lateinit var iProvinceUserDataRepo: ProvinceUserRepository

    /**
     * The keyword is wrapped in % on both sides before the repository search. withContext returns
     * once the launched child has subscribed, not when the data arrives. The query runs on the io
     * scheduler and results are observed on the main thread.
     */
    suspend fun getDBProvinceUser(keyword: String) = withContext(Dispatchers.IO) {
    launch {
        provinceDisposable = iProvinceUserDataRepo.searchProvinceUsers("%" + keyword + "%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ provinceModelData ->
                    Timber.d("PROVINCE MODEL DATA $provinceModelData")
                    // Runs on the main thread because of observeOn, so it may touch views.
                    bindProvinces(provinceModelData)
                }, ProvinceErrorLogger)
    }
}

    /**
     * Non-empty: stores the list, shows its names in the same order, selects the first, then
     * applies the edit-mode selection. Empty: clears the spinner and shows an error, leaving
     * listProvinceUserData as it was.
     */
    private fun bindProvinces(list: List<ProvinceUserData>) {
        if (list.isNotEmpty()) {
            listProvinceUserData = list
            val itemProv = ArrayList<String>()
            for (item in list) {
                // Each province needs a non-null name, or !! throws here.
                itemProv.add(item.provinceName!!)
            }
            requireView().findViewById<SmartMaterialSpinner>(spinner_province).item = itemProv
            // Add mode keeps this first item; edit mode may move the selection next.
            requireView().findViewById<SmartMaterialSpinner>(spinner_province).setSelection(0)
            selectEditProvince(list)
        } else {
            requireView().findViewById<SmartMaterialSpinner>(spinner_province).item = ArrayList<String>()
            requireView().findViewById<SmartMaterialSpinner>(spinner_province).errorText = getString(R.string.notice_province_notfound)
        }
    }

    /**
     * Edit mode only: selects the index whose provinceId equals the address's. With ids [A, B, C]
     * and address B it selects 1. If none match, it stays at 0; if several match, the last wins.
     */
    private fun selectEditProvince(list: List<ProvinceUserData>) {
        if (type == "dialog_type_edit_address") {
            for (i in 0 until list.size) {
                if (list[i].provinceId == addressData?.provinceId) {
                    requireView().findViewById<SmartMaterialSpinner>(spinner_province).setSelection(i)
                }
            }
        }
    }

    /**
     * Edit mode only; addressData!! throws if it is null. The province is selected later by
     * selectEditProvince, once the query returns.
     */
    private fun fillEditFields() {
        if (type == "dialog_type_edit_address") {
            addressData!!.also {
                requireView().findViewById<EditText>(edt_address_detail).setText(it.address)
                requireView().findViewById<EditText>(edt_zip_code).setText(it.zip)
                requireView().findViewById<EditText>(edt_city).setText(it.cityName)
                requireView().findViewById<Button>(btn_submit).setText(getString(R.string.update_address))
            }
        }
    }

    /**
     * The first failing branch sets an error on its field, focuses it and returns false. Lengths
     * count raw characters, with no trimming.
     */
    private fun validateInput(): Boolean = when {
        requireView().findViewById<EditText>(edt_address_detail).text.toString().isEmpty() -> {
            requireView().findViewById<EditText>(edt_address_detail).error = getString(R.string.notice_address_empty)
            requireView().findViewById<EditText>(edt_address_detail).requestFocus();false
        }
        // A 19-character address fails here; 20 passes.
        requireView().findViewById<EditText>(edt_address_detail).text.toString().length < 20 -> {
            requireView().findViewById<EditText>(edt_address_detail).error = getString(R.string.notice_address_less)
            requireView().findViewById<EditText>(edt_address_detail).requestFocus();false
        }
        requireView().findViewById<EditText>(edt_zip_code).text.toString().isEmpty() -> {
            requireView().findViewById<EditText>(edt_zip_code).error = getString(R.string.notice_zipcode_empty)
            requireView().findViewById<EditText>(edt_zip_code).requestFocus();false
        }
        requireView().findViewById<EditText>(edt_city).text.toString().isEmpty()-> {
            requireView().findViewById<EditText>(edt_city).error = getString(R.string.notice_city_empty)
            requireView().findViewById<EditText>(edt_city).requestFocus();false
        }
        // Runs after the city check, so zip "123" with an empty city reports the city first.
        requireView().findViewById<EditText>(edt_zip_code).text.toString().length < 4 -> {
            requireView().findViewById<EditText>(edt_zip_code).error = getString(R.string.notice_zipcode_less)
            requireView().findViewById<EditText>(edt_zip_code).requestFocus();false
        }
        requireView().findViewById<EditText>(edt_city).text.toString().isEmpty()-> {
            requireView().findViewById<EditText>(edt_city).error = getString(R.string.notice_city_empty)
            requireView().findViewById<EditText>(edt_city).requestFocus();false
        }
        else -> {
            true
        }
    }

    /**
     * Implemented by the host context. type tells it add from edit; address_id is empty when there
     * is no addressData.
     */
    interface AddressDialogListener {
        fun onAddressSaved(type: String, address_id: String,
                     address: String, cityName: String,
                     province_id: String, zip_code: String)
    }

    /**
     * Injection runs first so the repository is ready. A context that doesn't implement the
     * listener is rethrown as ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            AndroidSupportInjection.inject(this)
            addressListener = context as AddressDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                    "$context must implement OnCompleteListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_address_crud, container, false)
    }

    /**
     * Disposing stops a late query result from calling bindProvinces, whose requireView would
     * throw once the view is gone.
     */
    override fun onDestroyView() {
        provinceDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * runBlocking blocks only until the subscription is set up; the spinner fills later. A tap on
     * the top area dismisses the dialog.
     */
    fun initView() {
        runBlocking { getDBProvinceUser("") }
        requireView().findViewById<ConstraintLayout>(constraint_top).setOnClickListener { dismiss() }
        requireView().findViewById<SmartMaterialSpinner>(spinner_province).onItemSelectedListener = SpinnerItemSelectedListener()
    }

    /**
     * Bound by ButterKnife in onViewCreated; a tap on root closes the dialog.
     */
    @OnClick(R.id.btn_submit, R.id.root)
    fun onClick(view: View) {
        if (view.id == R.id.btn_submit) {
            if (validateInput()) {
                val successDialog = ConfirmSelectionDialogFragment(getString(R.string.are_you_sure_the_data_entered_is_correct), context?.getDrawableCompat(R.drawable.ic_notification_black_without_bg)!!,
                        object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                            override fun onConfirm() {
                                // Without province data, no position can be mapped to an id, so
                                // this shows an error and keeps the dialog open.
                                if (!::listProvinceUserData.isInitialized) {
                                    requireView().findViewById<SmartMaterialSpinner>(spinner_province).errorText = getString(R.string.notice_province_notfound)
                                    return
                                }
                                if (addressListener != null)
                                    // In edit mode userAddressId must be non-null.
                                    addressListener!!.onAddressSaved(type, if (addressData != null) addressData.userAddressId!! else "",
                                            requireView().findViewById<EditText>(edt_address_detail).text.toString(),
                                            requireView().findViewById<EditText>(edt_city).text.toString(),
                                            listProvinceUserData[requireView().findViewById<SmartMaterialSpinner>(spinner_province).selectedItemPosition].provinceId, requireView().findViewById<EditText>(edt_zip_code).text.toString())
                                dismiss()
                            }

                        })
                // Shown on the parent manager, on top of this dialog, which stays open until
                // onConfirm.
                successDialog.show(parentFragmentManager, successDialog.tag)
            }
        } else if (view.id == R.id.root) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds before initView so the click handlers exist.
        unbinder = ButterKnife.bind(this, view)
        val dialog = dialog!!
        val win = dialog.window!!
        // The transparent, full-size window lets the layout draw the whole screen. ADJUST_RESIZE
        // shrinks it for the keyboard so fields stay visible.
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // initView starts the spinner load before fillEditFields prefills the text fields.
        initView()
        fillEditFields()
    }

}
