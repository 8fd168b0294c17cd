/*
 * Checks ChannelManagerImpl.initImpl's table of channel ids and how PolyGameSdk handles an id
 * outside it. Ids 0 to 75 must each give a distinct class, with 39 giving SdkImplTianYu, while -1
 * and 76 give null. An SDK set up on 76 must only show a toast during init, and its later
 * lifecycle calls must still run.
 */
package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.impl.SdkImplTianYu;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelManagerImplTest {

    @Test
    public void everyIdFrom0To75HasItsOwnChannelAndNoOtherIdHasOne() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Class<?>> classes = new HashSet<>();
        for (int id = 0; id <= 75; id++) {
            assertNotNull("id " + id, ChannelManagerImpl.initImpl(context, id));
            // Each id is looked up a second time for its class; a set size of 76 then shows that
            // no two ids share a class.
            classes.add(ChannelManagerImpl.initImpl(context, id).getClass());
        }
        assertEquals(76, classes.size());
        assertEquals(SdkImplTianYu.class, ChannelManagerImpl.initImpl(context, 39).getClass());
        assertNull(ChannelManagerImpl.initImpl(context, -1));
        assertNull(ChannelManagerImpl.initImpl(context, 76));
    }

    @Test
    public void anUnknownChannelIdOnlyToastsAndTheGameLivesOn() throws Exception {
        PolyKit kit = new PolyKit();
        PolyKit.freshSdk(76);
        PolyGameSdk sdk = PolyGameSdk.getInstance();
        sdk.init(kit.activity, null, kit);
        // Init reports the bad id only through a toast, so the test waits for that text.
        PolyKit.waitFor(() -> "未正确配置渠道号".equals(ShadowToast.getTextOfLatestToast()));
        sdk.onResume();
        sdk.onPause();
        // With no channel, hasExitView must be false.
        assertFalse(sdk.hasExitView());
        sdk.onDestroy();
        kit.stop();
    }
}
