/*
 * Declares the custom permission name strings the app defines for push and message delivery,
 * grouped in a nested class so code can refer to them as constants.
 */
package com.tech.supercontacts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.tech.supercontacts.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.tech.supercontacts.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.tech.supercontacts.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG = "com.tech.supercontacts.permission.RECEIVE_MSG";
  }
}
