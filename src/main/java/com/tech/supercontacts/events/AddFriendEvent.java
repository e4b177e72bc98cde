/*
 * Empty class: an instance carries no data, only its type.
 */
package com.tech.supercontacts.events;

public class AddFriendEvent {
}
