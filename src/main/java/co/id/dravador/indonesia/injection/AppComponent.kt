/*
 * Assembles the application-wide Dagger graph from the listed modules as a singleton component;
 * the builder takes the Application instance, which AppModule exposes as Context, and inject fills
 * App's fields.
 */
package co.id.dravador.indonesia.injection

import android.app.Application
import co.id.dravador.indonesia.utils.App
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class, DatabaseModule::class,
        AndroidInjectionModule::class, AndroidSupportInjectionModule::class, ActivityBuilderModule::class, FragmentBuilderModule::class]
)
interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)
}
