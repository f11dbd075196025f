/*
 * Reacts when Firebase issues a new instance-ID token by reading the current token and logging
 * only whether one was present, as true or false, never the token's value.
 */
package mtc.cloudy.app2503770.FCM;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the refresh without exposing the token itself
        Log.d(TAG, "Refreshed token received: " + (refreshedToken != null));
    }

}
