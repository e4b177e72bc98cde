/*
 * Same fields as LocationPoint plus an int showDistance; the save helper writes it under one fixed
 * id, so each save replaces the previous row.
 */
package com.tech.supercontacts.ormlite.databaseEntry;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class RoamLocationBean implements Serializable {

    private static final long serialVersionUID = 472229106093775084L;

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public double latitude;
    @DatabaseField
    public double longitude;
    @DatabaseField
    public String title;
    @DatabaseField
    public String cityName;
    @DatabaseField
    public int showDistance;

}
