/*
 * Shows the booking step where the user picks one of three service types and may type a note, then
 * hands the result to the host activity through BookingServiceNavigator. The host is captured in
 * onAttach, and the injected presenter is attached in initData. The presenter then calls back into
 * setupViews, which paints the current selection and installs a keyboard listener. The row clicks
 * write serviceType and updateTypeSelection reads it to recolour the rows.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceNavigator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

/**
 * serviceType starts at 1 and the row clicks set it only to 1, 2 or 3. Any other value would leave
 * all three row backgrounds as they are.
 */
class BookingServiceType : BaseFragment(), BookingServiceTypeView {

    // Constant =========================
    private val fragmentTag = "BOOKING_SERVICE_TYPE"

    // Pending information
    private var newsNotification = false
    /**
     * In this class these two flags are read only by buildResultBundle, so they travel to the
     * navigator under news_notification and own_bike on every back action.
     */
    private var ownBike = true

    // Service type data
    private var serviceType = 1

    // Presenter
    @Inject
    internal lateinit var presenter: BookingServiceTypePresenter

    // Listener
    private var registerListener: BookingServiceNavigator? = null

    /**
     * Builds the payload for both back controls. It holds the fragment tag and the two pending
     * flags, but not the service type or the note, which only the forward payload carries.
     */
    private fun buildResultBundle(): Bundle {
        return bundleOf("fragment_tag" to fragmentTag, "news_notification" to newsNotification, "own_bike" to ownBike)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger-android expects for support fragments,
        // so presenter is set before initData uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // If the host does not implement BookingServiceNavigator, registerListener stays null, and
        // the back and next clicks do nothing because they use safe calls.
        if (context is BookingServiceNavigator) {
            registerListener = context
        }
    }

    override fun getLayoutResId(): Int = R.layout.booking_service_type_frag

    /**
     * BookingServiceTypePresenter.handleArguments calls this through its view reference. The
     * fragment's view must already exist here, because every lookup goes through requireView.
     */
    override fun setupViews() {
        updateTypeSelection()

        setupUI(requireView().findViewById(R.id.register_user_detail_root_layout))

        //Scroll to the bottom whenever the keyboard is shown
        requireView().findViewById<ConstraintLayout>(R.id.register_user_detail_root_layout).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            val rect = Rect()
                            requireView().findViewById<ConstraintLayout>(R.id.register_user_detail_root_layout).getWindowVisibleDisplayFrame(rect)
                            val screenHeight = requireView().findViewById<ConstraintLayout>(R.id.register_user_detail_root_layout).rootView.height
                            //rect is populated with the visible area of the window
                            val keypadHeight = screenHeight - (rect.bottom - rect.top)
                            // keypadHeight is the root height minus the visible frame height. For
                            // example, a 2000 px root with a visible frame from 0 to 1100 gives
                            // 900, which scrolls to the bottom when commonFunction.dpToPx returns
                            // less for 200, such as 550.
                            if (keypadHeight > commonFunction.dpToPx(context!!, 200.toFloat())) {
                                requireView().findViewById<ScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
                            }
                        } catch (e: Exception) {
                            // Any failure in this callback is swallowed and only this fixed
                            // message is logged, such as requireView throwing after the view is
                            // gone or context!! after detach.
                            Timber.d("SERVICE TYPE EXCEPTION")
                        }
                    }
                }
        )
    }

    override fun setUserVisibleHint(loading: Boolean) {
        // The incoming flag is ignored and true is always passed to the superclass.
        super.setUserVisibleHint(true)
    }

    override fun initData() {
        presenter.attachView(this)
        super.setPresenter(presenter)
    }

    @OnClick(R.id.btnBack, R.id.btnNext, R.id.llType1, R.id.llType2, R.id.llType3, R.id.llBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnBack -> {
                registerListener?.navigateBack(buildResultBundle())
            }
            R.id.btnNext -> {
                // The type is sent as a string, for example "2" after tapping the second row,
                // together with the note text read at click time.
                registerListener?.navigateForward(bundleOf("fragment_tag" to fragmentTag,
                        "service_type_id" to serviceType.toString(),
                        "note" to requireView().findViewById<EditText>(R.id.edt_note).text.toString()
                ))
            }
            R.id.llBack -> {
                registerListener?.navigateBack(buildResultBundle())
            }
            R.id.llType1 -> {
                serviceType = 1
                updateTypeSelection()
            }
            R.id.llType2 -> {
                serviceType = 2
                updateTypeSelection()
            }
            R.id.llType3 -> {
                serviceType = 3
                updateTypeSelection()
            }
        }
    }

    fun getFragmentTag(): String {
        return fragmentTag
    }

    /**
     * Gives the row matching serviceType the green background and resets the other two to the
     * border-only one, so exactly one row is highlighted for values 1 to 3.
     */
    fun updateTypeSelection() {
        when (serviceType) {
            1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.llType1).setBackgroundResource(R.drawable.bg_corner_green_6dp)
                requireView().findViewById<ConstraintLayout>(R.id.llType2).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
                requireView().findViewById<ConstraintLayout>(R.id.llType3).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(R.id.llType2).setBackgroundResource(R.drawable.bg_corner_green_6dp)
                requireView().findViewById<ConstraintLayout>(R.id.llType1).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
                requireView().findViewById<ConstraintLayout>(R.id.llType3).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
            }
            3 -> {
                requireView().findViewById<ConstraintLayout>(R.id.llType3).setBackgroundResource(R.drawable.bg_corner_green_6dp)
                requireView().findViewById<ConstraintLayout>(R.id.llType1).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
                requireView().findViewById<ConstraintLayout>(R.id.llType2).setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
            }
        }
    }
}
