package mtc.cloudy.app2503770.settings;

public class K {

    /**
     * Where the store's server answers, on this machine; every call of Api starts with it.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static String currency = "SAR";

    public static String getCurrency() {
        return currency;
    }
}
