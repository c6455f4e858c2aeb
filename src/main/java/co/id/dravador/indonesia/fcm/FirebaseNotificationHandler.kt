/*
 * Maps a parsed push payload to the Intent that opens the matching screen, and tells whether a
 * launching Intent came from such a notification. buildIntent reads the login flag from the
 * kawasaki_pref preferences to choose a default of HomeActivity or FirstPageActivity, then lets
 * the page code replace it, usually passing value as an id extra. handleIntent looks for the
 * FROM_NOTIFICATION extra that FirebaseMessagingService adds to every intent built here.
 */
package co.id.dravador.indonesia.fcm

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.network.api.ResponseCallback
import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity
import co.id.dravador.indonesia.ui.catalog.catalog_apparel.CatalogApparelActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.CatalogSparepartDetailActivity
import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity
import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity
import co.id.dravador.indonesia.ui.event.EventActivity
import co.id.dravador.indonesia.ui.event.detail.EventDetailActivity
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.ui.motor.motor_list.MotorListActivity
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity
import co.id.dravador.indonesia.ui.notification.NotificationActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_detail.ProfileBikeDetailActivity
import co.id.dravador.indonesia.ui.promotion.promo_list.PromotionListActivity
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import timber.log.Timber

class FirebaseNotificationHandler {
    lateinit var helper: PreferenceStore
    /**
     * Nothing is called back when the Intent has no extras; otherwise a true FROM_NOTIFICATION
     * gives onSuccess with an empty string, and anything else gives onError with 400.
     */
    fun handleIntent(getIntent: Intent, callback: ResponseCallback) {
        getIntent.extras?.let { extras ->

            Timber.d("EXTRAS AVAILABLE " + getIntent.extras)

            // getBooleanExtra defaults to false, so an Intent with other extras but no flag
            // reaches onError.
            val fromNotification = getIntent.getBooleanExtra("FROM_NOTIFICATION", false)
            if (fromNotification) {
                callback.onSuccess("")
            } else {
                callback.onError(400, "")
            }
        }
    }

    /**
     * A page code not listed below, or a null page, leaves the login-based default in place.
     */
    fun buildIntent(context: Context, requestPushChat: RequestPushNotification): Intent = with(context) {
        val sharedPref = getSharedPreferences(
            "kawasaki_pref",
            Context.MODE_PRIVATE
        )
        var intent: Intent = if (sharedPref.getBoolean("PREF_KEY_USER_LOGGED_IN_MODE", false)) {
            Intent(context, HomeActivity::class.java)
        } else {
            Intent(context, FirstPageActivity::class.java)
        }

        // Codes are compared as strings, so "01" does not match "1" and falls through to the
        // default.
        when (requestPushChat.page) {
            "1" -> {
                // Same choice as the default, so page "1" behaves like an unknown code.
                intent = if (sharedPref.getBoolean("PREF_KEY_USER_LOGGED_IN_MODE", false)) {
                    Intent(context, HomeActivity::class.java)
                } else {
                    Intent(context, FirstPageActivity::class.java)
                }
            }
            "10" -> {
                // A null or empty value skips the assignment and keeps the default screen.
                if (!requestPushChat.value.isNullOrEmpty())
                    intent = Intent(context, ProfileBikeDetailActivity::class.java).putExtra(
                        "extras_product_id",
                        requestPushChat.value
                    )
            }
            "20" -> {
                // From here on, value is passed as the extra even when null; only pages "10" and
                // "99" check it.
                intent = Intent(context, MotorListActivity::class.java).putExtra(
                    "extras_model",
                    requestPushChat.value
                )
            }
            "21" -> {
                intent = Intent(context, MotorDetailActivity::class.java).putExtra(
                    "extras_product_id",
                    requestPushChat.value
                )
            }
            "30" -> {
                intent = Intent(context, DealerFindActivity::class.java)
            }
            "31" -> {
                intent = Intent(context, DealerDetailActivity::class.java).putExtra(
                    "extras_dealer_detail_id",
                    requestPushChat.value
                )
            }
            "40" -> {
                intent = Intent(context, PromotionListActivity::class.java)
            }
            "41" -> {
                // Pages "41" and "61" both open NewsDetailActivity with the same extra key.
                intent = Intent(context, NewsDetailActivity::class.java).putExtra(
                    "extras_news_promo_detail_id",
                    requestPushChat.value
                )
            }
            "50" -> {
                intent = Intent(context, EventActivity::class.java)
            }
            "51" -> {
                intent = Intent(
                    context,
                    EventDetailActivity::class.java
                ).putExtra("extras_event_id", requestPushChat.value)
            }

            "60" -> {
                intent = Intent(context, NewsListActivity::class.java)
            }
            "61" -> {
                intent = Intent(context, NewsDetailActivity::class.java).putExtra(
                    "extras_news_promo_detail_id",
                    requestPushChat.value
                )
            }
            "70" -> {
                // Membership opens only for a logged-in user; others land on FirstPageActivity.
                intent = if (sharedPref.getBoolean("PREF_KEY_USER_LOGGED_IN_MODE", false)) {
                    Intent(context, MembershipActivity::class.java)
                } else {
                    Intent(context, FirstPageActivity::class.java)
                }
            }
            "71" -> {
                intent = Intent(
                    context,
                    BookingServiceDetailActivity::class.java
                ).putExtra("extras_booking_id", requestPushChat.value)
            }
            "80", "81" -> {
                // Both "80" and "81" open the apparel catalog without extras.
                intent = Intent(context, CatalogApparelActivity::class.java)
            }
            "82" -> {
                intent = Intent(context, CatalogSparepartActivity::class.java)
            }
            "83" -> {
                intent = Intent(
                    context,
                    CatalogSparepartDetailActivity::class.java
                ).putExtra("extras_sparepart_id", requestPushChat.value)
            }
            "90" -> {
                intent = Intent(context, NotificationActivity::class.java)
            }
            "99" -> if (requestPushChat.value != null) {
                // ACTION_VIEW has no component, so the system picks an app that can handle the
                // link.
                intent = Intent(Intent.ACTION_VIEW)
                Timber.d("URI PARSE " + Uri.parse(requestPushChat.value))
                // Links without a scheme are opened as http
                if (!requestPushChat.value?.startsWith("https://")!!) {
                    if (!requestPushChat.value?.startsWith("http://")!!) {
                        intent.data = Uri.parse("http://" + requestPushChat.value)
                    } else {
                        intent.data = Uri.parse(requestPushChat.value)
                    }
                } else {
                    intent.data = Uri.parse(requestPushChat.value)
                }
            }
        }
        // The result has no flags set; FirebaseMessagingService adds the FROM_NOTIFICATION extra
        // before wrapping it.
        return intent
    }

}
