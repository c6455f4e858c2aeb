/*
 * A full-screen dialog lets the user pick one sub-category from a searchable list and reports the
 * choice to its host. onAttach checks that the host implements OnSubCategorySelectListener.
 * onViewCreated binds the ButterKnife handlers, sizes the window, and builds the adapter from the
 * constructor's list and starting position. Typing in the search field drives the adapter's
 * filter. The submit button passes the adapter's current position and item to the host, then
 * closes the dialog.
 */
package co.id.dravador.indonesia.ui.dialog.productfilter.subcategory

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import app.apparel.model.ProductSubCategoryData
import kotlinx.android.synthetic.main.dialog_select_product_filter.*
import timber.log.Timber

/**
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class ProductSubCategoryDialogFragment(private val selectedPosition: Int = 0, private val subCategoryData:ArrayList<ProductSubCategoryData> = arrayListOf()) : DialogFragment() {

    /**
     * The host activity implements this to receive the chosen position and item.
     */
    interface OnSubCategorySelectListener {
        fun onSubCategorySelected(position: Int, data: ProductSubCategoryData)
    }

    /**
     * Set in setupRecyclerView; the text and click handlers use it, so they depend on
     * onViewCreated having run first.
     */
    private lateinit var adapter: ProductSubCategoryAdapter
    private var listener: OnSubCategorySelectListener? = null
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails at once when the host does not implement the listener, and the error
            // is rethrown with the host's description.
            listener = context as OnSubCategorySelectListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnCompleteListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()

        // setStyle must come before the dialog is created, so the full-screen theme is applied
        // here.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_product_filter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupRecyclerView(){
        rv_data.layoutManager = LinearLayoutManager(context)
        // Each row tap hides the soft keyboard if it is open, so the keyboard no longer covers the
        // list after a search.
        adapter = ProductSubCategoryAdapter(context!!, selectedPosition){
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(edt_search.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            Timber.d("asdsadasdas")
        }
        rv_data.adapter = adapter
        adapter.addSubCategories(subCategoryData)
    }

    @OnTextChanged(R.id.edt_search)
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged $charSequence")
        // Filtering finishes asynchronously, and the list updates when the filter publishes its
        // result.
        adapter.filter.filter(charSequence.toString())
    }

    @OnClick(R.id.root, R.id.btn_submit)
    fun onClick(view:View){
        when(view.id){
            R.id.root -> {
                dismiss()
            }
            R.id.btn_submit -> {
                // With an empty list or an out-of-range position, getSelectedItem yields a default
                // ProductSubCategoryData, so the host still receives an item.
                listener?.onSubCategorySelected(adapter.getSelectedPosition(), adapter.getSelectedItem())
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the @OnClick and @OnTextChanged handlers; the window is then made transparent
        // and full size before the list is filled.
        unbinder = ButterKnife.bind(this, view)

        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onViewCreated.
        unbinder?.unbind()
    }


}
