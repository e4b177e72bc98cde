/*
 * Serves the main "me" screen: it fetches one user's detail over the app's Retrofit API and
 * reports it to MainMeView. It also shares a fixed invitation through ShareSDK to a WeChat chat or
 * to WeChat Moments. The load is asynchronous and guarded against a detached view, while the two
 * share methods run synchronously on the caller's Context and report nothing to the view.
 */
package com.tech.supercontacts.presenter.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.views.main.MainMeView;

import java.util.Map;

public class MainMePresenter extends BasePresenter<MainMeView> {
    public MainMePresenter(MainMeView view) {
        super(view);
    }

    /**
     * Starts from the common request parameters of CommonUtils.getParams and adds search_userid,
     * the user whose detail is loaded. On success only the data part of the response envelope
     * reaches the view; on failure the ApiException is passed through unchanged.
     */
    public void loadUserData(String search_userid) {
        Map<String, String> params = CommonUtils.getParams();
        params.put("search_userid", search_userid);
        HttpCore.getInstance()
                .getRetrofitApi()
                .loadUserDetail(params)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UserInfoDetailBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<UserInfoDetailBean> userInfoDetailBean) {
                        if (getView() != null) {
                            getView().onLoadSuccess(userInfoDetailBean.getData());
                        }
                    }

                    @Override
                    public void onCallFailure(ApiException e) {
                        if (getView() != null) {
                            getView().onLoadFail(e);
                        }
                    }
                });
    }

    /**
     * Shares to a WeChat chat; the content is identical to onWeChatMomentShare and only the target
     * platform differs, so a change to the text, link or image must be made in both.
     */
    public void onWeChatShare(Context context) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The launcher icon is decoded from the given context's resources and sent as the share
        // image.
        Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);//这是传参需要设置的大图
        sp.setShareType(4);
        sp.setImageData(shareBitmap);
        sp.setTitle("1号通");
        sp.setText("我正在使用1号通找到好多朋友！快来一起玩儿吧！");
        sp.setUrl("https://download.example:81/html/download.html");
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.share(sp);
    }

    public void onWeChatMomentShare(Context context) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);//这是传参需要设置的大图
        sp.setShareType(4);
        sp.setImageData(shareBitmap);
        sp.setTitle("1号通");
        sp.setText("我正在使用1号通找到好多朋友！快来一起玩儿吧！");
        sp.setUrl("https://download.example:81/html/download.html");
        // Moments uses the WechatMoments platform name; everything else matches onWeChatShare.
        Platform wxMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoment.share(sp);
    }
}
