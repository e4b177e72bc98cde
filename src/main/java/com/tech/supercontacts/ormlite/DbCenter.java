/*
 * Enum singleton that builds one DbHelper from the application instance on first request and
 * returns that same helper afterwards.
 */
package com.tech.supercontacts.ormlite;

import com.tech.supercontacts.SuperConApplication;

/**
 * 数据库管理类
 *
 */
public enum DbCenter {
    INSTANCE;

    private DbHelper dbHelper;

    public DbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DbHelper(SuperConApplication.getInstance());
        }
        return dbHelper;
    }

}
