/*
 * Supplies the app's start-up steps through AppInitCallbacks: config requests sent to
 * ConfigRepository or to an ApiFactory service, push registration, work posted to TaskScheduler,
 * and building AppConfig for SdkInitializer. Each callback does its own work and shares no state
 * with the others. The only internal order is in initCleanConfig: it fills a builder, resolves
 * options left unset, builds the config, initialises the SDK, and only then subscribes to push
 * progress.
 */
package unnamed

import android.app.Application
import android.content.Context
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
    }

    override fun delayedInit(application: Application?, debug: Boolean) {
        // Runs DelayedInitTask three seconds after the call, with the same debug flag and
        // application.
        TaskScheduler.postDelayed(DelayedInitTask(debug, application), 3000)
    }

    override fun initPrivacyDependent() {
        ConfigRepository.initPrivacy()
    }

    override fun onAppCreate(application: Application?) {
        PushRegistrar.register(PushConfig.appKey, null, `PushServiceImpl$registerVivoPushUpdateCallBack$1`())
    }

    override fun refreshIfStale() {
        // The last refresh time defaults to 0, so the first call always refreshes.
        val lastRefresh = PrefsStore.getLong(StringDecoder.decode(""), 0)
        val nowMills = TimeUtils.getNowMills()
        // refresh at most once every 12 hours
        if (nowMills - lastRefresh > 43200000) {
            // The new time is stored before the request, so a failed fetch still waits twelve
            // hours for the next try: with the last refresh at 08:00, a call at 19:00 does nothing
            // and a call after 20:00 fetches.
            PrefsStore.prefs.encode(
                StringDecoder.decode(""),
                nowMills
            )
            val configManager = ConfigManager.getInstance()
            val refreshResponse = ConfigRefreshResponse()
            // Stops with NullPointerException when there is no ConfigManager instance, before any
            // request is made.
            Objects.requireNonNull(configManager)
            ApiFactory.createService(
                ApiFactory.resolveUrl(
                    StringDecoder.decode("")
                )
            ).fetch(refreshResponse)
        }
    }

    override fun requestRemote(
        context: Context?,
        debug: Boolean,
        deviceId: String?,
        isFirst: Boolean,
        response: IResponse?
    ) {
        // The context is not passed on.
        ConfigRepository.requestRemote(debug, deviceId, isFirst, response)
    }

    override fun requestAdConfig(response: IResponse?) {
        Objects.requireNonNull(ConfigManager.getInstance())
        // Uses the same request path as refreshIfStale, but the result goes to the caller's
        // response.
        ApiFactory.createService(
            ApiFactory.resolveUrl(
                StringDecoder.decode("")
            )
        ).fetch(response)
    }

    override fun initCleanConfig(application: Application?, debug: Boolean) {
        // Only debug builds set the application context from the application.
        if (DebugFlags.isDebugBuild()) {
            AppContextProvider.setAppContext(
                CleanResult.fromApplication(
                    application
                )
            )
        }
        val builder = AppConfig.Builder()
        builder.debug = DebugFlags.isDebugBuild()
        // Mode is 1 when offline and 0 when connected.
        builder.setMode(if (!NetworkState.isConnected()) 1 else 0)
        builder.userId = ""
        builder.deviceId = StringDecoder.decode(
            ""
        )
        builder.sessionId = ""
        builder.token = ""
        builder.imei = StringDecoder.decode(
            ""
        )
        builder.oaid = StringDecoder.decode(
            ""
        )
        builder.channel = DeviceInfo.channelOf(application)
        builder.appKey = StringDecoder.decode(
            ""
        )
        builder.versionCode = 202
        // Null when no application is given.
        builder.appName = application?.resources?.getString(R.string.app_name)
        builder.packageName = StringDecoder.decode(
            ""
        )
        builder.appSecret = StringDecoder.decode(
            ""
        )
        builder.region = StringDecoder.decode(
            ""
        )
        builder.endpoint = Endpoint.DEFAULT
        builder.launchActivity = MainEntryActivity::class.java
        builder.setCollectOaid(true)
        builder.useRemote = DebugFlags.isDebugBuild()
        builder.useRemoteSet = true
        builder.sdk = Sdk.DEFAULT
        builder.userAgent = StringDecoder.decode("")
        builder.setAppId(
            StringDecoder.decode(
                ""
            )
        )
        // Gives 1 when the channel matches the decoded value, else 0; unlike the other channel
        // reads, this one uses CommonApp's application rather than the argument.
        val isChannelWechat =
            if (DeviceInfo.channelOf(CommonApp.getInstance().getApplication()).equals(
                    StringDecoder.decode("")
                )
            ) 1 else 0
        builder.wx = isChannelWechat
        builder.wxSet = true
        builder.addModule(ModuleRegistry.DEFAULT)
        builder.permissions = PermissionList.of(
            StringDecoder.decode(
                ""
            )
        )
        builder.enableDynamicGray = false
        builder.enableDynamicGraySet = true
        builder.setDebugLog(true)
        builder.enableHw = true
        builder.enableHwSet = true
        // The two decoded values must differ and the channel must match one of two values;
        // otherwise the policy and agreement URLs stay at the builder's values.
        if (StringDecoder.decode("") != StringDecoder.decode("")
            && (DeviceInfo.channelOf(application).equals(StringDecoder.decode(
                ""
            )) || DeviceInfo.channelOf(application).equals(StringDecoder.decode("")))
        ) {
            builder.policyUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url)
            builder.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)
        }
        // options the builder left unset fall back to their defaults
        var mode = builder.mode
        if (!builder.modeSet) {
            AppConfig.defaultMode()
            mode = 1
        }
        var debugLog = builder.debugLog
        if (!builder.debugLogSet) {
            debugLog = true
        }
        val firstValue = StringDecoder.decode(
            ""
        )
        val secondValue = StringDecoder.decode(
            ""
        )
        // useRemote, wx, enableDynamicGray and enableHw have their Set flags raised above, so
        // their builder values pass through; these fallbacks take effect only if those lines
        // change.
        var useRemote = builder.useRemote
        if (!builder.useRemoteSet) {
            useRemote = false
        }
        var collectOaid = builder.collectOaid
        if (!builder.collectOaidSet) {
            collectOaid = false
        }
        // Called on every run, before the config is built and whatever the builder holds.
        AppConfig.disableCrashFirebase()
        AppConfig.enableAnalytics()
        var wx = builder.wx
        if (!builder.wxSet) {
            wx = 0
        }
        var enableDynamicGray = builder.enableDynamicGray
        if (!builder.enableDynamicGraySet) {
            enableDynamicGray = true
        }
        var enableHw = builder.enableHw
        if (!builder.enableHwSet) {
            AppConfig.disableTracking()
            enableHw = false
        }
        val extraInfo = HashMap<String, List<String>>()
        // Arguments are positional and must stay in AppConfig's parameter order; nulls, false, 0
        // and -1 fill the options this builder does not carry, and extraInfo goes in empty.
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
        SdkInitializer.init(application, debug, config)
        // ProcessGuard starts only when debug is false and the current process is not the main
        // one.
        if (!debug && !ProcessState.isMainProcess()) {
            ProcessGuard.start(application)
        }
        val observer = Observer<Int> { progress -> ProgressObserver.onChanged(progress) }
        val key = PushRegistrar.KEY
        // Int::class.javaObjectType is java.lang.Integer, the boxed class passed as the value type
        // for PushRegistrar.KEY.
        PushRegistrar.bus.observers.observe(key, Int::class.javaObjectType, null, observer)
    }

    override fun postDelayedStartup(application: Application?) {
        // Posted with no delay, unlike the three-second wait in delayedInit.
        TaskScheduler.post(StartupTask(application))
    }

    override fun initStatistics(context: Application?) {
        ModuleLoader.instance.onAppCreate(context)
    }

    /**
     * Uses the same fetch path as requestAdConfig, resolved from its own decoded address.
     */
    override fun requestUserConfig(response: IResponse?) {
        Objects.requireNonNull(ConfigManager.getInstance())
        ApiFactory.createService(
            ApiFactory.resolveUrl(
                StringDecoder.decode("")
            )
        ).fetch(response)
    }

    /**
     * Left empty, so the call has no effect.
     */
    override fun initOptional(application: Application?) {
    }
}
