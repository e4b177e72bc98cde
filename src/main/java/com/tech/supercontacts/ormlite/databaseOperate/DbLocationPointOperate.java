/*
 * Static helpers that save and load one LocationPoint through the shared DbHelper. Each save sets
 * the object's id to the fixed key "LocationPoint" and calls createOrUpdate, so a save replaces
 * the previous point; the load queries that key.
 */
package com.tech.supercontacts.ormlite.databaseOperate;

import com.j256.ormlite.dao.Dao;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.ormlite.databaseEntry.LocationPoint;

import java.sql.SQLException;

public  class DbLocationPointOperate {

    public static void saveLocationPoint(LocationPoint locationPoint) {
        try {
            Dao<LocationPoint, String> dao = DbCenter.INSTANCE.getDbHelper().getLocationPointDao();
            if (dao != null) {
                locationPoint.id = "LocationPoint";
                dao.createOrUpdate(locationPoint);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static LocationPoint getLocationPoint() {
        try {
            Dao<LocationPoint, String> dao = DbCenter.INSTANCE.getDbHelper().getLocationPointDao();
            if (dao != null) {
                // Null means no point has been saved yet, no DAO is available, or the query
                // failed.
                return dao.queryBuilder().where().eq("id", "LocationPoint").queryForFirst();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
