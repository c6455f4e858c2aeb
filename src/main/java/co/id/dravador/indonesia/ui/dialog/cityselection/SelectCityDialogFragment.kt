/*
 * Lets the user search a city list and pick one, then hands it back to the host Activity through
 * OnCitySelectedListener. onAttach injects the repository and casts the context to the listener.
 * onViewCreated binds the click and text-change handlers, sizes the window and runs initView,
 * which builds the adapter and loads the list for an empty search. Each text change runs setDBCity
 * again: it disposes the previous subscription and subscribes to searchCities with the text
 * wrapped in % signs, and results arrive on the main thread to fill the adapter and toggle the
 * empty view. Submit hands back the adapter's selection only when that city is in the current
 * list.
 */
package co.id.dravador.indonesia.ui.dialog.cityselection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.apparel.model.CityData
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.data.local.city.CityRepository
import co.id.dravador.indonesia.utils.AppUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_select_city.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * type is handed back unchanged in onCitySelected so the host can tell which request the result
 * answers. selected_city is the cityId highlighted at first.
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class SelectCityDialogFragment(private val type: String = "", private val selected_city: String = "") : DialogFragment() {

    @Inject
    lateinit var iCityDataRepo: CityRepository

    @Inject
    lateinit var commonFunction: AppUtils

    /**
     * Set from the host context in onAttach; calls go through ?. so a null listener just skips the
     * callback.
     */
    private var listener: OnCitySelectedListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds only the latest search, so a newer query or onDestroyView can cancel an older one
     * before its results overwrite the list.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Created in initView; onClick and the search callback both use it, so both must run after
     * onViewCreated.
     */
    private lateinit var selectCityListAdapter: SelectCityListAdapter

    interface OnCitySelectedListener {
        fun onCitySelected(type: String, city: CityData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            AndroidSupportInjection.inject(this)
            // A host that does not implement OnCitySelectedListener makes this cast throw, and the
            // catch rethrows it with the context's description.
            listener = context as OnCitySelectedListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnCompleteListener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_select_city, container, false)
        return view
    }

    override fun onDestroyView() {
        // Disposing before the view goes away stops a late result from touching ll_empty or the
        // adapter after the view has been destroyed.
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    fun initView() {
        rv_city_search.layoutManager = LinearLayoutManager(context)
        // selected_city becomes the first highlighted id; the adapter records each new selection
        // itself, so this callback only deals with the keyboard.
        selectCityListAdapter = SelectCityListAdapter(context!!, selected_city) { data ->
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden only while the input method is active, using the search
            // field's window token.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(edt_select_city_search.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            Timber.d("asdsadasdas")

        }
        rv_city_search.adapter = selectCityListAdapter

        // runBlocking waits only until the subscription is set up; the cities arrive later,
        // through the main-thread callback.
        runBlocking { setDBCity("") }
    }

    /**
     * Called on every edit, so each keystroke starts a fresh search that replaces the one before.
     */
    @OnTextChanged(R.id.edt_select_city_search)
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged $charSequence")
        runBlocking { setDBCity(charSequence.toString()) }
    }

    @OnClick(R.id.root, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.root -> {
                dismiss()
            }
            // findSelectedCity returns a CityData with an empty cityId when the chosen city is not
            // in the current list. For example, pick a city, then type text that filters it out,
            // and Submit shows the toast instead of returning.
            R.id.btn_submit -> if ((selectCityListAdapter).findSelectedCity().cityId != "") {
                Timber.d("CHECK $type CHECK ${this.selectCityListAdapter.findSelectedCity()}")
                // type goes back unchanged so the host can match the result to its request.
                listener?.onCitySelected(type, (selectCityListAdapter).findSelectedCity())
                dismiss()
            } else {
                Toast.makeText(context, context?.getString(R.string.please_select_city), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        val dialog = dialog
        val window = dialog!!.window
        window!!.getAttributes()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        initView()
    }


    /**
     * withContext(Dispatchers.IO) returns only after the launched child finishes, and the child
     * only swaps in the new subscription.
     */
    internal suspend fun setDBCity(text: String) = withContext(Dispatchers.IO) {

        launch {
            searchDisposable?.dispose()
            // Typing "ban" sends "%ban%" to searchCities.
            searchDisposable = iCityDataRepo.searchCities("%$text%")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<CityData>> { cityModelData: List<CityData> ->
                        if (cityModelData.size > 0) {
                            // The empty-state view shows only when the search returns no cities;
                            // an error is only logged and leaves the list as it was.
                            ll_empty.visibility = View.GONE
                        } else {
                            ll_empty.visibility = View.VISIBLE
                        }

                        Timber.d("CITY MODEL DATA $cityModelData")
                        (selectCityListAdapter).replaceCities(cityModelData)
                    }, Consumer<Throwable> { throwable ->
                        Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
                    })


        }
    }


}
