/*
 * Static helpers over the HistorySlideCard table through the shared DbHelper: add one user id,
 * clear the table, or list every stored row. Unlike the other operate classes, the caller's id is
 * kept as given, so the table can hold many rows, one per distinct userId.
 */
package com.tech.supercontacts.ormlite.databaseOperate;

import com.j256.ormlite.dao.Dao;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.ormlite.databaseEntry.HistorySlideCard;

import java.sql.SQLException;
import java.util.List;

public  class DbHistorySlideCardOperate {

    public static void saveHistorySlideCard(HistorySlideCard historySlideCard) {
        try {
            Dao<HistorySlideCard, String> dao = DbCenter.INSTANCE.getDbHelper().getHistorySlideCardDao();
            if (dao != null) {
                dao.createOrUpdate(historySlideCard);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void removeAll() {
        try {
            Dao<HistorySlideCard, String> dao = DbCenter.INSTANCE.getDbHelper().getHistorySlideCardDao();
            if (dao != null) {
                // The raw delete names the table directly, so it must match the table OrmLite
                // created for the class.
                dao.executeRawNoArgs("delete from HistorySlideCard");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<HistorySlideCard> getAllHistorySlideCard() {
        try {
            Dao<HistorySlideCard, String> dao = DbCenter.INSTANCE.getDbHelper().getHistorySlideCardDao();
            if (dao != null) {
                // An empty table gives an empty list, but a missing DAO or a failed query gives
                // null.
                return dao.queryBuilder().query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

}
