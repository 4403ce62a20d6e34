/*
 * Builds the networking stack as a chain of singletons: a disk cache feeds the OkHttp client, and
 * the client plus a configured Gson feed Retrofit. Retrofit then generates the WebService
 * implementation. Dagger resolves this order from the parameter types. The base URL is fixed when
 * the module is constructed.
 */
package uk.co.solrinex.multiapp.di.modules

import android.app.Application
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.solrinex.multiapp.data.local.db.adapters.BooleanTypeAdapter
import uk.co.solrinex.multiapp.data.remote.services.WebService

@Module
class NetModule(private val baseUrl: String) {

    @Provides
    @Singleton
    internal fun provideOkHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), computed as Int and then widened to Long.
        val cacheSize = (10 * 1024 * 1024).toLong()
        return Cache(application.cacheDir, cacheSize)
    }

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Registered for the primitive boolean type only, so the adapter applies to non-null
        // Kotlin Boolean fields, which compile to primitive boolean.
        gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
        // Dates are parsed with no time zone or milliseconds, so a value such as
        // 2020-01-31T20:15:00 matches this pattern.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(cache: Cache): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs request and response lines, headers and full bodies for every call.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(StethoInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit rejects a base URL whose path does not end in '/', so the module's baseUrl must
        // satisfy that.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    fun provideWebService(retrofit: Retrofit): WebService{
        return retrofit.create(WebService::class.java)
    }
}
