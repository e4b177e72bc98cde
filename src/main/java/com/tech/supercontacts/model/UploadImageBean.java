/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.tech.supercontacts.model;

public class UploadImageBean {
}
