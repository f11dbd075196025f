package mtc.cloudy.app2503770.StoreFolder.Models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad attached to a product. Aas_Type 1 is text only, 2 a slider only, 3 both.
 */
public class AdsModel implements Serializable {
    private int Aas_Type;
    private String Aas_Text;
    private String Aas_Url;
    private ArrayList<MediaModel> Media;

    public int getAas_Type() {
        return Aas_Type;
    }

    public String getAas_Text() {
        return Aas_Text;
    }

    public String getAas_Url() {
        return Aas_Url;
    }

    public ArrayList<MediaModel> getMedia() {
        return Media;
    }
}
