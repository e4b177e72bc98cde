/*
 * Declares the server calls as Retrofit methods, each returning an RxJava Single that sends the
 * request when subscribed. Most calls are form-encoded POSTs whose parameters come from a string
 * map. The upload calls instead send multipart parts and put their extra parameters in the query
 * string. download takes a full URL and streams the response body rather than buffering it, so the
 * caller has to read and close the ResponseBody. Responses are decoded by the converters HttpCore
 * registers: String results arrive as raw text, and other types as FastJson beans wrapped in
 * BaseResBean, BaseResObjBean or BaseResArrayBean, whose status RxSingleObserver checks.
 */
package com.tech.supercontacts.net;

import com.tech.supercontacts.model.AuthInfoBean;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.ChatContactsBean;
import com.tech.supercontacts.model.CommentBean;
import com.tech.supercontacts.model.DynamicBean;
import com.tech.supercontacts.model.DynamicNewsBean;
import com.tech.supercontacts.model.HistoryDynamicBean;
import com.tech.supercontacts.model.NewFriendsRecordBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.model.ReportOptionsBean;
import com.tech.supercontacts.model.SearchResultBean;
import com.tech.supercontacts.model.SearchUserInfoBean;
import com.tech.supercontacts.model.ShopListBean;
import com.tech.supercontacts.model.TradesBean;
import com.tech.supercontacts.model.UploadMultiFile;
import com.tech.supercontacts.model.UploadSingleFile;
import com.tech.supercontacts.model.UserAlloAddCountsBean;
import com.tech.supercontacts.model.UserAttentionBean;
import com.tech.supercontacts.model.UserBriefInfo;
import com.tech.supercontacts.model.UserInfoDetailBean;
import com.tech.supercontacts.model.UserIsFriendBean;
import com.tech.supercontacts.model.UserShopListBean;
import com.tech.supercontacts.model.VerifyCodeBean;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL set
 * in HttpCore and drops any path that URL carries. Some endpoints are bound twice with different
 * result types: queryappuserinfo.do backs getCardDetailInfo and loadUserDetail,
 * aosdictionary/findlist.do backs loadTrades and reportOptions, and appusershop/findlist.do backs
 * getShopListData and getUserShopListData. Methods returning Single<String> reach
 * RxSingleObserver's final else branch, so their business status is not checked there.
 */
public interface RetrofitApi {

    /** 获取验证码 */
    @POST("/api/app/appuserinfo/verificationcode.do")
    @FormUrlEncoded
    Single<BaseResObjBean<VerifyCodeBean>> sendCode(@FieldMap Map<String, String> map);

    /** 校验验证码 */
    @POST("/api/app/appuserinfo/verifyverificationcode.do")
    @FormUrlEncoded
    Single<BaseResObjBean> verifyCode(@FieldMap Map<String, String> map);

    /** 注册 */
    @POST("/api/app/appuserinfo/register.do")
    @FormUrlEncoded
    Single<BaseResObjBean<RegisterBean>> userRegister(@FieldMap Map<String, String> map);

    /** 登录 */
    @POST("/api/app/appuserinfo/login.do")
    @FormUrlEncoded
    Single<BaseResObjBean<RegisterBean>> userLogin(@FieldMap Map<String, String> map);

