/*
 * Opens the SuperContacts SQLite database through OrmLite, creates one table per entity class when
 * the database is first created, and hands out cached DAOs keyed by String ids. Each DAO getter
 * builds its DAO on the first call and returns the cached one after that. A SQLException while
 * building is printed and null is returned, so every caller must check for null. close calls the
 * superclass close and then clears each cached DAO, so later getter calls ask getDao again.
 */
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

public class DbHelper extends OrmLiteSqliteOpenHelper {

    /** 数据库名称 */
    private static final String DATABASE_NAME = "SuperContacts.db";
    /** 数据库版本 */
    private static final int DATABASE_VERSION = 1;

    /**
     * Cached DAOs: null until first requested, after a failed getDao, or after close.
     */
    private Dao<AppSettingParams, String> mSettingParamsDao = null;
    private Dao<HistorySlideCard, String> mHistorySlideCardDao = null;
    private Dao<LocationPoint, String> mLocationPointDao = null;
    private Dao<RoamLocationBean, String> mRoamLocationBeanDao = null;
    private Dao<SelectLocationBean, String> mSelectLocationBeanDao = null;

    /**
     * 构造方法
     *
     * @param context
     *            context
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created; if one createTable throws, the tables listed
     * after it are not created and the error is only printed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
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
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * Dropping the cached DAOs after the superclass close keeps getters from handing out a DAO
     * built on the closed helper; the next call rebuilds it.
     */
    @Override
    public void close() {
        super.close();
        if (mSelectLocationBeanDao != null) {
            mSelectLocationBeanDao = null;
        }
        if (mRoamLocationBeanDao != null) {
            mRoamLocationBeanDao = null;
        }
        if (mLocationPointDao != null) {
            mLocationPointDao = null;
        }
        if (mHistorySlideCardDao != null) {
            mHistorySlideCardDao = null;
        }
        if (mSettingParamsDao != null) {
            mSettingParamsDao = null;
        }
    }

    /**
     * Lazy getter; the four getters below follow the same pattern for their own entity and field.
     */
    public Dao<AppSettingParams, String> getSettingParamsDao() {
        if (mSettingParamsDao == null) {
            try {
                mSettingParamsDao = getDao(AppSettingParams.class);
            } catch (SQLException e) {
                e.printStackTrace();
                // Leaves the cache empty so the next call tries getDao again instead of keeping a
                // failed result.
                mSettingParamsDao = null;
            }
        }
        return mSettingParamsDao;
    }

    public Dao<HistorySlideCard, String> getHistorySlideCardDao() {
        if (mHistorySlideCardDao == null) {
            try {
                mHistorySlideCardDao = getDao(HistorySlideCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mHistorySlideCardDao = null;
            }
        }
        return mHistorySlideCardDao;
    }

    public Dao<LocationPoint, String> getLocationPointDao() {
        if (mLocationPointDao == null) {
            try {
                mLocationPointDao = getDao(LocationPoint.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mLocationPointDao = null;
            }
        }
        return mLocationPointDao;
    }

    public Dao<RoamLocationBean, String> getRoamLocationBeanDao() {
        if (mRoamLocationBeanDao == null) {
            try {
                mRoamLocationBeanDao = getDao(RoamLocationBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mRoamLocationBeanDao = null;
            }
        }
        return mRoamLocationBeanDao;
    }

    public Dao<SelectLocationBean, String> getSelectLocationBeanDao() {
        if (mSelectLocationBeanDao == null) {
            try {
                mSelectLocationBeanDao = getDao(SelectLocationBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
                mSelectLocationBeanDao = null;
            }
        }
        return mSelectLocationBeanDao;
    }

}
