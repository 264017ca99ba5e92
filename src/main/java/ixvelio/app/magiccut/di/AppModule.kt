package ixvelio.app.magiccut.di

import api.ApiCall
import app.nornelix.callbacks.ImageSaveSession
import app.repository.AppRepository
import billing.standin.BillingStandIn
import bitmap.BitmapHandler
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** What the app's screens and start-up are given. */
val appModule = module {
    single<ApiCall> {
        Retrofit.Builder()
            .baseUrl(androidContext().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiCall::class.java)
    }
    single { AppRepository(get()) }
    single { BitmapHandler(androidContext()) }
    single { BillingStandIn() }
    single { SubscriptionRepository(get()) }
    viewModel { ImageSaveSession(androidContext(), get(), get(), get()) }
}
