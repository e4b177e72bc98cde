/*
 * Serves the add-friend search screen with two independent server calls: finding users by an id or
 * a phone number, and fetching the user's allow-add counts. Both build on CommonUtils.getParams()
 * and go through RxTransformUtils.asNet(). Each hands the view either the parsed response bean or
 * the ApiException.
 */
package com.tech.supercontacts.presenter.chat;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.SearchUserInfoBean;
import com.tech.supercontacts.model.UserAlloAddCountsBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.chat.SearchAddFriendView;

import java.util.Map;

public class SearchAddFriendPresenter extends BasePresenter<SearchAddFriendView> {
    public SearchAddFriendPresenter(SearchAddFriendView mView) {
        super(mView);
    }
    
    public void searchUser(String idOrPhone){
        Map<String, String> params = CommonUtils.getParams();
        // The same string is sent as id_or_phone whether it holds an account id or a phone number,
        // and the presenter does not tell the two apart.
        params.put("id_or_phone", idOrPhone);
        HttpCore.getInstance().getRetrofitApi().searchUser(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResArrayBean<SearchUserInfoBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResArrayBean<SearchUserInfoBean> data) {
                if (getView() != null) {
                    // data.getCount() is passed as a second argument alongside the whole bean.
                    getView().onSearchSuccess(data, data.getCount());
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onSearchError(e);
                }
            }
        });
    }

    public void getUserAllowAdd(){
        Map<String, String> params = CommonUtils.getParams();
        // Only the base parameters are sent, so the call takes no input from the screen.
        HttpCore.getInstance().getRetrofitApi().userAllowAddFriends(params).compose(RxTransformUtils.asNet()).subscribe(new RxSingleObserver<BaseResObjBean<UserAlloAddCountsBean>>(getContext()) {
            @Override
            public void onCallSuccess(BaseResObjBean<UserAlloAddCountsBean> data) {
                if (getView() != null) {
                    getView().onUserAllowAddSuccess(data);
                }
            }

            @Override
            public void onCallFailure(ApiException e) {
                if (getView() != null) {
                    getView().onUserAllowAddFail(e);
                }
            }
        });
    }
}
