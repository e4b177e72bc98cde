package com.tech.supercontacts.model;

/**
 * Data of the daily add-friend allowance.
 */
public class UserAlloAddCountsBean {

}
