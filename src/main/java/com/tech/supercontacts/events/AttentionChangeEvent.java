/*
 * Empty class with no state; only the type itself carries meaning.
 */
package com.tech.supercontacts.events;

public class AttentionChangeEvent {
}
