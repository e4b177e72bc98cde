/*
 * Empty class; an instance holds no data and is told apart by type.
 */
package com.tech.supercontacts.events;

public class RefreshUserInfoEvent {
}
