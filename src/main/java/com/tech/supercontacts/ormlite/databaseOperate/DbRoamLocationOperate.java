/*
 * Static helpers that save, load and clear the one RoamLocationBean row through the shared
 * DbHelper. Save forces the id to the fixed key "RoamLocationBean" before createOrUpdate, so it
 * replaces any earlier row; load reads that key back.
 */
package com.tech.supercontacts.ormlite.databaseOperate;

import com.j256.ormlite.dao.Dao;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.ormlite.databaseEntry.RoamLocationBean;

import java.sql.SQLException;

public  class DbRoamLocationOperate {

    public static void saveRoamLocationBean(RoamLocationBean roamLocation) {
        try {
            Dao<RoamLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getRoamLocationBeanDao();
            if (dao != null) {
                roamLocation.id = "RoamLocationBean";
                dao.createOrUpdate(roamLocation);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static RoamLocationBean getRoamLocationBean() {
        try {
            Dao<RoamLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getRoamLocationBeanDao();
            if (dao != null) {
                // Gives null if nothing is stored, the DAO is missing, or the query throws.
                return dao.queryBuilder().where().eq("id", "RoamLocationBean").queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void removeAll() {
        try {
            Dao<RoamLocationBean, String> dao = DbCenter.INSTANCE.getDbHelper().getRoamLocationBeanDao();
            if (dao != null) {
                // Deletes with raw SQL; afterwards the getter returns null until the next save.
                dao.executeRawNoArgs("delete from RoamLocationBean");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
