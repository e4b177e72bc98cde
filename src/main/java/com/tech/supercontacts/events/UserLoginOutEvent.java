/*
 * No fields or methods; an instance conveys nothing but its type.
 */
package com.tech.supercontacts.events;

public class UserLoginOutEvent {
}
