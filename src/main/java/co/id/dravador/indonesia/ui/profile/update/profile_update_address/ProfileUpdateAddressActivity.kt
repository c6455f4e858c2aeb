/*
 * Lists the user's saved addresses and lets them add, edit or delete one. The presenter drives the
 * screen through ProfileUpdateAddressView: setupRecycler builds the adapter, and showAddresses
 * switches between the empty and content panels. Add and edit both open AddressDialogFragment with
 * a type string, and onAddressSaved uses that string to route the saved fields to addAddress or
 * updateAddress. Delete asks for confirmation in an AlertDialog and then passes the address id to
 * the presenter.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.data.model.ProfileAddressResponse
import app.data.model.ProfileAddressResponse.AddressData
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

public class ProfileUpdateAddressActivity : BaseActivity(), ProfileUpdateAddressView, AddressItemListener, AddressDialogFragment.AddressDialogListener {

    @Inject
    lateinit var profileUpdateAddressPresenter: ProfileUpdateAddressPresenter

    private lateinit var profileUpdateAddressAdapter: ProfileAddressAdapter

    /**
     * The type must match the strings passed when the dialog opens, and any other value is
     * ignored. For example, "dialog_type_edit_address" together with its address_id goes to
     * updateAddress.
     */
    override fun onAddressSaved(type: String, address_id: String, address: String, cityName: String, province_id: String, zip_code: String) {
        if (type == "dialog_type_add_address") {
            profileUpdateAddressPresenter.addAddress(address, cityName, province_id, zip_code)
        }
        if (type == "dialog_type_edit_address") {
            profileUpdateAddressPresenter.updateAddress(address_id, address, cityName, province_id, zip_code)
        }
    }

    override fun getLayoutResId(): Int = R.layout.profile_update_address_act

    override fun initViews2() {
        profileUpdateAddressPresenter.attachView(this)
        setPresenter(profileUpdateAddressPresenter)


    }

    /**
     * This must run before showAddresses, because the adapter is lateinit and using it earlier
     * throws.
     */
    override fun setupRecycler() {
        profileUpdateAddressAdapter = ProfileAddressAdapter(this, this)
        val rv_address_lists = findViewById<View>(ResourceIds.rv_address_lists) as RecyclerView
        rv_address_lists.layoutManager = LinearLayoutManager(this)
        rv_address_lists.adapter = profileUpdateAddressAdapter
    }

    /**
     * An empty list shows the no-data panel and leaves the adapter as it was, so any old rows stay
     * in it while hidden.
     */
    override fun showAddresses(profileAddress: ProfileAddressResponse) {
        if (profileAddress.items.isEmpty()) {
            makeVisible(findViewById<View>(ResourceIds.ll__nodata) as LinearLayout)
            makeGone(findViewById<View>(ResourceIds.ll_content) as LinearLayout)
        } else {
            makeGone(findViewById<View>(ResourceIds.ll__nodata) as LinearLayout)
            makeVisible(findViewById<View>(ResourceIds.ll_content) as LinearLayout)
            profileUpdateAddressAdapter.setAddresses(profileAddress.items)
        }

    }

    /**
     * Shows the message in the same Snackbar form that showMessage uses.
     */
    override fun showError(message: String) {
        val rootLayout = findViewById<View>(ResourceIds.profile_update_address_root_layout) as ConstraintLayout
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String) {

        val rootLayout = findViewById<View>(ResourceIds.profile_update_address_root_layout) as ConstraintLayout
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT).show()

    }

    @OnClick(R.id.btn_back, R.id.ll_add_address)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> onBackPressed()
            // Add mode passes null address data to the dialog.
            R.id.ll_add_address -> {
                val fragDialog = AddressDialogFragment("dialog_type_add_address", null)
                fragDialog.show(supportFragmentManager, "fragTerms")

            }
            else -> {
            }
        }
    }

    /**
     * The id must be non-null, because the !! throws when the Yes button is pressed. The dialog
     * closes only after the presenter call returns.
     */
    override fun onDeleteAddress(profileAddressData: AddressData) {

        android.app.AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_delete_this_address))
                .setPositiveButton(getString(R.string.txt_yes), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {

                        profileUpdateAddressPresenter.deleteAddress(profileAddressData.userAddressId!!)
                        dialog.dismiss()
                    }
                }).setNegativeButton(getString(R.string.text_no), DismissClickListener).show()

    }

    /**
     * Passes the tapped row's data to the dialog under the edit type.
     */
    override fun onEditAddress(profileAddressData: AddressData) {
        val fragDialog = AddressDialogFragment("dialog_type_edit_address", profileAddressData)
        fragDialog.show(supportFragmentManager, "fragTerms")
    }
}
