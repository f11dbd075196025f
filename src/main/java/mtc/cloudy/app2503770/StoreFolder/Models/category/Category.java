/*
 * Maps one category record from JSON through Gson: names, descriptions, colour, order and flags, a
 * nested Paging block and a list of SubCategory children. Every field is a boxed type or a list,
 * so a key absent from the JSON leaves its field null rather than 0 or false. Getters hand back
 * the stored references and setters replace them with no checks or copies, so a list changed
 * through a getter changes this object too.
 */
package mtc.cloudy.app2503770.StoreFolder.Models.category;

import java.util.List;

public class Category {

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
     * The element type is Object, so with a default Gson each JSON object in this list arrives as
     * a map and each number as a double, and callers must cast.
     */
    @com.google.gson.annotations.SerializedName("Data")
    private List<Object> mData;
    @com.google.gson.annotations.SerializedName("Father")
    private Long mFather;
    /**
     * This is a Long while SubCategory keeps an int id, so code comparing the two must unbox. A
     * missing id makes this null.
     */
    @com.google.gson.annotations.SerializedName("id")
    private Long mId;
    @com.google.gson.annotations.SerializedName("isHidden")
    private Boolean mIsHidden;
    @com.google.gson.annotations.SerializedName("isProtected")
    private Boolean mIsProtected;
    @com.google.gson.annotations.SerializedName("List_Items")
    private List<Object> mListItems;
    @com.google.gson.annotations.SerializedName("Logo")
    private String mLogo;
    /**
     * Uses the same Paging type as SubCategory; it is null when the record has no Paging key.
     */
    @com.google.gson.annotations.SerializedName("Paging")
    private Paging mPaging;
    /**
     * Children carry the same keys as this class, and each SubCategory may hold its own
     * SubCategories, so the tree nests as deep as the JSON does.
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
     * Returns the boxed value, so unboxing it in a condition throws NullPointerException when the
     * key was absent; the other Boolean getters behave the same way.
     */
    public Boolean getCatNotifyUser() {
        return mCatNotifyUser;
    }

    public void setCatNotifyUser(Boolean CatNotifyUser) {
        mCatNotifyUser = CatNotifyUser;
    }

    /**
     * Null when CatOrder is absent, and comparing or unboxing it then throws.
     */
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

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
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
     * Null when SubCategories is missing from the JSON, so iterate only after a null check.
     */
    public List<SubCategory> getSubCategories() {
        return mSubCategories;
    }

    public void setSubCategories(List<SubCategory> SubCategories) {
        mSubCategories = SubCategories;
    }

}
