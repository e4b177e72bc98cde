/*
 * Under Robolectric, checks that the stored user id is added as userid to CommonUtils.getParams
 * and to RequestParams.build only once it is stored, and that build leaves out empty and null
 * values.
 */
package com.tech.supercontacts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @Test
    public void addsTheLoggedInUserIdAndDropsEmptyValues() {
        // Before any id is stored, getParams has no userid key at all, not an empty one.
        assertFalse(CommonUtils.getParams().containsKey("userid"));

        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", "42");
        Map<String, String> params = new RequestParams()
                .addParams("hyid", "7")
                .addParams("hylx", "")
                .addParams("type", null)
                .build();

        Map<String, String> expected = new HashMap<>();
        expected.put("userid", "42");
        expected.put("hyid", "7");
        // hylx with "" and type with null are both missing from the result, while userid appears
        // without ever being added.
        assertEquals(expected, params);
        assertEquals("42", CommonUtils.getParams().get("userid"));
    }
}