    /** 退出 */
    @POST("/api/app/appuserinfo/logout.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userLoginOut(@FieldMap Map<String, String> map);

    /** 忘记密码 */
    @POST("/api/app/appuserinfo/forgetpassword.do")
    @FormUrlEncoded
    Single<BaseResObjBean> reSetPwd(@FieldMap Map<String, String> map);

    /** 获取用户简要信息 */
    @POST("/api/app/appuserinfo/get.do")
    @FormUrlEncoded
    Single<BaseResObjBean<UserBriefInfo>> userBriefInfo(@FieldMap Map<String, String> map);

    /** 获取新的好友数据 */
    @POST("/api/app/appuserapplication/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<NewFriendsRecordBean>> newFriensRecord(@FieldMap Map<String, String> map);

    /** 新的好友修改状态 */
    @POST("/api/app/appuserapplication/userApplicationOpt.do")
    @FormUrlEncoded
    Single<BaseResBean> newFriendsOperate(@FieldMap Map<String, String> map);

    /** 清空新的朋友记录 */
    @POST("/api/app/appuserapplication/clear.do")
    @FormUrlEncoded
    Single<BaseResBean> userClearFriendList(@FieldMap Map<String, String> map);

    /** 查看对方权限列表 */
    @POST("/api/app/appuserauthenper/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<AuthInfoBean>> userBeInvitedAuthList(@FieldMap Map<String, String> map);

    /** 修改用户设置 */
    @POST("/api/app/appuserseting/set.do")
    @FormUrlEncoded
    Single<BaseResBean> userSettings(@FieldMap Map<String, String> map);

    /** 修改个人信息 */
    @POST("/api/app/appuserinfo/update.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userUpdaBusinesss(@FieldMap Map<String, String> map);

    /** 朋友圈 */
    @POST("/api/app/appuserpostmsg/querycircleoffriends.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<DynamicBean>> getFriendsCircleDynamic(@FieldMap Map<String, String> map);

    /** 朋友圈关注tab */
    @POST("/api/app/appuserpostmsg/queryattcircleoffriends.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<DynamicBean>> queryAttentionDynamic(@FieldMap Map<String, String> map);

    /** 朋友圈附近tab */
    @POST("/api/app/appuserpostmsg/queryspreadingofhearsay.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<DynamicBean>> queryNearbyDynamic(@FieldMap Map<String, String> map);

    /** 查看自己或别人的动态列表 */
    @POST("/api/app/appuserpostmsg/querypersonagedynamic.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<DynamicBean>> queryUserPersonalDynamic(@FieldMap Map<String, String> map);

    /** 查看动态详情 */
    @POST("/api/app/appuserpostmsg/myissueinfo.do")
    @FormUrlEncoded
    Single<BaseResObjBean<DynamicBean>> queryDynamicDetail(@FieldMap Map<String, String> map);

    /** 添加关注 */
    @POST("/api/app/appuserattfans/myattention.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userAttentionOther(@FieldMap Map<String, String> map);

    /** 取消关注 */
    @POST("/api/app/appuserattfans/cancelattention.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userCancelAttention(@FieldMap Map<String, String> map);

    /** 发表说说 */
    @POST("/api/app/appuserpostmsg/add.do")
    @FormUrlEncoded
    Single<BaseResBean> publishDynamic(@FieldMap Map<String, String> map);

    /** 单个文件上传 */
    @Multipart
    @POST("/api/file/upload")
    Single<BaseResObjBean<UploadSingleFile>> uploadSingleImage(@Part MultipartBody.Part part,
            @QueryMap Map<String, String> map);

    /** 批量文件上传 */
    @Multipart
    @POST("/api/file/batch/upload")
    Single<BaseResObjBean<UploadMultiFile>> uploadMultiImage(@Part MultipartBody.Part[] part,
            @QueryMap Map<String, String> map);

    /** 修改头像 */
    @Multipart
    @POST("/api/app/appuserinfo/updateheadportrait.do")
    Single<BaseResObjBean> uploadAvatar(@Part MultipartBody.Part part, @QueryMap Map<String, String> map);

    /** 个人动态点赞 */
    @POST("/api/app/appuserpostmsgpraise/great.do")
    @FormUrlEncoded
    Single<String> praiseDynamic(@FieldMap Map<String, String> map);

    /** 动态评论数据获取 */
    @POST("/api/app/appuserpostmsgcomment/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<CommentBean>> dynamicCommentData(@FieldMap Map<String, String> map);

    /** 下载文件 */
    @Streaming
    @GET
    Single<ResponseBody> download(@Url String fileUrl);

    /** 修改签名 */
    @POST("/api/app/appusersignature/add.do")
    @FormUrlEncoded
    Single<BaseResObjBean> saveSignature(@FieldMap Map<String, String> map);

    /** 动态评论或回复 */
    @POST("/api/app/appuserpostmsgcomment/add.do")
    @FormUrlEncoded
    Single<BaseResBean> dynamicCommentAndReply(@FieldMap Map<String, String> map);

    /** 动态通知列表 */
    @POST("/api/app/appnotice/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<DynamicNewsBean>> dynamicNewsList(@FieldMap Map<String, String> map);

    /** 动态-通知数量 */
    @POST("/api/app/appnotice/newCommentCount.do")
    @FormUrlEncoded
    Single<String> dynamicNewsNumber(@FieldMap Map<String, String> map);

    /** 清除动态消息 */
    @POST("/api/app/appnotice/clearCommentNotice.do")
    @FormUrlEncoded
    Single<BaseResBean> clearDynamicNews(@FieldMap Map<String, String> map);

    /** 关注列表 */
    @POST("/api/app/appuserattfans/querymyattentionlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<UserAttentionBean>> userAttentionData(@FieldMap Map<String, String> map);

    /** 粉丝列表 */
    @POST("/api/app/appuserattfans/querymyfanslist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<UserAttentionBean>> userFansData(@FieldMap Map<String, String> map);

    /** 查看好友关系 */
    @POST("/api/app/appuserfriend/isFriend.do")
    @FormUrlEncoded
    Single<BaseResObjBean<UserIsFriendBean>> checkIsFriend(@FieldMap Map<String, String> map);

    /** 好友请求 */
    @POST("/api/app/appuserapplication/add.do")
    @FormUrlEncoded
    Single<BaseResObjBean> addFriendRequest(@FieldMap Map<String, String> map);

    /** 历史动态 */
    @POST("/api/app/appuserpostmsg/myissuelist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<HistoryDynamicBean>> userHistoryDynamic(@FieldMap Map<String, String> map);

    /** 商品列表 */
    @POST("/api/app/appusershop/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<ShopListBean>> getShopListData(@FieldMap Map<String, String> map);

    /** 获取地址列表 */
    @POST("/api/app/apparea/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<TradesBean>> laodArea(@FieldMap Map<String, String> map);

    /** 获取行业列表 */
    @POST("/api/passport/aosdictionary/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<TradesBean>> loadTrades(@FieldMap Map<String, String> map);

    /** 获取条件搜索名片信息 */
    @POST("/api/app/appuserinfo/searchappuser.do")
    @FormUrlEncoded
    Single<String> loadCardSlidData(@FieldMap Map<String, String> map);

    /** 获取名片的详细信息 */
    @POST("/api/app/appuserinfo/queryappuserinfo.do")
    @FormUrlEncoded
    Single<BaseResObjBean> getCardDetailInfo(@FieldMap Map<String, String> map);

    /** 获取用户资料详情 */
    @POST("/api/app/appuserinfo/queryappuserinfo.do")
    @FormUrlEncoded
    Single<BaseResObjBean<UserInfoDetailBean>> loadUserDetail(@FieldMap Map<String, String> map);

    /** 举报 */
    @POST("/api/app/appreport/add.do")
    @FormUrlEncoded
    Single<BaseResBean> report(@FieldMap Map<String, String> map);

    /** 查找人脉 */
    @POST("/api/app/appuserinfo/lookingforcontacts.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<SearchResultBean>> searchPeople(@FieldMap Map<String, String> map);

    /** 查找活跃度排名 */
    @POST("/api/app/apprankinglist/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<SearchResultBean>> searchLeaderBoard(@FieldMap Map<String, String> map);

    /** 搜索添加好友 */
    @POST("/api/app/appuserinfo/searchaddfriend.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<SearchUserInfoBean>> searchUser(@FieldMap Map<String, String> map);

    /** 查询参数设置 */
    @POST("/api/app/parametersetting/get.do")
    @FormUrlEncoded
    Single<String> appSettingParams(@FieldMap Map<String, String> map);

    /** 举报原因 */
    @POST("/api/passport/aosdictionary/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<ReportOptionsBean>> reportOptions(@FieldMap Map<String, String> map);

    /** 意见反馈 */
    @POST("/api/app/appproblemfeedback/add.do")
    @FormUrlEncoded
    Single<BaseResBean> feedBack(@FieldMap Map<String, String> map);

    /** 今日可添加的好友数 */
    @POST("/api/app/appuserapplication/todayAddFriendCount.do")
    @FormUrlEncoded
    Single<BaseResObjBean<UserAlloAddCountsBean>> userAllowAddFriends(@FieldMap Map<String, String> map);

    /** 添加商品 */
    @POST("/api/app/appusershop/add.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userPostGods(@FieldMap Map<String, String> map);

    /** 删除商品 */
    @POST("/api/app/appusershop/delete.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userDeleteGods(@FieldMap Map<String, String> map);

    /** 修改商品 */
    @POST("/api/app/appusershop/update.do")
    @FormUrlEncoded
    Single<BaseResObjBean> userUpdateGods(@FieldMap Map<String, String> map);

    /** 获取用户自己商品 */
    @POST("/api/app/appusershop/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<UserShopListBean>> getUserShopListData(@FieldMap Map<String, String> map);

    /** 添加教育经历 */
    @POST("/api/app/appusereducation/add.do")
    @FormUrlEncoded
    Single<BaseResObjBean> createEducationExper(@FieldMap Map<String, String> map);

    /** 删除教育经历 */
    @POST("/api/app/appusereducation/delete.do")
    @FormUrlEncoded
    Single<BaseResObjBean> deleteEducationExper(@FieldMap Map<String, String> map);

    /** 修改教育经历 */
    @POST("/api/app/appusereducation/update.do")
    @FormUrlEncoded
    Single<BaseResObjBean> updateEducationExper(@FieldMap Map<String, String> map);

    /** 添加工作经历 */
    @POST("/api/app/appuserwork/add.do")
    @FormUrlEncoded
    Single<BaseResObjBean> createWorkExper(@FieldMap Map<String, String> map);

    /** 删除工作经历 */
    @POST("/api/app/appuserwork/delete.do")
    @FormUrlEncoded
    Single<BaseResObjBean> deleteWork(@FieldMap Map<String, String> map);

    /** 更新工作经历 */
    @POST("/api/app/appuserwork/update.do")
    @FormUrlEncoded
    Single<BaseResObjBean> updateWork(@FieldMap Map<String, String> map);

    /** 上报位置 */
    @POST("/api/app/appuserlocation/add.do")
    @FormUrlEncoded
    Single<BaseResBean> reportLocation(@FieldMap Map<String, String> map);

    /** 获取聊天人列表数据 */
    @POST("/api/app/appuserfriend/findlist.do")
    @FormUrlEncoded
    Single<BaseResArrayBean<ChatContactsBean>> chatContacts(@FieldMap Map<String, String> map);

    /** 设置联系人类型 */
    @POST("/api/app/appuserfriend/changeFriendType.do")
    @FormUrlEncoded
    Single<BaseResBean> changeContactsType(@FieldMap Map<String, String> map);

    /** 删除评论 */
    @POST("/api/app/appuserpostmsgcomment/delete.do")
    @FormUrlEncoded
    Single<BaseResBean> deleteComment(@FieldMap Map<String, String> map);

    /** 删除联系人 */
    @POST("/api/app/appuserfriend/delete.do")
    @FormUrlEncoded
    Single<BaseResBean> deleteContacts(@FieldMap Map<String, String> map);

    /** 删除动态 */
    @POST("/api/app/appuserpostmsg/delete.do")
    @FormUrlEncoded
    Single<BaseResBean> deleteDynamic(@FieldMap Map<String, String> map);

    /** 保存相册 */
    @POST("/api/app/appuserinfo/saveappuserphoto.do")
    @FormUrlEncoded
    Single<BaseResBean> userSaveGallery(@FieldMap Map<String, String> map);

    /** 修改授权状态 */
    @POST("/api/app/appuserauthen/frienddisposeresult.do")
    @FormUrlEncoded
    Single<BaseResBean> userDealAuthInfo(@FieldMap Map<String, String> map);

    /** 发送邀请 */
    @POST("/api/app/appuserauthen/sponsorfriendauthen.do")
    @FormUrlEncoded
    Single<BaseResBean> userSendInviteAuth(@FieldMap Map<String, String> map);

    /** 清空授权信息 */
    @POST("/api/app/appuserauthenper/clearAuthenRecord.do")
    @FormUrlEncoded
    Single<BaseResBean> userClearAuthMsg(@FieldMap Map<String, String> map);
}
