package app.network.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. The system property backend.url, when set, replaces the base URL
 * the code gives (it points the app at the backend stand-in on this machine).
 */
class ApiClient {
    private val client = OkHttpClient()

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S =
        Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
}
