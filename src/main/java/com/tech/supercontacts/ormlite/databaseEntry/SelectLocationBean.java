/*
 * Selected location together with search filters (roam flag, sex, industry, auto-expand,
 * distances), kept as one row under the fixed id that the save helper sets. A new instance starts
 * with searchDistance 30, and that value is stored unless the caller changes it first.
 */
package com.tech.supercontacts.ormlite.databaseEntry;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SelectLocationBean implements Serializable {

    private static final long serialVersionUID = -413885519555225669L;

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public double latitude;
    @DatabaseField
    public double longitude;
    @DatabaseField
    public String address;
    @DatabaseField
    public String cityName;
    @DatabaseField
    public String country;
    @DatabaseField
    public int isRoam;
    @DatabaseField
    public String sex;
    @DatabaseField
    public boolean isAutoExpand;
    @DatabaseField
    public String industryId;
    @DatabaseField
    public String industryName;
    /** 位置显示类型 */
    @DatabaseField
    public int showDistance;
    /** 搜索附近距离范围 */
    @DatabaseField
    public int searchDistance = 30;

}
