/*
 * Maps each dangerous-permission group to the String[] of permission names that PermissionUtil
 * holds for it, plus a description that DangerPermReqAction puts into its fallback dialog message
 * when the user denies the request.
 */
package com.tech.supercontacts.utils.permission;

public enum DangerPermGroup {
    CALENDAR(PermissionUtil.PERM_GROUP_CALENDAR,"访问日程的权限"),
    CAMERA(PermissionUtil.PERM_GROUP_CAMERA,"拍照权限"),
    CONTACTS(PermissionUtil.PERM_GROUP_CONTACTS,"读写联系人的权限"),
    LOCATION(PermissionUtil.PERM_GROUP_LOCATION,"获取定位信息的权限"),
    MICROPHONE(PermissionUtil.PERM_GROUP_MICROPHONE,"录音权限"),
    PHONE(PermissionUtil.PERM_GROUP_PHONE,"访问电话状态等电话权限"),
    SENSORS(PermissionUtil.PERM_GROUP_SENSORS,"访问传感器权限"),
    SMS(PermissionUtil.PERM_GROUP_SMS,"访问短信的权限"),
    STORAGE(PermissionUtil.PERM_GROUP_STORAGE,"访问SD卡的权限");

    private String[] mPermissions;
    private String mDesc;

    DangerPermGroup(String[] permissions, String desc){
        mPermissions = permissions;
        mDesc = desc;
    }

    public String[] getPermissions(){
        return mPermissions;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Enum constants are single shared instances, so a new description applies everywhere this
     * constant is used from then on.
     */
    public void setDesc(String desc) {
        mDesc = desc;
    }
}
