/*
 * One saved location with coordinates, title and city; the save helper always stores it under the
 * same fixed id, so saving replaces the previous row.
 */
package com.tech.supercontacts.ormlite.databaseEntry;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class LocationPoint implements Serializable {

    private static final long serialVersionUID = -7933433423204228865L;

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

}
