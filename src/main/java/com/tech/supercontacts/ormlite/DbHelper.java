package com.tech.supercontacts.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tech.supercontacts.ormlite.databaseEntry.AppSettingParams;
import com.tech.supercontacts.ormlite.databaseEntry.HistorySlideCard;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;

import java.sql.SQLException;

/**
 * Opens SuperContacts.db and hands out one cached DAO per entity table. Every entity here uses a
 * String primary key.
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

    /** 数据库名称 */
    private static final String DATABASE_NAME = "SuperContacts.db";
    /** 数据库版本 */
    private static final int DATABASE_VERSION = 1;

    private Dao<AppSettingParams, String> mSettingParamsLongDao = null;
    private Dao<HistorySlideCard, String> mHistorySlideCardLongDao = null;
    private Dao<LocationPoint, String> mLocationPointLongDao = null;
    private Dao<RoamLocationBean, String> mRoamLocationBeanLongDao = null;
    private Dao<SelectLocationBean, String> mSelectLocationBeanLongDao = null;

    /**
     * 构造方法
     *
     * @param context
     *            context
     */
    public DbHelper(Context context) {
        // Passing null for the cursor factory uses the default one.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Runs only when the database file does not exist yet. An SQLException is only printed, so
        // tables created before the failing one stay and the later ones are missing.
        try {
            TableUtils.createTable(connectionSource, AppSettingParams.class);
            TableUtils.createTable(connectionSource, HistorySlideCard.class);
            TableUtils.createTable(connectionSource, LocationPoint.class);
            TableUtils.createTable(connectionSource, RoamLocationBean.class);
            TableUtils.createTable(connectionSource, SelectLocationBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {

    }

    /**
     * The connection source is closed first. Then the cached DAOs are dropped so the getters fetch
     * new ones on the next use.
     */
    @Override
    public void close() {
        super.close();
        if (mSelectLocationBeanLongDao != null) {
            mSelectLocationBeanLongDao = null;
        }
        if (mRoamLocationBeanLongDao != null) {
            mRoamLocationBeanLongDao = null;
        }
        if (mLocationPointLongDao != null) {
            mLocationPointLongDao = null;
        }
        if (mHistorySlideCardLongDao != null) {
            mHistorySlideCardLongDao = null;
        }
        if (mSettingParamsLongDao != null) {
            mSettingParamsLongDao = null;
        }
    }

    /**
     * Returns null if the DAO cannot be created, so callers must check for null. The field stays
     * null after a failure, so the next call tries again.
     */
    public Dao<AppSettingParams, String> getSettingParamsLongDao() {
        if (mSettingParamsLongDao == null) {
            try {
                mSettingParamsLongDao = getDao(AppSettingParams.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mSettingParamsLongDao = null;
            }
        }
        return mSettingParamsLongDao;
    }

    public Dao<HistorySlideCard, String> getHistorySlideCardLongDao() {
        if (mHistorySlideCardLongDao == null) {
            try {
                mHistorySlideCardLongDao = getDao(HistorySlideCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mHistorySlideCardLongDao = null;
            }
        }
        return mHistorySlideCardLongDao;
    }

    public Dao<LocationPoint, String> getLocationPointLongDao() {
        if (mLocationPointLongDao == null) {
            try {
                mLocationPointLongDao = getDao(LocationPoint.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mLocationPointLongDao = null;
            }
        }
        return mLocationPointLongDao;
    }

    /**
     * Caches and fails the same way as the other getters.
     */
    public Dao<RoamLocationBean, String> getRoamLocationBeans() {
        if (mRoamLocationBeanLongDao == null) {
            try {
                mRoamLocationBeanLongDao = getDao(RoamLocationBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mRoamLocationBeanLongDao = null;
            }
        }
        return mRoamLocationBeanLongDao;
    }

    public Dao<SelectLocationBean, String> getSelectLocationBeanLongDao() {
        if (mSelectLocationBeanLongDao == null) {
            try {
                mSelectLocationBeanLongDao = getDao(SelectLocationBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mSelectLocationBeanLongDao = null;
            }
        }
        return mSelectLocationBeanLongDao;
    }

}
