/*
 * Shows a full-screen dialog that lists categoryData with a search box and reports the chosen
 * category to its host activity. onAttach takes the host as OnCategorySelectedListener.
 * onViewCreated binds ButterKnife and then builds the adapter. Typed text goes to the adapter's
 * filter, and submit sends the selected position and item before dismissing. A tap on the root
 * view dismisses without reporting anything.
 */
package co.id.dravador.indonesia.ui.dialog.productfilter.category

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import timber.log.Timber
import co.id.dravador.indonesia.R
import app.apparel.model.ProductCategoryData

/**
 * categoryId is handed to the adapter as its initial selected row index, so it is read as a
 * position in categoryData.
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class ProductCategoryDialogFragment(private val categoryId:Int = 0, private val categoryData: ArrayList<ProductCategoryData?> = arrayListOf()) : DialogFragment() {
    private var unbinder: Unbinder? = null
    private var listener:OnCategorySelectedListener? = null
    interface OnCategorySelectedListener{
        fun onCategorySelected(position: Int,item: ProductCategoryData)
    }

    private lateinit var categoryAdapter: ProductCategoryAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the interface; otherwise the cast fails and
            // onAttach throws.
            this.listener = context as OnCategorySelectedListener

        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnCompleteListener")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) dismiss()

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        setUserVisibleHint(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{

        return  inflater.inflate(R.layout.dialog_select_product_filter, container, false)
    }

    fun setupRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(context)
        // The row-tap callback only hides the soft keyboard; the selection itself is kept in the
        // adapter.
        categoryAdapter = ProductCategoryAdapter(context!!,categoryId
        ) {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.edt_search).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

            Timber.d("asdsadasdas")
        }

        requireView().findViewById<RecyclerView>(R.id.rv_data).apply {
            this.adapter = categoryAdapter
        }

        // Hands the caller's list to the adapter, which appends its elements and redraws.
        categoryAdapter.addItems(categoryData)
    }

    @OnTextChanged(R.id.edt_search)
    fun afterTextChanged(inputText: CharSequence) {
        Timber.d("afterTextChanged $inputText")
        // Filter does its matching off the main thread and updates the list later, and each new
        // call cancels requests not yet run. categoryAdapter is lateinit and must already be set
        // here.
        categoryAdapter.filter.filter(inputText.toString())
    }

    @OnClick(R.id.btn_submit, R.id.root)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                // The position indexes the currently filtered list. getSelectedItem() gives an empty
                // item if the index falls outside it, for example after the query has narrowed the list.
                listener?.onCategorySelected(categoryAdapter.getSelectedPosition(),categoryAdapter.getSelectedItem() )

                dismiss()
            }
            R.id.root -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding attaches the click and text-change handlers, and setupRecyclerView follows at
        // once so categoryAdapter is set before any typing reaches afterTextChanged.
        unbinder = ButterKnife.bind(this, view)

        val dialog = getDialog()!!
        val window = dialog.getWindow()!!
        val windowParams = window.getAttributes()

        // A transparent background and match-parent size let the layout fill the screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife binding made in onViewCreated.
        unbinder?.unbind()
    }
}
