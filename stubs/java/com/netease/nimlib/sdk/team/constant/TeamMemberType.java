// Stand-in for the NetEase IM SDK's TeamMemberType (in-memory IM in the process)
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner
}
