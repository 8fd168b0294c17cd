/*
 * Checks that CollectManager forwards events to AppLog only once it has a channel. It also checks
 * that the channel saved by init is reused by onAppCreate after a simulated restart. fresh
 * simulates the restart by nulling the singleton through reflection, while the saved channel
 * persists within the test.
 */
package com.norlatro.messagecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** a new process: the singleton starts uninitialised */
    private static CollectManager fresh() throws Exception {
        Field f = CollectManager.class.getDeclaredField("mCollectManager");
        f.setAccessible(true);
        // With the static field null, getInstance builds a new, uninitialised instance.
        f.set(null, null);
        return CollectManager.getInstance();
    }

    @Test
    public void eventsAreForwardedOnlyOnceInitialisedWithAChannel() throws Exception {
        // The event list is static, so it is emptied before recording.
        AppLog.events.clear();
        CollectManager collect = fresh();
        collect.onAppCreate(context); // no channel given or stored yet: collection stays off
        collect.onEventLogin("phone", true);
        assertTrue(AppLog.events.isEmpty());

        collect.init(context, "ch7"); // NorlaTroConfig.ini turns collection on
        collect.onEventLogin("phone", true);
        collect.onEventPurchase("gem", "60 gems", "o1", 6, "CNY", false, 600);
        // The exact sequence is: the init line with app_id and channel, then one line per event.
        // The purchase line carries symbol=¥, which the caller never passed.
        assertEquals(Arrays.asList("init app_id=100000 channel=ch7", "log_in method=phone is_success=true",
                "purchase type=gem name=60 gems order=o1 price=6 unit=CNY symbol=¥ is_success=false amount=600"), AppLog.events);

        // next start: the channel saved by init is used
        AppLog.events.clear();
        // There is no init call here, yet onAppCreate picks up ch7 saved earlier, so the init line
        // appears again.
        fresh().onAppCreate(context);
        CollectManager.getInstance().onEventRegister("phone", true);
        assertEquals(Arrays.asList("init app_id=100000 channel=ch7", "register method=phone is_success=true"), AppLog.events);
    }
}
