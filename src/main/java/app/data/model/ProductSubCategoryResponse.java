/*
 * Gson replaces items only when data is present, so a reply without it keeps the empty ArrayList.
 */
package app.data.model;

import app.apparel.model.ProductSubCategoryData;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Apparel sub-categories; the offline path refills items from the database.
 */
public class ProductSubCategoryResponse {
    @SerializedName("data")
    private List<ProductSubCategoryData> items = new ArrayList<>();

    public List<ProductSubCategoryData> getItems() {
        return items;
    }

    /**
     * The caller's list becomes the field itself, with no copy; null is stored too.
     */
    public void setItems(List<ProductSubCategoryData> items) {
        this.items = items;
    }
}
