/*
 * Holds a sub-category's id, name and logo URL; CategoryDetailsActivity builds one per SubCategory
 * for Adapter_grid_cat.
 */
package mtc.cloudy.app2503770.StoreFolder.Models;

/**
 * One cell of the category grid.
 */
public class StoreCategoryModel {
    int id;
    String title;
    String url;

    public StoreCategoryModel(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
