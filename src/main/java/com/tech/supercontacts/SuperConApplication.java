/*
 * Sets up the app process at startup. A static block sets refresh-list defaults, then onCreate
 * prepares the local database, preferences, HTTP client, downloader and file log before starting
 * the NetEase IM SDK. The IM login info is built from a stored account and token, so a user who
 * logged in before is restored at startup. The UI kit, push handling, pinyin and attachment
 * parsing are set up only in the main process, because the SDK can run the app in other processes
 * too. Other classes reach the running application through the static instance.
 */
package com.tech.supercontacts;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.ormlite.DbCenter;
import com.tech.supercontacts.utils.Glog.FileLogImpl;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.UserHelper;
import com.tech.supercontacts.utils.download.DownloadConfig;
import com.tech.supercontacts.utils.download.DownloadService;
import com.tech.supercontacts.yx.NIMInitManager;
import com.tech.supercontacts.yx.NimSDKOptionConfig;
import com.tech.supercontacts.yx.SuperConCache;
import com.tech.supercontacts.yx.chatroom.ChatRoomSessionHelper;
import com.tech.supercontacts.yx.config.preference.UserPreferences;
import com.tech.supercontacts.yx.contact.ContactHelper;
import com.tech.supercontacts.yx.event.DemoOnlineStateContentProvider;
import com.tech.supercontacts.yx.mixpush.DemoMixPushMessageHandler;
import com.tech.supercontacts.yx.mixpush.DemoPushContentProvider;
import com.tech.supercontacts.yx.session.NimDemoLocationProvider;
import com.tech.supercontacts.yx.session.SessionHelper;
import com.tech.supercontacts.yx.session.extension.CustomAttachParser;
import com.tencent.bugly.crashreport.CrashReport;

public class SuperConApplication extends Application {

    private static final String TAG = "SuperConApplication";

    /**
     * Assigned in onCreate, so it is null for any code that reads it before the application is
     * created.
     */
    public static SuperConApplication instance;

    public static boolean yxLoiginStatus = false;

    static {
        // A static initializer runs when the class loads, before onCreate, so these creators are
        // in place before any SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.base_f2f2f2, R.color.base_666666);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // A finish duration of zero means no delay after loading ends before the footer is
            // reset.
            return new ClassicsFooter(context).setFinishDuration(0);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "SuperConApplication onCreate");
        // Assigned before the other setup steps so that code they trigger can already reach the
        // application through getInstance.
        instance = this;
        // The returned helper is discarded; the call only makes the database helper exist early.
        DbCenter.INSTANCE.getDbHelper();
        // Preferences are stored under the name SuperContacts in private mode, so only this app
        // can read them.
        PreferenceUtils.INSTANCE.init(this, "SuperContacts", Context.MODE_PRIVATE);
        HttpCore.getInstance().initOKHttpClient(this);

        // 初始化下载管理器
        DownloadConfig downloadConfig = new DownloadConfig();
        // 设置下载线程数
        downloadConfig.downloadThreadNum = 5;
        // 设置图片下载线程数
        downloadConfig.imageDownloadThreadNum = 0;
        DownloadService.getInstance().init(this, downloadConfig);

        // Log files are written to a SuperCon folder at the root of external storage.
        FileLogImpl.init(this, Environment.getExternalStorageDirectory().getPath() + "/SuperCon");

        // 云信sdk相关
        SuperConCache.setContext(this);
        // SDK初始化
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 注册自定义推送消息处理
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            // init pinyin
            PinYin.init(this);
            // Validation runs only after PinYin.init has loaded its data with this context.
            PinYin.validate();
            // 初始化UIKit模块
            initUIKit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 初始化云信相关配置
            NIMInitManager.getInstance().init(true);
            // 初始化音视频模块
            initAVChatKit();
            // 初始化白板模块
            initRTSKit();
            // Registering the parser lets the SDK decode custom message attachments; it happens
            // only in the main process with the rest of the UI setup.
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        }

        // Unlike the IM setup above, this and the crash reporter start in every process.
        MobSDK.init(this);
        /***** Bugly初始化 *****/
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Returns the instance set in onCreate, typed as the base Application class.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
        // secondary dex files load before any setup code needs them.
        MultiDex.install(this);
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 云信uikit初始化
     */
    private void initUIKit() {
        // 初始化 UIKit
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        // 会话窗口的定制初始化。
        SessionHelper.init();
        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();
        // 通讯录窗口的定制初始化
        ContactHelper.init();
        // 添加自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    // 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
    private LoginInfo getLoginInfo() {
        String account = UserHelper.getYxAccid();
        String token = UserHelper.getYxToken();
        // Both values must be non-empty, so if either is missing the SDK starts without automatic
        // login.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cache keeps a lowercased account while LoginInfo keeps the original case, so an
            // account "Abc" is cached as "abc" and sent as "Abc".
            SuperConCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initRTSKit() {
        // 初始化白板模块
    }

    private void initAVChatKit() {
        // 初始化音视频模块
    }

}
