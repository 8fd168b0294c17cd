package org.talvedor.sdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talvedor.sdk.poly.PolyKit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void channelIdComesFromTheManifest() throws Exception {
        PolyKit.freshSdk(39);
        assertEquals(39, MetaDataUtil.getChannelId(context));
        assertNull(MetaDataUtil.getMetaDataValue(context, "NO_SUCH_KEY"));
        assertEquals(0, MetaDataUtil.getMetaDataIntValue(context, "NO_SUCH_KEY"));
    }

    @Test
    public void assetsAreReadByName() {
        assertTrue(FileUtils.isFileExists(context, "xxy_juhe_config.txt"));
        assertTrue(FileUtils.redAssetFile(context, "xxy_juhe_config.txt").trim().startsWith("["));
        assertFalse(FileUtils.isFileExists(context, "missing.txt"));
        assertNull(FileUtils.redAssetFile(context, "missing.txt"));
    }
}
