/*
 * Logs each ProfileData it receives at debug level through Timber; the presenter's profile
 * subscription uses it for values.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import app.apparel.model.ProfileData
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ProfileModelLogger : Consumer<ProfileData> {
    override fun accept(profileData: ProfileData) {
        Timber.d("PROFILE MODEL DATA $profileData")
    }
}
