/*
 * Gson replaces items when the reply has a data key; otherwise the initial empty ArrayList stays.
 */
package app.data.model;

import app.apparel.model.ProductCategoryData;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Apparel categories; the offline path refills items from the database.
 */
public class ProductCategoryResponse {
    @SerializedName("data")
    private List<ProductCategoryData> items = new ArrayList<>();

    public List<ProductCategoryData> getItems() {
        return items;
    }

    /**
     * The given list is stored as is, without a copy, and null is accepted.
     */
    public void setItems(List<ProductCategoryData> items) {
        this.items = items;
    }
}
