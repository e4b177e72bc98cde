/*
 * Drives the profile-completion step of registration: uploading an avatar image, loading the
 * bundled area data for the province and city pickers, and sending the registration form. Both
 * registerUserData overloads build the request map and hand it to userRegister. On success,
 * userRegister stores the returned account fields through PreferenceUtils and turns on message
 * notifications before telling the CompleteUserInfoView. The result of each server call reaches
 * the view only while getView() returns non-null.
 */
package com.tech.supercontacts.presenter.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.AreaBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.model.UploadSingleFile;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ui.dlgfragment.CityDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.ProvinceDialogFragment;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.ImageUtils;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.views.user.CompleteUserInfoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CompleteUserInfoPresenter extends BasePresenter<CompleteUserInfoView> {
    private final static String TAG = "CompleteUserInfoPresent";
    private final static String YEARS_TYPE = "yearsSelect";
    private final static String PROVINCE_TYPE = "provinceSelect";
    /**
     * Holds the view passed to the constructor; the callbacks below reach the view through
     * getView() instead.
     */
    private CompleteUserInfoView completeUserInfoView;

    public CompleteUserInfoPresenter(CompleteUserInfoView view) {
        super(view);
        this.completeUserInfoView = view;
    }


    /**
     * Uploads the image at imagePath as a single multipart part built by
     * ImageUtils.createSinglePartPath, with iscompress set to 1 on top of the
     * CommonUtils.getParams() map. On success the view receives only the key of the uploaded file
     * from the response data.
     */
    public void updateAvatar(String imagePath) {
        Map<String, String> map = CommonUtils.getParams();
        map.put("iscompress", String.valueOf(1));

        HttpCore.getInstance().getRetrofitApi()
                .uploadSingleImage(ImageUtils.createSinglePartPath(imagePath), map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<UploadSingleFile>>(getContext()) {

                    @Override
                    public void onCallSuccess(BaseResObjBean<UploadSingleFile> uploadSingleFileBaseResObjBean) {
                        Log.i(TAG, "onCallSuccess: " + uploadSingleFileBaseResObjBean.getData().getKey());
                        if (getView() != null)
                            getView().onUploadAvatarSuccess(uploadSingleFileBaseResObjBean.getData().getKey());
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The ApiException is handed to the view unchanged.
                        if (getView() != null)
                            getView().onUploadAvatarFail(apiException);
                    }
                });
    }

    /**
     * Works like BusinessEditPresenter.loadProvinceData: it returns areadata.json with its line
     * breaks removed, or an empty string if opening or reading fails.
     */
    public String loadProvinceData(Context context) {
        String result = "";
        try {
            InputStreamReader input = new InputStreamReader(context.getAssets().open("areadata.json"), "UTF-8");
            BufferedReader reader = new BufferedReader(input);
            StringBuilder builder = new StringBuilder();
            String myJsonData = "";
            while ((myJsonData = reader.readLine()) != null) {
                builder.append(myJsonData);
            }
            input.close();
            reader.close();
            result = builder.toString();
            LogUtils.d(TAG, builder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This overload also sends the password, under drmm. Unlike saveUserInfo in
     * BusinessEditPresenter, it builds a new HashMap rather than using CommonUtils.getParams(), so
     * the map holds only these keys. byxxmc is an empty string when schoolName is null or empty;
     * every other value goes in as passed, null included.
     */
    public void registerUserData(String tel, String userName, String sex, String birthday, String companyName, String industryId, String industryName, String schoolName, String companyAddressId, String imageName, String password) {
        Log.e("", "registerUserData: phone:" + tel);
        HashMap<String, String> map = new HashMap<>();
        map.put("zcsjhm", tel);
        map.put("xm", userName);
        map.put("xb", sex);
        map.put("csrq", birthday);
        map.put("zzgsmc", companyName);
        map.put("hy_id", industryId);
        map.put("zy_mc", industryName);
        map.put("byxxmc", TextUtils.isEmpty(schoolName) ? "" : schoolName);
        map.put("jxdz_id", companyAddressId);
        map.put("txid", imageName);
        map.put("drmm", password);
        userRegister(map);
    }


    /**
     * Builds the same map as the overload above except for drmm, so this request carries no
     * password field.
     */
    public void registerUserData(String tel, String userName, String sex, String birthday, String companyName, String industryId, String industryName, String schoolName, String companyAddressId, String imageName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("zcsjhm", tel);
        map.put("xm", userName);
        map.put("xb", sex);
        map.put("csrq", birthday);
        map.put("zzgsmc", companyName);
        map.put("hy_id", industryId);
        map.put("zy_mc", industryName);
        map.put("byxxmc", TextUtils.isEmpty(schoolName) ? "" : schoolName);
        map.put("jxdz_id", companyAddressId);
        map.put("txid", imageName);
        userRegister(map);
    }

    /**
     * Shared by both registerUserData overloads; the map is sent as given, with nothing added
     * here.
     */
    private void userRegister(HashMap<String, String> map) {

        HttpCore.getInstance().getRetrofitApi()
                .userRegister(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean<RegisterBean>>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean<RegisterBean> baseResObjBean) {
                        // A null response or null data skips every preference write and the
                        // notification setup. onRegisterSuccess still runs below, so the view
                        // hears of success either way.
                        if (baseResObjBean != null && baseResObjBean.getData() != null) {
                            String userId = baseResObjBean.getData().getUserid();
                            String userPhone = baseResObjBean.getData().getZcsjhm();
                            // The eight account entries are stored only when userid is non-empty.
                            // The notification toggle and the reminder and sound flags that follow
                            // are set whenever data is non-null, even without a userid.
                            if (!TextUtils.isEmpty(userId)) {
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", userId);
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_phone", userPhone);
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_token", baseResObjBean.getData().getYx_token());
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_yx_accid", baseResObjBean.getData().getYx_accid());
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_show_mobile", baseResObjBean.getData().getIsshowmobile());
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_hiding", baseResObjBean.getData().getIshiding());
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_stranger_silence", baseResObjBean.getData().getStrangersDisturbed());
                                PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_work_silence", baseResObjBean.getData().getWorkDisturbed());
                            }
                            // Enables NIM client notifications and records both message reminder
                            // and sound as on, so the stored settings start out matching the
                            // enabled client.
                            NIMClient.toggleNotification(true);
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_reminder", true);
                            PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_setting_msg_sound", true);
                        }
                        // Runs after the preference writes, so the stored user ID and tokens are
                        // already in place when onRegisterSuccess is called.
                        if (getView() != null)
                            getView().onRegisterSuccess();
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The failure is logged and the ApiException is passed to the view
                        // unchanged.
                        Log.e(TAG, "onCallFailure: " + apiException);
                        if (getView() != null)
                            getView().onRegisterFail(apiException);
                    }
                });
    }

    /**
     * Opens the province and city pickers in the same way as the BusinessEditPresenter methods,
     * each time under a fixed fragment tag.
     */
    public void showProvinceSelect(Activity activity, AreaBean provinceBeanList) {
        ProvinceDialogFragment provinceDialogFragment = ProvinceDialogFragment.newInstance(provinceBeanList);
        provinceDialogFragment.show(activity.getFragmentManager(), "ProvinceDialogFragment");
    }

    public void showCitySelect(Activity activity, AreaBean.DataBean dataBean) {
        CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(dataBean);
        cityDialogFragment.show(activity.getFragmentManager(), "CityDialogFragment");
    }
}
