/*
 * Holds one product, either read by Gson from a JSON record or built through one of three
 * constructors, and passes it between screens through Serializable. getPrice gives the display
 * price: it prefers the string price and otherwise falls back to the numeric As_ fields. Each
 * constructor fills a different set of fields, so any field a constructor skips keeps its Java
 * default of null, 0 or false.
 */
package mtc.cloudy.app2503770.StoreFolder.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductModel implements Serializable {
    @SerializedName("ID")
    int id;
    @SerializedName("As_Name")
    String title;
    @SerializedName("As_Logo")
    String url;
    @SerializedName("As_Desc")
    String dec;
    /**
     * When JSON or a constructor leaves this null, getPrice builds the price from the numeric
     * fields instead.
     */
    String price;
    private boolean IsUserLove;
    int rank;
    @SerializedName("Ads")
    ArrayList<AdsModel> ads;

    /**
     * This is the only constructor that sets price_offer, rank and the love flag; ads stays null.
     */
    public ProductModel(int id, String title, String dec, String price, String price_offer, String url,
                        boolean isUserLove, int rank) {
        this.id = id;
        this.title = title;
        this.dec = dec;
        this.price = price;
        this.price_offer = price_offer;
        this.url = url;
        IsUserLove = isUserLove;
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList<AdsModel> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdsModel> ads) {
        this.ads = ads;
    }

    /**
     * Leaves rank at 0, the love flag false and price_offer null.
     */
    public ProductModel(int id, String title, String dec, String price, String url, ArrayList<AdsModel> ads) {
        this.id = id;
        this.title = title;
        this.dec = dec;
        this.price = price;
        this.url = url;
        this.ads = ads;
    }

    public ProductModel(int id, String title, String dec, String price, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.dec = dec;
        this.price = price;
    }

    String price_offer;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        // Worked cases: price "9" returns "9". With price null, As_Has_Offer true and
        // As_Offer_Price 7.5, it returns "7.5". With no offer and As_Price 10, it returns "10.0"
        // through double-to-string. With nothing set, it returns "0.0".
        if (price != null)
            return price;
        else if (As_Has_Offer)
            return As_Offer_Price + "";
        else {
            return As_Price + "";
        }
    }

    public String getPrice_offer() {
        return price_offer;
    }

    public void setPrice_offer(String price_offer) {
        this.price_offer = price_offer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    /**
     * Read only by getPrice, and only when price is null.
     */
    private double As_Price;

    private double As_Offer_Price;

    private boolean As_Has_Offer;

    public double getAs_Price() {
        return As_Price;
    }

    public void setAs_Price(double as_Price) {
        this.As_Price = as_Price;
    }

    public double getAs_Offer_Price() {
        return As_Offer_Price;
    }

    public void setAs_Offer_Price(double as_Offer_Price) {
        this.As_Offer_Price = as_Offer_Price;
    }

    public boolean isAs_Has_Offer() {
        return As_Has_Offer;
    }

    public void setAs_Has_Offer(boolean as_Has_Offer) {
        this.As_Has_Offer = as_Has_Offer;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDec() {
        return dec;
    }

    public boolean isUserLove() {
        return IsUserLove;
    }

    public void setUserLove(boolean userLove) {
        IsUserLove = userLove;
    }

    /**
     * Leaves out price_offer, rank, ads, the love flag and the numeric prices, so a logged product
     * shows only the string price even when getPrice would fall back.
     */
    @Override
    public String toString() {
        return "ProductModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", dec='" + dec + '\'' +
                ", price='" + price + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
