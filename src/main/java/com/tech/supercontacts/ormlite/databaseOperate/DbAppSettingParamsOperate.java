/*
 * Static helpers that save and load the single AppSettingParams row through the shared DbHelper.
 * Saving overwrites the passed object's id with a fixed key before createOrUpdate, so each save
 * replaces the one stored row; loading queries that same key.
 */
package com.tech.supercontacts.ormlite.databaseOperate;

import com.j256.ormlite.dao.Dao;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.ormlite.databaseEntry.AppSettingParams;

import java.sql.SQLException;

public  class DbAppSettingParamsOperate {

    public static void saveAppSettingParams(AppSettingParams params) {
        try {
            Dao<AppSettingParams, String> dao = DbCenter.INSTANCE.getDbHelper().getSettingParamsDao();
            // A null DAO means the getter failed, and the save is then skipped without any error.
            if (dao != null) {
                params.id = "AppSettingParams";
                dao.createOrUpdate(params);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static AppSettingParams getAppSettingParams() {
        try {
            Dao<AppSettingParams, String> dao = DbCenter.INSTANCE.getDbHelper().getSettingParamsDao();
            if (dao != null) {
                // Returns null when nothing has been saved yet, when the DAO is unavailable, or on
                // SQLException.
                return dao.queryBuilder().where().eq("id", "AppSettingParams").queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
