/*
 * Starts the token-refresh service under Robolectric and checks its captured log for the line
 * reporting that a refreshed token arrived.
 */
package mtc.cloudy.app2503770.FCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void theStartedServiceLogsThatItHasAToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // Only log entries tagged MyFirebaseIIDService are searched, so a change to that tag or to
        // the exact message text fails this check.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token received: true")));
    }
}
