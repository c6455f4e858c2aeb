/*
 * A registration step that lets the user pick a profile photo, shows it in a circular image and
 * passes its URI on to the host. onAttach keeps the host as a RegisterNavigator, and onClick
 * routes each button: back, next with the photo, or skip with an empty photo. If the host is not a
 * RegisterNavigator, the navigation buttons do nothing. The picked URI is kept in photoUri, saved
 * into a nested bundle and reloaded with Glide when the view state is restored.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_photo

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.uiutils.LoadingButton
import com.github.dhaval2404.imagepicker.ImagePicker
import dagger.android.support.AndroidSupportInjection
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class RegisterUserPhoto: BaseFragment(), RegisterUserPhotoView {
  val fragmentTag = "REGISTER_USER_PHOTO"
  private val photoKey = "key_photo_uri"
  private var photoUri: Uri? = null
  private var registerCallback: RegisterNavigator? = null

  @Inject
  lateinit var registerUserPhotoPresenter: RegisterUserPhotoPresenter

  override fun getLayoutResId(): Int = R.layout.register_photo_frag

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so registerUserPhotoPresenter is set before any later
    // lifecycle step uses it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    if (context is RegisterNavigator) {
      registerCallback = context
    }
  }

  override fun setUserVisibleHint(isVisible: Boolean) {
    // Ignores the given value and always passes true to the superclass.
    super.setUserVisibleHint(true)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The URI is wrapped in its own bundle under the same key, and a null photoUri is stored as
    // null.
    val bundle = bundleOf(photoKey to photoUri)
    outState.putBundle(photoKey, bundle)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    if (savedInstanceState != null) {
      // A missing bundle or entry yields null, which also clears photoUri.
      val photo = savedInstanceState.getBundle(photoKey)?.get(photoKey) as Uri?

      photoUri = photo
      if (photo != null) {
        val glide = GlideApp.with(this)
        glide.setDefaultRequestOptions(commonFunction.getGlideOptions(R.drawable.ic_profile_with_bg_white))
        glide.load(photo)
          .into(requireView().findViewById<CircleImageView>(R.id.img_photo))
      }
    }
  }

  override fun initLayout() {
    setupUI(requireView().findViewById<ConstraintLayout>(R.id.register_photo_root_layout))
  }

  override fun initData() {
    registerUserPhotoPresenter.attachView(this)
    setPresenter(registerUserPhotoPresenter)
  }

  override fun onDestroyView() {
    // Puts the next button back to its reset, enabled state before the view is torn down.
    requireView().findViewById<LoadingButton>(R.id.btn_next)?.apply {
      reset()
      isEnabled = true
    }
    super.onDestroyView()
  }

  @Suppress("unused")
  @OnClick(
    R.id.btn_skip,
    R.id.btn_next,
    R.id.btn_back,
    R.id.ll_photo
  )
  fun onClick(view: View) {
    commonFunction.hideKeyboard(activity)
    when (view.id) {
      R.id.btn_back -> {
        registerCallback?.navigateBack(
          bundleOf("fragment_tag" to fragmentTag)
        )
      }

      R.id.btn_next -> {
        // Next goes on only once a photo is chosen, and the photo is sent as the URI's string
        // form.
        if (validatePhoto()) {
          registerCallback?.navigateNext(
            bundleOf("fragment_tag" to fragmentTag,
              "photo" to photoUri.toString())
          )
        }
      }

      R.id.btn_skip -> {
        // Skip goes forward with an empty string in place of a photo.
        registerCallback?.navigateNext(
          bundleOf("fragment_tag" to fragmentTag,
            "photo" to "")
        )
      }

      R.id.ll_photo -> {
        pickPhoto()
      }
    }
  }

  private fun pickPhoto() {
    // Hands the picked image through compress(1024) and a 1080 by 1080 pixel size limit before the
    // result comes back.
    ImagePicker.with(this)
      .compress(1024)
      .maxResultSize(1080, 1080)
      .start { resultCode, data ->
        if (resultCode == Activity.RESULT_OK) {
          val fileUri = data?.data!!
          // Kept so that validatePhoto, the next button and the state save can all see the choice.
          photoUri = fileUri
          val glide = GlideApp.with(this)
          glide.setDefaultRequestOptions(commonFunction.getGlideOptions(R.drawable.ic_profile_with_bg_white))
          glide.load(fileUri)
            .into(requireView().findViewById<CircleImageView>(R.id.img_photo))
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
          // The picker's own error text is shown to the user.
          Toast.makeText(
            context,
            ImagePicker.getError(data),
            Toast.LENGTH_LONG
          ).show()
        }
      }
  }

  /**
   * Returns false and shows a toast when no photo has been picked yet.
   */
  private fun validatePhoto(): Boolean {
    if (photoUri == null) {
      Toast.makeText(
        context,
        getString(R.string.please_select_photo),
        Toast.LENGTH_LONG
      ).show()
      return false
    }
    return true
  }
}
