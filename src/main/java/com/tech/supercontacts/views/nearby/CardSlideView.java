/*
 * Delivers a List of CardSlideBean on success, or a String msg on failure.
 */
package com.tech.supercontacts.views.nearby;

import com.tech.supercontacts.base.BaseView;
import com.tech.supercontacts.model.CardSlideBean;

import java.util.List;

public interface CardSlideView extends BaseView {
    void onCardSlideDataSuccess(List<CardSlideBean> cardSlideBeans);

    void onCardSlideDataFailure(String msg);
}
