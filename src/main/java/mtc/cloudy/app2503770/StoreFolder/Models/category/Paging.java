/*
 * Holds the four paging counters Gson reads from a Paging JSON object; both Category and
 * SubCategory use this type. All are boxed Long, so any counter missing from the JSON stays null.
 * Unboxing a null counter, as in arithmetic or in a comparison with a long, throws
 * NullPointerException.
 */
package mtc.cloudy.app2503770.StoreFolder.Models.category;

public class Paging {

    @com.google.gson.annotations.SerializedName("PageIndex")
    private Long mPageIndex;
    @com.google.gson.annotations.SerializedName("PageSize")
    private Long mPageSize;
    @com.google.gson.annotations.SerializedName("PagesCount")
    private Long mPagesCount;
    @com.google.gson.annotations.SerializedName("RecordsCount")
    private Long mRecordsCount;

    public Long getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(Long PageIndex) {
        mPageIndex = PageIndex;
    }

    public Long getPageSize() {
        return mPageSize;
    }

    public void setPageSize(Long PageSize) {
        mPageSize = PageSize;
    }

    public Long getPagesCount() {
        return mPagesCount;
    }

    public void setPagesCount(Long PagesCount) {
        mPagesCount = PagesCount;
    }

    public Long getRecordsCount() {
        return mRecordsCount;
    }

    public void setRecordsCount(Long RecordsCount) {
        mRecordsCount = RecordsCount;
    }

}
