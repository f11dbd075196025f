package mtc.cloudy.app2503770.StoreFolder.Models;

import java.io.Serializable;

/**
 * One image of an ad; Doc_File is its URL.
 */
public class MediaModel implements Serializable {
    private String Doc_File;

    public String getDoc_File() {
        return Doc_File;
    }
}
