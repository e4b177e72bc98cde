/*
 * Exercises the ormlite operate classes on Robolectric's SQLite through the app's database helper.
 * The select-location, roam, location-point and app-setting stores each act as a single row: after
 * two saves, get returns what the last save wrote. removeAll leaves get returning null. The
 * slide-card history keeps one row per user id. Before each test, the helper cached in DbCenter is
 * nulled by reflection, so the operate calls that follow work against the current test's
 * application.
 */
package com.tech.supercontacts.ormlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tech.supercontacts.ormlite.databaseEntry.AppSettingParams;
import com.tech.supercontacts.ormlite.databaseEntry.HistorySlideCard;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;
import com.tech.supercontacts.ormlite.databaseOperate.DbAppSettingParamsOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbHistorySlideCardOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbLocationPointOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbRoamLocationOperate;
import com.tech.supercontacts.ormlite.databaseOperate.DbSelectLocationOperate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The operate classes against the real DbHelper on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DbOperateTest {

    @Before
    public void freshHelper() throws Exception {
        // DbCenter keeps its helper across tests; give this test's application a new one
        Field helper = DbCenter.class.getDeclaredField("dbHelper");
        // The field is private, so it is made accessible before set. If the field were renamed,
        // getDeclaredField would throw NoSuchFieldException and every test here would fail in
        // setup.
        helper.setAccessible(true);
        helper.set(DbCenter.INSTANCE, null);
    }

    @Test
    public void singleRowStoresKeepOnlyTheLastSaveAndRemoveAllEmptiesThem() {
        // No select-location row is expected before the first save.
        assertNull(DbSelectLocationOperate.getSelectLocationBean());
        SelectLocationBean first = new SelectLocationBean();
        first.cityName = "北京";
        first.searchDistance = 10;
        DbSelectLocationOperate.saveSelectLocationBean(first);
        SelectLocationBean second = new SelectLocationBean();
        // The second bean carries a different id, yet it is still the one get returns afterwards.
        second.id = "other";
        second.cityName = "上海";
        second.isRoam = 1;
        DbSelectLocationOperate.saveSelectLocationBean(second);
        SelectLocationBean stored = DbSelectLocationOperate.getSelectLocationBean();
        assertEquals("上海", stored.cityName);
        assertEquals(1, stored.isRoam);
        // searchDistance was set to 10 only on the first bean and never on the second; reading
        // back 30 shows nothing of the first save survives in the stored row.
        assertEquals(30, stored.searchDistance);
        DbSelectLocationOperate.removeAll();
        assertNull(DbSelectLocationOperate.getSelectLocationBean());

        RoamLocationBean roam = new RoamLocationBean();
        roam.title = "A";
        DbRoamLocationOperate.saveRoamLocationBean(roam);
        roam = new RoamLocationBean();
        roam.title = "B";
        roam.latitude = 31.2;
        DbRoamLocationOperate.saveRoamLocationBean(roam);
        assertEquals("B", DbRoamLocationOperate.getRoamLocationBean().title);
        // A delta of 0 demands exactly the double written, 31.2, back from the database.
        assertEquals(31.2, DbRoamLocationOperate.getRoamLocationBean().latitude, 0);
        DbRoamLocationOperate.removeAll();
        assertNull(DbRoamLocationOperate.getRoamLocationBean());

        LocationPoint point = new LocationPoint();
        point.cityName = "杭州";
        DbLocationPointOperate.saveLocationPoint(point);
        point = new LocationPoint();
        point.cityName = "苏州";
        DbLocationPointOperate.saveLocationPoint(point);
        assertEquals("苏州", DbLocationPointOperate.getLocationPoint().cityName);

        AppSettingParams params = new AppSettingParams();
        params.locationLopperTime = "60";
        DbAppSettingParamsOperate.saveAppSettingParams(params);
        params = new AppSettingParams();
        params.locationLopperTime = "120";
        DbAppSettingParamsOperate.saveAppSettingParams(params);
        assertEquals("120", DbAppSettingParamsOperate.getAppSettingParams().locationLopperTime);
    }

    @Test
    public void slideCardHistoryKeepsOneRowPerUserUntilCleared() {
        // u1 is saved twice; the count of 2 afterwards shows the repeat did not add a row.
        DbHistorySlideCardOperate.saveHistorySlideCard(new HistorySlideCard("u1"));
        DbHistorySlideCardOperate.saveHistorySlideCard(new HistorySlideCard("u2"));
        DbHistorySlideCardOperate.saveHistorySlideCard(new HistorySlideCard("u1"));
        assertEquals(2, DbHistorySlideCardOperate.getAllHistorySlideCard().size());
        DbHistorySlideCardOperate.removeAll();
        assertEquals(0, DbHistorySlideCardOperate.getAllHistorySlideCard().size());
    }
}
