package co.id.dravador.indonesia.ui.promotion.promo_scanner

import app.apparel.model.ProfileData
import j.b.h.c

/**
 * Success callback for the observeProfile subscription; logs each emitted profile.
 */
internal object ProfileModelLogger : c<ProfileData> {
    override fun a(profileData: ProfileData) {
        q.a.a.b("PROFILE MODEL DATA $profileData")
    }
}
