/*
 * Declares an empty public class with no fields or methods.
 */
package com.tech.supercontacts.adapters;

public class SelectAblumImageAdapter {
}
