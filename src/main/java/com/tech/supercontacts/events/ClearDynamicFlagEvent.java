/*
 * Holds no fields or methods; an instance signals by type alone.
 */
package com.tech.supercontacts.events;

public class ClearDynamicFlagEvent {
}
