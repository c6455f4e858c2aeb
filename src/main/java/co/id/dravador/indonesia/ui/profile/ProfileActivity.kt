/*
 * Shows a profile: name, point, status and photo from ProfileData, plus a motorcycle list filled
 * from ProfileMotorResponse. initViews2 attaches the presenter, which calls back through
 * ProfileView. showLoading creates the bike list adapter, and showProfileModel later fills it.
 * Clicks open the edit, address, password, membership and bike screens. Only launches with request
 * code 10 come back through onActivityResult, which refetches the profile and its details on
 * RESULT_OK. A picked photo is handed to the presenter for upload.
 */
package co.id.dravador.indonesia.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ProfileMotorResponse
import app.apparel.model.ProfileData
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_add.ProfileBikeAddActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_detail.ProfileBikeDetailActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_address.ProfileUpdateAddressActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_info.ProfileUpdateInfoActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_list.ProfileUpdateListActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_password.ProfileUpdatePasswordActivity
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.snackbar.Snackbar
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class ProfileActivity : BaseActivity(), ProfileView {
  @Inject lateinit var profilePresenter: ProfilePresenter
  /**
   * Assigned only in showLoading, so showLoading must run before showProfileModel uses it.
   */
  private lateinit var profileBikeListAdapter: ProductListAdapter

  override fun getLayoutResId() = R.layout.profile_act

  override fun initViews2() {
    profilePresenter.attachView(this)
    setPresenter(profilePresenter)
  }

  fun openProfileUpdateList() {
    val intent = Intent(this, ProfileUpdateListActivity::class.java)
    // The Bundle-taking startActivityForResult exists from API 16 on; older devices use the
    // two-argument form. A negative request code such as -1 means no result is delivered, so
    // returning from the update list never reaches onActivityResult.
    if (Build.VERSION.SDK_INT >= 16) {
      startActivityForResult(intent, -1, null)
    } else {
      startActivityForResult(intent, -1)
    }
  }

  override fun showUploadMessage(url: String) {
    dismissProgressDialog()
  }

  override fun showLoading() {
    // Each row tap receives that row's ProfileMotorData and opens its detail screen.
    profileBikeListAdapter = ProductListAdapter(this) { profileData ->
      startBikeDetail(profileData)
    }
    findViewById<RecyclerView>(R.id.rv_profile_bike_list).apply {
      layoutManager = LinearLayoutManager(this@ProfileActivity)
      adapter = profileBikeListAdapter
    }
  }

  override fun showError(message: String) {
    dismissProgressDialog()
    Snackbar.make(findViewById<ConstraintLayout>(R.id.profile_root_layout), message, Snackbar.LENGTH_SHORT).show()
  }

  override fun showProfileDetail(profileData: ProfileData?) {
    findViewById<TextView>(R.id.tv_profile_name)
        .text = "${profileData?.firstName} ${profileData?.lastName}"
    findViewById<TextView>(R.id.tv_profile_point).text = profileData?.point.toString()
    findViewById<TextView>(R.id.tv_profile_status).text = profileData?.status.toString()
    // A null or empty profileImage skips the load and leaves the current picture in profile_img.
    // Otherwise the image path is appended to a fixed host prefix.
    if (profileData?.profileImage.orEmpty().isNotEmpty()) {
      GlideApp.with(this)
          // apply the profile drawable to the shared image options
          .also { it.setDefaultRequestOptions(commonFunction.getGlideOptions(R.drawable.ic_profile_with_bg_white)) }
          .loadString("https://admin.backend.example/" + profileData?.profileImage)
          .into(findViewById<CircleImageView>(R.id.profile_img))
    }
  }

  override fun showProfileModel(profileMotor: ProfileMotorResponse) {
    profileBikeListAdapter.updateItems(profileMotor.data)
  }

  private fun openImagePicker() {
    // Caps the picked image at 1080 by 1080 pixels. The callback receives the picker's result code
    // and Intent.
    ImagePicker.with(this)
        .compress(1024)
        .maxResultSize(1080, 1080)
        .start { resultCode, data ->
          when (resultCode) {
            Activity.RESULT_OK -> {
              // On success the returned Uri is passed to the presenter's uploadProfilePhoto.
              val fileUri = data?.data!!
              profilePresenter.uploadProfilePhoto(fileUri)
            }
            // error result from the image picker
            64 -> showError(ImagePicker.getError(data))
            else -> {
            }
          }
        }
  }

  private fun startBikeDetail(data: ProfileMotorResponse.ProfileMotorData) {
    val intent = Intent(this, ProfileBikeDetailActivity::class.java)
    // The detail screen receives the bike's userMotorId under extras_product_id. It is started
    // with request code 10, so coming back with RESULT_OK refreshes the profile.
    intent.putExtra("extras_product_id", data.userMotorId)
    if (Build.VERSION.SDK_INT >= 16) {
      startActivityForResult(intent, 10, null)
    } else {
      startActivityForResult(intent, 10)
    }
  }

  /**
   * The request code is not checked. Any launch with a non-negative code that returns RESULT_OK
   * refetches the profile and its details; here that means the info, bike detail and bike add
   * screens, which use 10. Screens started with -1 never reach this method.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
      resultCode == RESULT_OK -> {
        profilePresenter.fetchProfile()
        profilePresenter.fetchProfileDetails()
      }
    }
  }

  override fun onBackPressed() {
    // Every back press, whether from the system or from btn_back, reports RESULT_OK to whatever
    // started this screen for a result.
    setResult(RESULT_OK)
    super.onBackPressed()
  }

  @OnClick(R.id.btn_back, R.id.ll_change_photo, R.id.ll_user_information, R.id.btn_edit, R.id.ll_user_address,
      R.id.ll_user_password, R.id.btn_membership, R.id.ll_add_motorcycle)
  fun onClick(view: View) {
    when (view.id) {
      R.id.btn_back -> onBackPressed()
      R.id.ll_change_photo -> openImagePicker()
      R.id.ll_user_information -> {
        val intent = Intent(this, ProfileUpdateInfoActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
          startActivityForResult(intent, 10, null)
        } else {
          startActivityForResult(intent, 10)
        }
      }
      R.id.btn_edit -> openProfileUpdateList()
      R.id.ll_user_address -> {
        val intent = Intent(this, ProfileUpdateAddressActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
          startActivityForResult(intent, -1, null)
        } else {
          startActivityForResult(intent, -1)
        }
      }
      R.id.ll_user_password -> {
        val intent = Intent(this, ProfileUpdatePasswordActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
          startActivityForResult(intent, -1, null)
        } else {
          startActivityForResult(intent, -1)
        }
      }
      R.id.btn_membership -> {
        val intent = Intent(this, MembershipActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
          startActivityForResult(intent, -1, null)
        } else {
          startActivityForResult(intent, -1)
        }
      }
      R.id.ll_add_motorcycle -> {
        val intent = Intent(this, ProfileBikeAddActivity::class.java)
        // The add flow always passes false under extras_profile_bike_edit.
        intent.putExtra("extras_profile_bike_edit", false)
        if (Build.VERSION.SDK_INT >= 16) {
          startActivityForResult(intent, 10, null)
        } else {
          startActivityForResult(intent, 10)
        }
      }
    }
  }
}
