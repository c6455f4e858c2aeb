/*
 * Supplies application-wide helpers to the Dagger graph: the Application doubles as Context, which
 * in turn builds one shared FileUtils, AppUtils and Gson.
 */
package co.id.dravador.indonesia.injection

import android.app.Application
import android.content.Context
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.i.FileUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideContextHelper(context: Context): FileUtils {
        return FileUtils(context)
    }

    @Provides
    @Singleton
    fun provideCommonFunction(context: Context): AppUtils {
        return AppUtils(context)
    }

    /**
     * Unscoped, so each injection asks again, though it always yields the main-thread dispatcher.
     */
    @Provides
    fun provideDispatcher(): CoroutineContext = Dispatchers.Main

    @Provides
    @Singleton
    fun provideGson() : Gson{
        // Plain GsonBuilder with no adapters or naming policy, so JSON keys come only from
        // annotations or property names.
        return GsonBuilder().create()
    }
}
