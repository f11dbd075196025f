/*
 * Plain Gson-mapped record of one slider image file, with its extension, location and name read
 * from the FileExt, FileLocation and FileName keys. Setters overwrite these with no checks, and
 * any key missing from the JSON leaves its field null.
 */
package mtc.cloudy.app2503770.StoreFolder.Models;

public class SliderImage {
    @com.google.gson.annotations.SerializedName("FileExt")
    private String mFileExt;
    @com.google.gson.annotations.SerializedName("FileLocation")
    private String mFileLocation;
    @com.google.gson.annotations.SerializedName("FileName")
    private String mFileName;

    public String getFileExt() {
        return mFileExt;
    }

    public void setFileExt(String FileExt) {
        mFileExt = FileExt;
    }

    public String getFileLocation() {
        return mFileLocation;
    }

    public void setFileLocation(String FileLocation) {
        mFileLocation = FileLocation;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String FileName) {
        mFileName = FileName;
    }
}
