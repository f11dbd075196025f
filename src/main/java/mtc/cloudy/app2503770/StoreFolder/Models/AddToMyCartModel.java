package mtc.cloudy.app2503770.StoreFolder.Models;

/**
 * One entry of the cart stored in Hawk under "MyCart_stor". The field names are the JSON keys
 * that add_my_cart and sub_my_cart read back.
 */
public class AddToMyCartModel {
    int id;
    String title;
    String count;
    String image;
    String price;

    public AddToMyCartModel(int id, String title, String count, String image, String price) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.image = image;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
