package co.id.dravador.indonesia.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import co.id.dravador.indonesia.injection.AppComponent
import co.id.dravador.indonesia.injection.AppComponentImpl
import co.id.dravador.indonesia.utils.i.LocaleManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber

class App : Application(), HasActivityInjector, HasSupportFragmentInjector, androidx.work.Configuration.Provider {

    @Inject
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var workerFactory: RateAppWorkerFactory

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager().wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        AppEventsLogger.activateApp(this)

        Timber.plant(Timber.DebugTree())

        // This clears the launcher badge on every process start.
        ShortcutBadger.removeCount(this)

        AndroidThreeTen.init(this)

        val builder: AppComponent.Builder = AppComponentImpl.builder()
        builder.application(this)
        // This fills both @Inject fields. The injector getters throw if they are called before
        // this.
        builder.build().inject(this)

        //Crash report on release and Debug
        setupCrashReporting()

        // This is set last in onCreate from applicationContext, so it holds no Activity. Reading
        // App.context before this line throws.
        context = applicationContext
    }

    private fun setupCrashReporting() {
        //Keep the system's default uncaught handler
        val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

        // systemHandler is read before Firebase initializes, so it is the handler that was in
        // place before that setup.
        FirebaseApp.initializeApp(this)

        //Install a handler that ignores uncaught exceptions and use it as the second handler
        Thread.setDefaultUncaughtExceptionHandler(IgnoringExceptionHandler)
        // This reads back the handler set just above, so it is always IgnoringExceptionHandler.
        val fabricExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        //Create new hybrid handler based on old and new created handlers
        val newHandler = CrashHandler(systemHandler, fabricExceptionHandler, this)

        //Add our hybrid handler
        Thread.setDefaultUncaughtExceptionHandler(newHandler)
    }

    override fun attachBaseContext(base: Context) {
        // The wrapped context becomes the Application's base, so its resources follow
        // LocaleManager.
        super.attachBaseContext(LocaleManager().wrapContext(base))
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return activityDispatchingAndroidInjector
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    // WorkManager starts itself from this on first use (the library's own initializer is not in
    // the manifest), so RateAppWorker gets its PreferenceStore.
    override fun getWorkManagerConfiguration() =
        androidx.work.Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set
    }

}
