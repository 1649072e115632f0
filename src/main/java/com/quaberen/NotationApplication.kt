/*
 * Sets up the process-wide application object. onCreate stores the instance for the companion
 * get(), initializes MMKV and, in the main process only, registers a foreground callback that
 * shows an app-open ad when MainActivity returns to the front and closes it five seconds later.
 * initSdk creates the AppOpenAdManager on its first call and starts loading an ad. It then joins
 * or starts the shared ads initializer under its lock and calls UMManager.init. The foreground
 * callback reads appOpenAdManager, so no ad is shown until initSdk has run. onCreate ends by
 * calling ProviderInstaller.installIfNeeded and building a TLSv1.2 SSL engine, printing any
 * failure.
 */
package com.quaberen

import adsinit.AdsConfig
import adsinit.AdsInitializer
import adsinit.InitCallback
import adsinit.InitRunnable
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import com.android.billingclient.api.k1_2
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.internal.ads.bs
import com.google.android.gms.internal.ads.dk
import com.google.android.gms.internal.ads.l00
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.ui
import com.quaberen.ad.AppOpenAdManager
import com.quaberen.pages.main.MainActivity
import com.quaberen.um.UMManager
import com.quaberen.utils.BackgroundManager
import com.quaberen.utils.SystemUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.Objects
import javax.net.ssl.SSLContext
import security.ProviderInstaller

@HiltAndroidApp
class NotationApplication : Hilt_NotationApplication() {

    /**
     * Null until the first initSdk call, and that call's null check wraps the whole body, so every
     * later call does nothing.
     */
    var appOpenAdManager: AppOpenAdManager? = null
        private set
    /**
     * Created only in the main process; the delayed closeAd is posted on it, so it runs on the
     * main looper.
     */
    private var handler: Handler? = null

    fun initSdk() {
        if (appOpenAdManager == null) {
            appOpenAdManager = AppOpenAdManager(this)
            appOpenAdManager?.loadAd(this)

            // Queue the listener while initialization runs, start it if it hasn't begun,
            // or report the current status right away once it has finished
            val listener = OnInitializationCompleteListener { }
            val initializer = AdsInitializer.getInstance()
            // Set under the lock and acted on after it is released, so only the caller that finds
            // the initializer neither initializing nor initialized goes on to start it; the start
            // itself holds managerLock instead.
            var startInitialization = false
            synchronized(initializer.lock) {
                if (initializer.initializing) {
                    initializer.listeners.add(listener)
                } else if (!initializer.initialized) {
                    initializer.initializing = true
                    initializer.listeners.add(listener)
                    startInitialization = true
                } else {
                    // Initialization has already finished, so the listener is called at once with
                    // the stored status instead of being queued.
                    listener.onInitializationComplete(initializer.status)
                }
            }
            if (startInitialization) {
                synchronized(initializer.managerLock) {
                    // A RemoteException from the registrations is caught and passed to s00.g(5),
                    // and execution still continues to the thread choice below.
                    try {
                        initializer.ensureManager(this)
                        initializer.manager.registerInitCallback(InitCallback(initializer))
                        initializer.manager.registerAdapterCreator(bs())
                        Objects.requireNonNull(initializer.requestConfiguration)
                        Objects.requireNonNull(initializer.requestConfiguration)
                    } catch (e: RemoteException) {
                        s00.g(5)
                    }
                    ui.a(this)
                    // The J8 flag must be true for either executor branch: with dk.a the start
                    // goes to the first executor, with dk.b to the second, and otherwise it runs
                    // on the calling thread.
                    if (dk.a.e() as Boolean && AdsConfig.instance.flags.read(ui.J8) as Boolean) {
                        s00.b("Initializing on bg thread")
                        l00.a.execute(k1_2(initializer, this))
                    } else if (dk.b.e() as Boolean && AdsConfig.instance.flags.read(ui.J8) as Boolean) {
                        l00.b.execute(InitRunnable(initializer, this))
                    } else {
                        s00.b("Initializing on calling thread")
                        initializer.startInitialization(this)
                    }
                }
            }

            // Runs only on the first initSdk call, together with the ad setup above.
            UMManager.init(this)
        }
    }

    /**
     * True only when the running process's name equals the package name; the app's other processes
     * skip the handler and foreground-ad setup.
     */
    private val isInMainProcess: Boolean
        get() = SystemUtils.getCurrentProcessName() == packageName

    override fun onCreate() {
        super.onCreate()
        sApplication = this
        // MMKV is initialized in every process, before the main-process check.
        MMKV.initialize(this)
        if (isInMainProcess) {
            handler = Handler(Looper.getMainLooper())
            BackgroundManager.get().init()
            BackgroundManager.get().addBackgroundCallback(object : BackgroundManager.Callback {
                override fun onBackground(background: Boolean) {
                    // Reacts only to a return to the foreground, and only when the current
                    // activity is MainActivity.
                    if (!background) {
                        val activity = BackgroundManager.get().currentActivity
                        activity?.run {
                            if (activity is MainActivity) {
                                appOpenAdManager?.showAdIfAvailable(this)
                                if (null != appOpenAdManager) {
                                    // Five seconds after the show request, closeAd is posted; when
                                    // the manager is still null nothing is scheduled.
                                    handler?.postDelayed({ appOpenAdManager?.closeAd() }, 5000)
                                }
                            }
                        }
                    }
                }
            })
        }

        // Runs in every process; each of the four caught exceptions is only printed, so a failed
        // provider install or TLS setup does not stop startup.
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Assigned at the start of onCreate; calling get() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sApplication: NotationApplication
        fun get(): NotationApplication {
            return sApplication
        }
    }
}
