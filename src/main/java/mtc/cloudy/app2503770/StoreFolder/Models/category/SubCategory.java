/*
 * Maps one child category from JSON through Gson, using the same keys as Category and its own
 * SubCategories list, so one response yields a tree of any depth. Unlike Category, its id is a
 * primitive int, so a missing id reads as 0 and cannot be told apart from a real 0. All other
 * fields are boxed types or lists and stay null when their key is absent.
 */
package mtc.cloudy.app2503770.StoreFolder.Models.category;

import java.util.List;

public class SubCategory {

    @com.google.gson.annotations.SerializedName("AppId")
    private Long mAppId;
    @com.google.gson.annotations.SerializedName("CatColor")
    private String mCatColor;
    @com.google.gson.annotations.SerializedName("CatDesc")
    private String mCatDesc;
    @com.google.gson.annotations.SerializedName("CatDesc_Lng1")
    private String mCatDescLng1;
    @com.google.gson.annotations.SerializedName("CatName")
    private String mCatName;
    @com.google.gson.annotations.SerializedName("CatName_Lng1")
    private String mCatNameLng1;
    @com.google.gson.annotations.SerializedName("CatNotifyUser")
    private Boolean mCatNotifyUser;
    @com.google.gson.annotations.SerializedName("CatOrder")
    private Long mCatOrder;
    @com.google.gson.annotations.SerializedName("CatViewType")
    private Long mCatViewType;
    @com.google.gson.annotations.SerializedName("Commerce")
    private Boolean mCommerce;
    /**
     * Typed as Object, so a default Gson turns JSON objects here into maps and numbers into
     * doubles, and readers need casts.
     */
    @com.google.gson.annotations.SerializedName("Data")
    private List<Object> mData;
    @com.google.gson.annotations.SerializedName("Father")
    private Long mFather;
    /**
     * Gson throws during parsing if the JSON id has a fractional part or does not fit in an int,
     * whereas Category's Long id accepts larger whole values.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int mId;
    @com.google.gson.annotations.SerializedName("isHidden")
    private Boolean mIsHidden;
    @com.google.gson.annotations.SerializedName("isProtected")
    private Boolean mIsProtected;
    @com.google.gson.annotations.SerializedName("List_Items")
    private List<Object> mListItems;
    @com.google.gson.annotations.SerializedName("Logo")
    private String mLogo;
    /**
     * Uses the same Paging type as Category; it is null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("Paging")
    private Paging mPaging;
    /**
     * Each element is again a SubCategory, so code that walks this tree should recurse and stop on
     * null or empty lists.
     */
    @com.google.gson.annotations.SerializedName("SubCategories")
    private List<SubCategory> mSubCategories;

    public Long getAppId() {
        return mAppId;
    }

    public void setAppId(Long AppId) {
        mAppId = AppId;
    }

    public String getCatColor() {
        return mCatColor;
    }

    public void setCatColor(String CatColor) {
        mCatColor = CatColor;
    }

    public String getCatDesc() {
        return mCatDesc;
    }

    public void setCatDesc(String CatDesc) {
        mCatDesc = CatDesc;
    }

    public String getCatDescLng1() {
        return mCatDescLng1;
    }

    public void setCatDescLng1(String CatDescLng1) {
        mCatDescLng1 = CatDescLng1;
    }

    public String getCatName() {
        return mCatName;
    }

    public void setCatName(String CatName) {
        mCatName = CatName;
    }

    public String getCatNameLng1() {
        return mCatNameLng1;
    }

    public void setCatNameLng1(String CatNameLng1) {
        mCatNameLng1 = CatNameLng1;
    }

    /**
     * Boxed Boolean, so using it directly in a condition throws NullPointerException when
     * CatNotifyUser was absent; the same applies to the other Boolean getters here.
     */
    public Boolean getCatNotifyUser() {
        return mCatNotifyUser;
    }

    public void setCatNotifyUser(Boolean CatNotifyUser) {
        mCatNotifyUser = CatNotifyUser;
    }

    public Long getCatOrder() {
        return mCatOrder;
    }

    public void setCatOrder(Long CatOrder) {
        mCatOrder = CatOrder;
    }

    public Long getCatViewType() {
        return mCatViewType;
    }

    public void setCatViewType(Long CatViewType) {
        mCatViewType = CatViewType;
    }

    public Boolean getCommerce() {
        return mCommerce;
    }

    public void setCommerce(Boolean Commerce) {
        mCommerce = Commerce;
    }

    public List<Object> getData() {
        return mData;
    }

    public void setData(List<Object> Data) {
        mData = Data;
    }

    public Long getFather() {
        return mFather;
    }

    public void setFather(Long Father) {
        mFather = Father;
    }

    /**
     * Returns 0 both for a record whose id is 0 and for one with no id key.
     */
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public Boolean getIsHidden() {
        return mIsHidden;
    }

    public void setIsHidden(Boolean IsHidden) {
        mIsHidden = IsHidden;
    }

    public Boolean getIsProtected() {
        return mIsProtected;
    }

    public void setIsProtected(Boolean IsProtected) {
        mIsProtected = IsProtected;
    }

    public List<Object> getListItems() {
        return mListItems;
    }

    public void setListItems(List<Object> List_Items) {
        mListItems = List_Items;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String Logo) {
        mLogo = Logo;
    }

    public Paging getPaging() {
        return mPaging;
    }

    public void setPaging(Paging Paging) {
        mPaging = Paging;
    }

    /**
     * Returns the list Gson built, so adding or removing through it changes this node. It is null
     * for a node whose JSON lacked the key.
     */
    public List<SubCategory> getSubCategories() {
        return mSubCategories;
    }

    public void setSubCategories(List<SubCategory> SubCategories) {
        mSubCategories = SubCategories;
    }

}
