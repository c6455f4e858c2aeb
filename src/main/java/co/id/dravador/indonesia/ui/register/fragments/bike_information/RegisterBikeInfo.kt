/*
 * Shows the bike-information step, where the user picks one of two ownership options and can
 * toggle a news opt-in. Taps come through a ButterKnife @OnClick method that updates local flags
 * and restyles the views. Next and back both send a bundle with the tag, news flag and ownership
 * flag to the host through RegisterNavigator, which is found in onAttach. The injected
 * BikeInfoPresenter is attached in initData, and its handleArguments triggers animateArrow.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_information

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.register_bike_info_frag.*

class RegisterBikeInfo : BaseFragment(), BikeInfoView {

    // Starts true, but noOptionChosen blocks Next until the user taps one of the options.
    private var ownBike = true
    private var noOptionChosen = true
    private var newsNotification = false
    private var navigator: RegisterNavigator? = null
    // RegisterActivity compares the presenter's saved "fragment_tag" against this value to choose
    // how far back navigation pops.
    val fragmentTag = "REGISTER_BIKE_INFO"

    // Example: after choosing "plan to" and ticking news, this gives fragment_tag
    // "REGISTER_BIKE_INFO", news_notification true and own_bike false.
    private fun buildArguments(): Bundle = bundleOf(
            "fragment_tag" to fragmentTag,
            "news_notification" to newsNotification,
            "own_bike" to ownBike)

    override fun getLayoutResId(): Int {
        return R.layout.register_bike_info_frag;
    }

    @Inject
    lateinit var registerBikeInfoPresenter: BikeInfoPresenter

    override fun onAttach(context: Context) {
        // Fills the presenter field. If the host is not a RegisterNavigator, navigator stays null
        // and the Next and Back clicks do nothing.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is RegisterNavigator) {
            navigator = context
        }
    }

    override fun animateArrow() {
        val animationSlideInLeft = AnimationUtils.loadAnimation(
                requireActivity(), R.anim.move_right)
        img_already_own_arrow.startAnimation(animationSlideInLeft)
    }

    override fun setUserVisibleHint(visible: Boolean) {
        // Ignores the passed value and always reports the fragment as visible to the superclass.
        super.setUserVisibleHint(true)
    }

    // Position 1 selects "already own" and 2 selects "plan to". The chosen row gets the filled
    // background, a selected icon and black text; the other gets the border-only background and
    // white text.
    private fun selectOwnership(position: Int) {
        noOptionChosen = false
        if (position == 1) {
            ll_already_own.setBackgroundResource(R.drawable.bg_corner_border_white_4dp)
            ll_plan_to.setBackgroundResource(R.drawable.bg_corner_borderonly_white_4dp)
            ic_already_own.isSelected = true
            ic_plan_to.isSelected = false
            tv_already_own.setTextColor(getColorCompat(context!!, R.color.black))
            tv_plan_to.setTextColor(getColorCompat(context!!, R.color.white))
            ownBike = true
        }
        if (position == 2) {
            ll_already_own.setBackgroundResource(R.drawable.bg_corner_borderonly_white_4dp)
            ll_plan_to.setBackgroundResource(R.drawable.bg_corner_border_white_4dp)
            ic_already_own.isSelected = false
            ic_plan_to.isSelected = true
            tv_already_own.setTextColor(getColorCompat(context!!, R.color.white))
            tv_plan_to.setTextColor(getColorCompat(context!!, R.color.black))
            ownBike = false
        }
    }

    // Flips the flag and swaps the checkbox image loaded through Glide, so the picture always
    // matches newsNotification.
    private fun toggleNewsNotification() {
        if (newsNotification) {
            newsNotification = false
            GlideApp.with(this)
                    .load(R.drawable.ic_unchecked_green)
                    .into(img_news_check)
        } else {
            GlideApp.with(this)
                    .load(R.drawable.ic_checked_green)
                    .into(img_news_check)
            newsNotification = true
        }
    }

    override fun initData() {
        registerBikeInfoPresenter.attachView(this)
        setPresenter(registerBikeInfoPresenter)
    }

    @OnClick(R.id.btn_back, R.id.ll_already_own, R.id.ll_plan_to, R.id.ll_subscribe, R.id.btn_next)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                // The user is asked to choose first and nothing is sent to the host.
                if (noOptionChosen) {
                    Toast.makeText(context, getString(R.string.please_choose_one_option_above), Toast.LENGTH_LONG).show()
                    return
                }
                navigator?.navigateNext(buildArguments())
            }
            R.id.btn_back -> {
                navigator?.navigateBack(buildArguments())
            }
            R.id.ll_already_own -> selectOwnership(1)

            R.id.ll_plan_to -> selectOwnership(2)
            R.id.ll_subscribe -> toggleNewsNotification()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
