/*
 * Table holding only user ids as primary keys, so there is one row per id.
 */
package com.tech.supercontacts.ormlite.databaseEntry;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class HistorySlideCard implements Serializable {

    private static final long serialVersionUID = -1958235066335428456L;

    @DatabaseField(id = true)
    public String userId;

    public HistorySlideCard(String userId) {
        this.userId = userId;
    }

    /**
     * Empty constructor lets OrmLite build instances when reading rows.
     */
    public HistorySlideCard() {
    }

}
