/*
 * Static helpers that save, load and clear the single SelectLocationBean row through the shared
 * DbHelper. Save forces the id to the fixed key "SelectLocationBean" and calls createOrUpdate, so
 * repeated saves overwrite one row instead of adding rows; load reads that key back.
 */
package com.tech.supercontacts.ormlite.databaseOperate;

import com.j256.ormlite.dao.Dao;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.ormlite.databaseEntry.SelectLocationBean;

import java.sql.SQLException;

public  class DbSelectLocationOperate {

    public static void saveSelectLocationBean(SelectLocationBean selectLocation) {
        try {
            Dao<SelectLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getSelectLocationBeanDao();
            if (dao != null) {
                // Any id the caller set is overwritten; the query below depends on this same key.
                selectLocation.id = "SelectLocationBean";
                dao.createOrUpdate(selectLocation);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static SelectLocationBean getSelectLocationBean() {
        try {
            Dao<SelectLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getSelectLocationBeanDao();
            if (dao != null) {
                // Null means nothing has been saved since the last removeAll, the DAO is missing,
                // or the query failed.
                return dao.queryBuilder().where().eq("id", "SelectLocationBean").queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void removeAll() {
        try {
            Dao<SelectLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getSelectLocationBeanDao();
            if (dao != null) {
                // The raw delete uses the table name directly, so it must match the table OrmLite
                // created for the class.
                dao.executeRawNoArgs("delete from SelectLocationBean");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
