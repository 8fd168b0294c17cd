/*
 * Checks that onCreateApplication passes the application to channel 73's MCApi only when
 * processName is the main package. The MCApi field is cleared first and a fresh SDK is made. A
 * process name with a :remote suffix must leave the field null, and after reset a new SDK must
 * store the same application.
 */
package org.talvedor.sdk.poly;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mchsdk.open.MCApiFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application calls reach the channel (73, YouXiYa) in the main process only. */
@RunWith(RobolectricTestRunner.class)
public class PolyApplicationTest {

    @After
    public void tearDown() throws Exception {
        // Drops the singleton so later tests start with a new SDK.
        PolyKit.reset();
    }

    @Test
    public void applicationCallsReachTheChannelInTheMainProcessOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MCApiFactory.getMCApi().application = null;
        PolyKit.freshSdk(73);
        PolyGameSdk other = PolyGameSdk.getInstance();
        other.processName = app.getPackageName() + ":remote";
        other.onCreateApplication(app);
        assertNull(MCApiFactory.getMCApi().application);

        PolyKit.reset();
        PolyGameSdk.getInstance().onCreateApplication(app);
        assertSame(app, MCApiFactory.getMCApi().application);
    }
}
