/*
 * Serves as a menu screen that opens one of three profile-editing screens (info, address,
 * password) or goes back, depending on which view was tapped. The injected presenter is attached
 * to this view in initViews2 and registered with the base class, and the presenter's
 * handleArguments later calls back into setupViews.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_list

import android.content.Intent
import android.os.Build
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_address.ProfileUpdateAddressActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_info.ProfileUpdateInfoActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_password.ProfileUpdatePasswordActivity

import javax.inject.Inject

class ProfileUpdateListActivity : BaseActivity(), ProfileUpdateListView {

    @Inject
    lateinit var profileUpdateListPresenter: ProfileUpdateListPresenter

    @OnClick(R.id.btn_back, R.id.ll_user_information, R.id.ll_user_address, R.id.ll_user_password)
    fun onClick(view: View) {
        // Each editing screen is launched with request code -1, and Android returns no result to
        // onActivityResult for a negative code, so each launch acts like a plain start.
        when (view.id) {
            R.id.btn_back -> onBackPressed()

            R.id.ll_user_information -> {
                val intent = Intent(this, ProfileUpdateInfoActivity::class.java)
                // API 16 added the overload that takes an options Bundle, and null options give
                // the same launch as the older two-argument call below.
                if (Build.VERSION.SDK_INT >= 16)
                    startActivityForResult(intent, -1, null)
                else
                    startActivityForResult(intent, -1)
            }

            R.id.ll_user_address -> {
                val intent = Intent(this, ProfileUpdateAddressActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16)
                    startActivityForResult(intent, -1, null)
                else
                    startActivityForResult(intent, -1)
            }

            R.id.ll_user_password -> {
                val intent = Intent(this, ProfileUpdatePasswordActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16)
                    startActivityForResult(intent, -1, null)
                else
                    startActivityForResult(intent, -1)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.profile_update_list_act

    override fun initViews2() {
        // The view is attached before the presenter is registered, so getView() in the presenter
        // returns this activity for later callbacks.
        profileUpdateListPresenter.attachView(this)
        setPresenter(profileUpdateListPresenter)
    }

    override fun setupViews() {
        setupUI(findViewById<ConstraintLayout>(R.id.profile_update_list_root_layout))
    }
}
