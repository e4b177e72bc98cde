package com.tech.supercontacts.model;

/**
 * A report reason: the same dictionary item (id, value) as TradesBean, from the same endpoint.
 */
public class ReportOptionsBean extends TradesBean {
}
