package ixvelio.app.magiccut

import android.app.Application
import app.repository.AppRepository
import app.startup.checkInfoAndRegisterToken
import com.android.installreferrer.api.InstallReferrerClient
import ixvelio.app.magiccut.di.appModule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class IxveLioApplication : Application() {

    /** The application's own scope: start-up work on the main thread, network calls off it. */
    private val appScope = MainScope()

    val repository: AppRepository by inject()

    val referrerClient: InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(this).build() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule)
        }
        appScope.launch { checkInfoAndRegisterToken(this@IxveLioApplication) }
    }

    override fun onTerminate() {
        appScope.cancel()
        stopKoin()
        super.onTerminate()
    }

    companion object {
        private lateinit var instance: IxveLioApplication

        @JvmStatic
        fun getInstance(): IxveLioApplication = instance
    }
}
