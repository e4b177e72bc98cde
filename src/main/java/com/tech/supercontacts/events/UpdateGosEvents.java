/*
 * Empty class; it holds no state, so only its type matters.
 */
package com.tech.supercontacts.events;

public class UpdateGosEvents {
}
