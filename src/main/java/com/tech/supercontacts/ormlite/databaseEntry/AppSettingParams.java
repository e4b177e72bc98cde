/*
 * One row of app settings, stored under the fixed id that the save helper sets; every value,
 * version numbers included, is kept as a String.
 */
package com.tech.supercontacts.ormlite.databaseEntry;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class AppSettingParams implements Serializable {

    private static final long serialVersionUID = 2617835614689896536L;

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String appVersionCode;
    @DatabaseField
    public String appVersionName;
    @DatabaseField
    public String hasForceUpdate;

    @DatabaseField
    public String locationLopperTime;

}
