/*
 * Reads the bundled areadata.json asset through Robolectric's application assets and parses it
 * with fastjson into an AreaBean. It then checks that every province has a name and at least one
 * city, and that every city has a name and a positive id. The config swaps in the framework
 * Application, so the app's own application class is not used.
 */
package com.tech.supercontacts.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaBeanTest {

    @Test
    public void areaAssetParsesIntoProvincesWithTheirCities() throws Exception {
        // The whole asset is buffered before decoding, so a multibyte UTF-8 character split across
        // two 4096-byte reads is never decoded in halves.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("areadata.json")) {
            byte[] buffer = new byte[4096];
            // With a non-empty buffer, read returns at least one byte or -1 at end of stream, so
            // the > 0 test ends the loop exactly at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        AreaBean areas = JSON.parseObject(out.toString("UTF-8"), AreaBean.class);

        assertFalse(areas.getData().isEmpty());
        for (AreaBean.DataBean province : areas.getData()) {
            assertFalse(province.getAreaName().isEmpty());
            assertFalse(province.getAreaList().isEmpty());
            for (AreaBean.DataBean.AreaListBean city : province.getAreaList()) {
                assertFalse(city.getAreaName().isEmpty());
                // the city id is what the profile sends as jxdz_id
                assertTrue(city.getAreaId() > 0);
            }
        }
    }
}
