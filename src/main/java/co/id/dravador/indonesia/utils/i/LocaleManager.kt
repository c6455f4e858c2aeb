package co.id.dravador.indonesia.utils.i

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the app language chosen through setLanguage and applies it to the contexts given to
 * wrapContext. Before any choice, contexts keep the device language.
 */
class LocaleManager {

    fun setLanguage(context: Context, language: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply()
        Locale.setDefault(Locale(language))
    }

    fun wrapContext(base: Context?): Context? {
        val language = base?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY_LANGUAGE, null)
        return if (language == null) base else applyLanguage(base, language)
    }

    private fun applyLanguage(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    companion object {
        private const val PREFS = "locale"
        private const val KEY_LANGUAGE = "language"
    }
}
