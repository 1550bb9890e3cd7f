/*
 * Robolectric tests, run against SDK 28 with the main manifest, that load the app's generated
 * resources and check each one resolves. They read the R classes by reflection, so newly added
 * drawables, mipmaps and raw files are covered without editing the tests.
 */
package com.privodor.cleoandcuquin.oem;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = "src/main/AndroidManifest.xml", sdk = 28)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void drawablesAndLauncherIconLoad() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field id : type.getFields()) {
                // R fields are static int ids, so getInt(null) reads them; the field name becomes
                // the failure message, naming the broken resource.
                assertNotNull(id.getName(), res.getDrawable(id.getInt(null), null));
            }
        }
    }

    @Test
    public void rawAssetsOpen() throws Exception {
        for (Field id : R.raw.class.getFields()) {
            // Try-with-resources closes each stream before the next field is opened.
            try (InputStream in = res.openRawResource(id.getInt(null))) {
                assertNotNull(id.getName(), in);
            }
        }
    }

    @Test
    public void appNameIsTheLabel() {
        assertEquals("Program", res.getString(R.string.app_name));
        // The label is resolved through PackageManager from the manifest, separately from the
        // string lookup above.
        assertEquals("Program", app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    @Test
    public void networkSecurityConfigParses() throws Exception {
        XmlResourceParser xml = res.getXml(R.xml.network_security_config);
        // Skips events before the first element; once the parser reaches END_DOCUMENT the
        // assertion fails, so the loop cannot spin forever on a file with no element.
        while (xml.next() != XmlResourceParser.START_TAG) {
            assertNotEquals(XmlResourceParser.END_DOCUMENT, xml.getEventType());
        }
        assertEquals("network-security-config", xml.getName());
    }
}
