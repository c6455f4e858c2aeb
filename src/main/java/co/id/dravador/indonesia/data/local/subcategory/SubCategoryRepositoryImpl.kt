package co.id.dravador.indonesia.data.local.subcategory

import app.apparel.model.ProductSubCategoryData
import j.b.b

class SubCategoryRepositoryImpl(
    private val subCategoryDataDao: SubCategoryDataDao
) : SubCategoryRepository {

    /**
     * insertAll runs here, before b.j is reached, so a DAO exception escapes this call. On success
     * the result is always true.
     */
    override fun saveSubCategories(data: List<ProductSubCategoryData>): b<Boolean> {
        subCategoryDataDao.insertAll(data)
        return b.j(true)
    }

    override fun getSubCategories(): b<List<ProductSubCategoryData>> {
        // loadAll is inside the lambda given to b.i rather than called here.
        return b.i {
            subCategoryDataDao.loadAll()
        }
    }

}
