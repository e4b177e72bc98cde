package com.tech.supercontacts.utils.Glog.utils;

/**
 * A pair whose values can be changed in place.
 */
public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
