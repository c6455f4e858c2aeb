/*
 * Declares the category reads and inserts that CategoryDataRepository calls, and insert accepts a
 * nullable list.
 */
package co.id.dravador.indonesia.data.local.category

import app.apparel.model.ProductCategoryData

public interface CategoryDataDao {
	public abstract fun loadAll(): List<ProductCategoryData>

	public abstract fun insert(productCategory: List<ProductCategoryData>?): Unit
}
