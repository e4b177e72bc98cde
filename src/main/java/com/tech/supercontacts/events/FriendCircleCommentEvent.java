/*
 * Field-less class; receivers can tell it apart only by its type.
 */
package com.tech.supercontacts.events;

public class FriendCircleCommentEvent {
}
