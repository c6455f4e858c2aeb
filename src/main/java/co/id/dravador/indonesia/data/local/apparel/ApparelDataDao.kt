/*
 * Declares the apparel operations the repository delegates to: load every row, insert a list that
 * may be null, and search with or without a sub-category filter.
 */
package co.id.dravador.indonesia.data.local.apparel

import app.apparel.model.ApparelData

public interface ApparelDataDao {
    public abstract fun loadAll(): List<ApparelData>

    public abstract fun insert(apparelData: List<ApparelData>?): Unit

    public abstract fun search(query: String, selectedCategoryId: String, selectedSubCategory: String): List<ApparelData>

    public abstract fun searchByCategory(query: String, selectedCategoryId: String): List<ApparelData>
}
