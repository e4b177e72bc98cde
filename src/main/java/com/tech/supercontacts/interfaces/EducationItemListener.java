/*
 * Single-method callback that hands the chosen education string to the implementer.
 */
package com.tech.supercontacts.interfaces;

/**
 * 学历选择接口
 */

public interface EducationItemListener {
    void onItemSelect(String education);
}
