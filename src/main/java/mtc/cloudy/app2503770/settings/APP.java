package mtc.cloudy.app2503770.settings;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class APP extends Application {

    private static APP instance;

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        // add_my_cart stores nothing until the cart exists; an empty string is an empty cart
        if (!Hawk.contains("MyCart_stor")) {
            Hawk.put("MyCart_stor", "");
        }
    }
}
