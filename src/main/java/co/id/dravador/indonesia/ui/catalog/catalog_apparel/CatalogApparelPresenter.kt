/*
 * Drives a product catalog screen by fetching categories, sub-categories and products from a
 * remote use case when the device is connected, or by reading them from three local repositories
 * when it is not. Remote results arrive as JSON in ResponseCallback objects. Gson parses them into
 * the three presenter fields, they are handed to the view, and they are written to the database in
 * a coroutine. A category result starts the sub-category request, so sub-categories arrive only
 * after categories. Local reads are RxJava streams observed on the main thread, and
 * handleArguments starts the whole flow.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel

import android.os.Bundle
import app.data.model.ProductCategoryResponse
import app.data.model.ProductListResponse
import app.data.model.ProductSubCategoryResponse
import app.apparel.model.ApparelData
import app.apparel.model.ProductCategoryData
import app.apparel.model.ProductSubCategoryData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.apparel.ApparelRepository
import co.id.dravador.indonesia.data.local.category.CategoryRepository
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * As a CoroutineScope over the injected coroutineContext, every bare launch here runs on that
 * context.
 */
class CatalogApparelPresenter(private val remoteUseCase: RemoteUseCase,
                              val iApparelDataRepo: ApparelRepository,
                              val iCategoryDataRepo: CategoryRepository,
                              val iSubCategoryDataRepo: SubCategoryRepository,
                              private val commonFunction: AppUtils,
                              override val coroutineContext: CoroutineContext) :
        BasePresenter<CatalogApparelView>(), CoroutineScope {

    /**
     * Holds the last remote search result or the offline full read; filtered local searches skip
     * it and go straight to the view.
     */
    private var apparelList: List<ApparelData> = emptyList()
    /**
     * Replaced by each remote response, but offline it is only filled in place through setItems,
     * so getCategory may return the default instance holding cached items.
     */
    private var categoryData : ProductCategoryResponse = ProductCategoryResponse()

    private var subCategoryData : ProductSubCategoryResponse = ProductSubCategoryResponse()


    private val callbackCategory = object : ResponseCallback {
        override fun onSuccess(item: Any?) {
            // item is turned into text with toString and parsed again, so it must render as the
            // JSON of a ProductCategoryResponse.
            categoryData = Gson().fromJson(item.toString(), ProductCategoryResponse::class.java)
            // When there are at least two categories, the second one (index 1), not the first, picks
            // which sub-categories are loaded.
            categoryData.getItems().getOrNull(1)?.let { loadSubCategory(it.categoryId) }

            // The database write runs in a child coroutine, and the view is updated at once
            // without waiting for it.
            launch {  setDBCategory(categoryData.getItems()) }
            getView()?.showDefaultCategory(categoryData)
        }

        // Only the message reaches the view; the code is ignored and no offline fallback is tried.
        override fun onError(code: Int, message: String) {
            getView()?.showMessage(message)
        }
    }

    private val callbackSubCategory = object : ResponseCallback{
        override fun onSuccess(item: Any?) {
            // The whole response replaces subCategoryData, dropping the sub-categories of any
            // earlier category.
            subCategoryData = Gson().fromJson(item.toString(), ProductSubCategoryResponse::class.java)
            launch {  setDBSubCategory(subCategoryData.getItems()) }
            getView()?.showSubCategory(subCategoryData)
        }

        override fun onError(code: Int, message: String) {
            getView()?.showMessage(message)
        }

    }

    private val callbackApparelList = object : ResponseCallback{
        override fun onSuccess(item: Any?) {
            apparelList = Gson().fromJson(item.toString(), ProductListResponse::class.java).getItems()

            // Storing each remote result is what gives the offline branch of initData and the
            // local searches something to read.
            launch { setDBProductApparel(apparelList) }
            getView()?.showProducts(apparelList)
        }

        override fun onError(code: Int, message: String) {
            getView()?.showMessage(message)
        }

    }


    /**
     * Each setDB method suspends its caller while the repository write runs on the IO dispatcher,
     * keeping it off the caller's thread.
     */
    suspend fun setDBProductApparel(items: List<ApparelData>) {
        withContext(Dispatchers.IO) {
            iApparelDataRepo.insert(items)
        }
    }

    suspend fun setDBSubCategory(item: List<ProductSubCategoryData>) {
        withContext(Dispatchers.IO) {
            iSubCategoryDataRepo.saveSubCategories(item)
        }
    }

    suspend fun setDBCategory(item: List<ProductCategoryData>) {
        withContext(Dispatchers.IO) {
            iCategoryDataRepo.insert(item)
        }
    }

    /**
     * Arguments only go to the base class; the view builds its widgets before any request starts,
     * because callbacks and consumers call show methods on it.
     */
    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)

        getView()?.setupViews()
        initData()
    }

    private fun initData() {
        // Online, categories and an unfiltered product search, with three empty filters, are
        // requested side by side.
        if (commonFunction.isConnected()) {
            loadCategory()
            searchApparel("", "", "")
        } else {
            // Offline: load the cached data from the local database
            GlobalScope.launch {

                // The three queries subscribe independently on the Rx IO scheduler, so their
                // results can reach the view in any order.
                iApparelDataRepo.getAll()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.functions.Consumer<List<ApparelData>> {
                            override fun accept(apparelData: List<ApparelData>) {
                                Timber.d("Apparel DATA " + apparelData)
                                apparelList = apparelData
                                getView()?.showProducts(apparelList)
                            }
                        }, onError)

                iCategoryDataRepo.getAll()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.functions.Consumer<List<ProductCategoryData>> {
                            override fun accept(apparelData: List<ProductCategoryData>) {
                                Timber.d("Category DATA " + apparelData)
                                // The cached list is set into the existing response object instead
                                // of replacing it, so its other fields keep their current values.
                                categoryData.setItems(apparelData)
                                getView()?.showDefaultCategory(categoryData)
                            }
                        }, onError)
                iSubCategoryDataRepo.getSubCategories()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.functions.Consumer<List<ProductSubCategoryData>> {
                            override fun accept(apparelData: List<ProductSubCategoryData>) {
                                Timber.d("Sub Cateogry DATA " + apparelData)
                                subCategoryData.setItems(apparelData)
                                getView()?.showSubCategory(subCategoryData)
                            }
                        }, onError)
            }
        }
    }

    /**
     * Every Rx subscription in this class shares this consumer, so local read failures are only
     * logged and, unlike remote errors, never shown.
     */
    private object onError : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.d("RxJava Error getting info from interactor into presenter = $t")
        }
    }

    /**
     * Online, results go through callbackApparelList and are stored; offline, the same arguments
     * become a local filtered search.
     */
    fun searchApparel(search: String, category: String, sub_category: String) {
        if (commonFunction.isConnected()) {
            remoteUseCase.searchProduct(search, category, sub_category, callbackApparelList)
        } else {
            onSearchApparel(search, category, sub_category)
        }
    }

    fun onSearchApparel(query: String,
                        category_id: String,
                        sub_category: String) {
        Timber.d("SEARCH APPAREL $query, $category_id, $sub_category")
        launch {

            // Each term is wrapped in percent signs, the SQL LIKE contains form, so the query
            // "shirt" is passed as "%shirt%".
            iApparelDataRepo.search("%$query%", "%$category_id%", "%$sub_category%")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.functions.Consumer<List<ApparelData>> {
                        override fun accept(list: List<ApparelData>) {
                            onFetchSuccessApparel(list)
                        }
                    }, onError)
        }
    }

    fun onSearchApparelByCategory(query: String, category_id: String) {
        launch {
            // Only the query gets percent signs; category_id is passed unchanged.
            iApparelDataRepo.searchByCategory("%$query%", category_id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : io.reactivex.functions.Consumer<List<ApparelData>> {
                        override fun accept(list: List<ApparelData>) {
                            onFetchSuccessApparel(list)
                        }
                    }, onError)
        }
    }

    /**
     * Filtered results go to the view without touching apparelList, which keeps the last full
     * list.
     */
    private fun onFetchSuccessApparel(apparelList: List<ApparelData>) {
        Timber.d("APPAREL DATA $apparelList")
        getView()?.showProducts(apparelList)
    }

    /**
     * Unlike loadSubCategory, there is no connectivity check here; callbackCategory handles both
     * outcomes.
     */
    fun loadCategory() {
        remoteUseCase.getProductCategory(callbackCategory)
    }

    fun loadSubCategory(category_id: String) {
        if (commonFunction.isConnected()) {
            remoteUseCase.getProductSubCategory(category_id, callbackSubCategory)
        } else {
            // Offline there is no sub-category request, so products of that category are searched
            // locally with an empty query instead.
            onSearchApparelByCategory("", category_id)
        }
    }

    /**
     * Returns the shared object itself, so callers see later in-place changes from the offline
     * branch.
     */
    fun getCategory(): ProductCategoryResponse {
        return categoryData
    }

    fun getSubCategory(): ProductSubCategoryResponse {
        return subCategoryData
    }
}
