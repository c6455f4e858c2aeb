/*
 * Final registration step screen. It binds its own presenter in initData. The submit button asks
 * the hosting activity to move on, passing this fragment's tag so the navigator knows which step
 * finished.
 */
package co.id.dravador.indonesia.ui.register.fragments.complete

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.base.BaseView
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RegisterComplete : BaseFragment(), BaseView {

  @Inject
  lateinit var registerCompletePresenter: RegisterCompletePresenter
  private var registerActivity: RegisterNavigator? = null
  private val fragmentTag = "REGISTER_COMPLETE"

  override fun getLayoutResId() = R.layout.register_complete_frag

  override fun onAttach(context: Context) {
    // Fills registerCompletePresenter, which initData then attaches; a host that is not a
    // RegisterNavigator leaves registerActivity null, so submit does nothing.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    if (context is RegisterNavigator) {
      registerActivity = context
    }
  }

  override fun setUserVisibleHint(isFragmentUserVisible: Boolean) {
    // Ignores the given flag and always reports the fragment as visible to the superclass.
    super.setUserVisibleHint(true)
  }

  override fun initData() {
    registerCompletePresenter.attachView(this)
    setPresenter(registerCompletePresenter)
  }

  @OnClick
  fun onClick(view: View) {
    when (view.id) {
      R.id.btn_submit -> {
        registerActivity?.navigateNext(bundleOf("fragment_tag" to fragmentTag))
      }
    }
  }

  fun getFragmentTag(): String {
    return fragmentTag
  }
}
