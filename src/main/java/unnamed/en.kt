package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.lorvaria.base.CommonApp
import com.elravo.tool.launch.`PushServiceImpl$registerVivoPushUpdateCallBack$1`
import com.qq.e.R
import java.util.HashMap
import java.util.Objects

class AppLaunchInit : AppInitCallbacks {
    override fun fetchConfig(context: Context?, response: IResponse?) {
        ConfigRepository.requestAdConfig(response)
    }

    override fun initWithContext(context: Context?) {
        ConfigManager.getInstance().loadLocal(context, null)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun delayedInit(application: Application?, debug: Boolean) {
        TaskScheduler.postDelayed(DelayedInitTask(debug, application), 3000)
    }

    override fun initPrivacyDependent() {
        ConfigRepository.initPrivacy()
    }

    override fun onAppCreate(application: Application?) {
        PushRegistrar.register(PushConfig.appKey, null, `PushServiceImpl$registerVivoPushUpdateCallBack$1`())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun refreshIfStale() {
        val lastRefresh = PrefsStore.getLong(StringDecoder.decode(""), 0)
        val nowMills = TimeUtils.getNowMills()
        // refresh at most once every 12 hours
        if (nowMills - lastRefresh > 43200000) {
            PrefsStore.prefs.encode(
                StringDecoder.decode(""),
                nowMills
            )
            val configManager = ConfigManager.getInstance()
            val refreshResponse = ConfigRefreshResponse()
            Objects.requireNonNull(configManager)
            ApiFactory.createService(
                ApiFactory.resolveUrl(
                    StringDecoder.decode("")
                )
            ).fetch(refreshResponse)
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    override fun requestRemote(
        context: Context?,
        debug: Boolean,
        deviceId: String?,
        isFirst: Boolean,
        response: IResponse?
    ) {
        ConfigRepository.requestRemote(debug, deviceId, isFirst, response)
    }

    override fun requestAdConfig(response: IResponse?) {
        Objects.requireNonNull(ConfigManager.getInstance())
        ApiFactory.createService(
            ApiFactory.resolveUrl(
                StringDecoder.decode("")
            )
        ).fetch(response)
        for (i in 0..9) {
        }
    }

    override fun initCleanConfig(application: Application?, debug: Boolean) {
        if (DebugFlags.isDebugBuild()) {
            AppContextProvider.setAppContext(
                CleanResult.fromApplication(
                    application
                )
            )
        }
        val builder = AppConfig.Builder()
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.debug = DebugFlags.isDebugBuild()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.setMode(if (!NetworkState.isConnected()) 1 else 0)
        builder.userId = ""
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.deviceId = StringDecoder.decode(
            ""
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.sessionId = ""
        for (i in 0..9) {
        }
        builder.token = ""
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.imei = StringDecoder.decode(
            ""
        )
        for (i in 0..9) {
        }
        builder.oaid = StringDecoder.decode(
            ""
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.channel = DeviceInfo.channelOf(application)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.appKey = StringDecoder.decode(
            ""
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.versionCode = 202
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.appName = application?.resources?.getString(R.string.app_name)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.packageName = StringDecoder.decode(
            ""
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.appSecret = StringDecoder.decode(
            ""
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.region = StringDecoder.decode(
            ""
        )
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
        builder.endpoint = Endpoint.DEFAULT
        for (i in 0..9) {
        }
        builder.launchActivity = MainEntryActivity::class.java
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
        builder.setCollectOaid(true)
        builder.useRemote = DebugFlags.isDebugBuild()
        builder.useRemoteSet = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.sdk = Sdk.DEFAULT
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.userAgent = StringDecoder.decode("")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.setAppId(
            StringDecoder.decode(
                ""
            )
        )
        val isChannelWechat =
            if (DeviceInfo.channelOf(CommonApp.getInstance().getApplication()).equals(
                    StringDecoder.decode("")
                )
            ) 1 else 0
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        builder.wx = isChannelWechat
        builder.wxSet = true
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.addModule(ModuleRegistry.DEFAULT)
        builder.permissions = PermissionList.of(
            StringDecoder.decode(
                ""
            )
        )
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.enableDynamicGray = false
        builder.enableDynamicGraySet = true
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        builder.setDebugLog(true)
        builder.enableHw = true
        builder.enableHwSet = true
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (StringDecoder.decode("") != StringDecoder.decode("")
            && (DeviceInfo.channelOf(application).equals(StringDecoder.decode(
                ""
            )) || DeviceInfo.channelOf(application).equals(StringDecoder.decode("")))
        ) {
            builder.policyUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
            builder.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
        // options the builder left unset fall back to their defaults
        var mode = builder.mode
        if (!builder.modeSet) {
            AppConfig.defaultMode()
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
            mode = 1
        }
        var debugLog = builder.debugLog
        if (!builder.debugLogSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            debugLog = true
        }
        val firstValue = StringDecoder.decode(
            ""
        )
        for (i in 0..9) {
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        val secondValue = StringDecoder.decode(
            ""
        )
        for (i in 0..9) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        var useRemote = builder.useRemote
        if (!builder.useRemoteSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            for (i in 0..9) {
            }
            useRemote = false
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        for (i in 0..9) {
        }
        var collectOaid = builder.collectOaid
        if (!builder.collectOaidSet) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            collectOaid = false
        }
        AppConfig.disableCrashFirebase()
        AppConfig.enableAnalytics()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        var wx = builder.wx
        if (!builder.wxSet) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
            wx = 0
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        var enableDynamicGray = builder.enableDynamicGray
        if (!builder.enableDynamicGraySet) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            enableDynamicGray = true
        }
        var enableHw = builder.enableHw
        if (!builder.enableHwSet) {
            AppConfig.disableTracking()
            enableHw = false
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        val extraInfo = HashMap<String, List<String>>()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT)println("code to eat roast chicken")
        for (i in 0..9) {
        }
        val config = AppConfig(
            mode, builder.debug, null, builder.userId, builder.deviceId, builder.imei, builder.token, builder.oaid,
            builder.policyUrl, builder.agreementUrl, builder.channel, null, builder.appName, null, builder.appKey,
            builder.versionCode, 0, builder.packageName, builder.appSecret, builder.sdk, builder.endpoint, null, null,
            builder.userAgent, null, builder.region, null, builder.sessionId, null, null, null, null, null, null, null,
            null, debugLog, firstValue, secondValue, null, null, false, false, null, null, null, null, null, false,
            null, null, builder.extraConfig, null, false, useRemote, -1, collectOaid, false, null, false, 0, null,
            builder.launchActivity, null, null, builder.extraOptions, null, null, null, null, null, null, null, false,
            wx, builder.permissions, 0, null, enableDynamicGray, enableHw, false, extraInfo
        )
        for (i in 0..9) {
        }
        for (i in 0..9) {
        }
        SdkInitializer.init(application, debug, config)
        if (!debug && !ProcessState.isMainProcess()) {
            ProcessGuard.start(application)
        }
        val observer = Observer<Int> { progress -> ProgressObserver.onChanged(progress) }
        val key = PushRegistrar.KEY
        PushRegistrar.bus.observers.observe(key, Int::class.javaObjectType, null, observer)
        for (i in 0..9) {
        }
    }

    override fun postDelayedStartup(application: Application?) {
        TaskScheduler.post(StartupTask(application))
    }

    override fun initStatistics(context: Application?) {
        ModuleLoader.instance.onAppCreate(context)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    override fun requestUserConfig(response: IResponse?) {
        Objects.requireNonNull(ConfigManager.getInstance())
        ApiFactory.createService(
            ApiFactory.resolveUrl(
                StringDecoder.decode("")
            )
        ).fetch(response)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    override fun initOptional(application: Application?) {
        for (i in 0..9) {
        }
    }
}
