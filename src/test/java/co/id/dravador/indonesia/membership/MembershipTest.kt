package co.id.dravador.indonesia.membership

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.dialogIn
import co.id.dravador.indonesia.dealer.rows
import co.id.dravador.indonesia.dealer.signInAtHome
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.idleUntilGone
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.idleUntilSaved
import co.id.dravador.indonesia.profile.returnTo
import co.id.dravador.indonesia.rowOf
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment
import co.id.dravador.indonesia.ui.membership.coupon_detail.CouponDetailActivity
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.ui.point.history.PointHistoryActivity
import co.id.dravador.indonesia.ui.promotion.promo_list.PromotionListActivity
import co.id.dravador.indonesia.ui.promotion.promo_scanner.PromotionScanActivity
import co.id.dravador.indonesia.visibleTexts
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import co.id.dravador.indonesia.turned
import co.id.dravador.indonesia.dealer.api

/** J29–J33: membership with its coupons, claiming a coupon, scanning a promo code, point history, promotions. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    @Before fun startBackend() { BackendServer.start() }
    @After fun stop() { BackendServer.stop() }

    /** Holds the QR code of [text] up to the camera of the scan screen. */
    private fun showQr(scan: PromotionScanActivity, text: String) {
        // The camera frame's last child is taken as the scanner view; if the layout put any other
        // view last, this cast would throw ClassCastException.
        val scanner = scan.findViewById<ViewGroup>(R.id.frame_layout_camera).children.last() as ZXingScannerView
        // The result is a 300 by 300 BitMatrix, in which a true cell is a dark module.
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(code.width, code.height, Bitmap.Config.ARGB_8888)
        // Copies the matrix into the bitmap one pixel at a time, true to black and false to white,
        // which is 90,000 setPixel calls for 300 by 300.
        for (x in 0 until code.width) for (y in 0 until code.height) picture.setPixel(x, y, if (code[x, y]) Color.BLACK else Color.WHITE)
        // The test stops here if the scanner view reports that it could not read the picture.
        assertTrue(scanner.scan(picture))
    }

    /**
     * Both coupons are in the list once the adapter reports 2 items; the safe call keeps the
     * condition false while the adapter is not yet set.
     */
    private fun openMembership(from: Activity): MembershipActivity {
        val membership = launch(MembershipActivity::class.java, startedBy(from))
        idleUntil { membership.findViewById<RecyclerView>(R.id.rv_membership_coupon).adapter?.itemCount == 2 }
        return membership
    }

    /** Home's promo scanner, once it has read DRV-PAMERAN-250 and shows the points popup. */
    private fun scanFromHome(): PromotionScanActivity {
        // Only Home is kept; the sign-in token is not needed by callers of this helper.
        val (home, _) = signInAtHome()
        // Camera and audio permissions are granted to the application before the scan screen is
        // built, so it can open the camera without asking.
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(home.findViewById(R.id.ll_menu_promo_scan))
        val scan = launch(PromotionScanActivity::class.java, startedBy(home))
        showQr(scan, "DRV-PAMERAN-250")
        // The first DialogFragment to appear is the popup that callers then read tv_point_added
        // from.
        idleUntil { scan.supportFragmentManager.fragments.any { it is DialogFragment } }
        return scan
    }

    @Test
    fun aScannedPromoCodeAddsItsRewardOnceAndRaisesThePoints() {
        val scan = scanFromHome()
        // Reading DRV-PAMERAN-250 is expected to report 250 added points in the popup.
        assertEquals("250", dialogIn(scan.supportFragmentManager).requireView().findViewById<TextView>(R.id.tv_point_added).text)
        // The rider reads the popup while the app saves the profile the server now sends.
        idleUntilSaved(scan, "SELECT point FROM profile_user_data", "250")
        // The popup is closed only after the saved profile holds 250.
        tap(dialogIn(scan.supportFragmentManager).requireView().findViewById(R.id.btn_submit))

        // Membership is opened from the scan screen, which is the activity that started it.
        val membership = openMembership(scan)
        val points = membership.findViewById<TextView>(R.id.tv_membership_point)
        idleUntil { points.text == "250" }
        // 250 points is expected to put the rider in grade Silver.
        assertEquals("Silver", membership.findViewById<TextView>(R.id.tv_membership_status).text)
        // A quarter of the way to Gold (1000 points).
        idleUntil { membership.findViewById<ProgressBar>(R.id.progressBar).progress == 25 }
        // The server's total must match the screen, so the reward was stored and not only shown.
        assertEquals(250L, BackendServer.points("rider@example.com"))

        // The same code is read again from the membership screen's own scan button to show that a
        // reward counts once.
        tap(membership.findViewById(R.id.btn_membership_scan_code))
        val again = launch(PromotionScanActivity::class.java, startedBy(membership))
        showQr(again, "DRV-PAMERAN-250")
        // The safe call keeps the condition false until an AlertDialog has been shown.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("You have already used promo code DRV-PAMERAN-250", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The points stay at 250 after the refused second scan.
        assertEquals(250L, BackendServer.points("rider@example.com"))
    }

    @Test
    fun aCouponIsClaimedForAnAddressAndItsPointsShowInTheHistory() {
        // The rider starts with 300 points, which is below the jacket's 1500 and enough for the
        // shirt.
        val (home, _) = signInAtHome(points = 300)
        tap(home.findViewById(R.id.ll_profile_status))
        val membership = openMembership(home)
        val coupons = membership.findViewById<RecyclerView>(R.id.rv_membership_coupon)
        // The coupons are listed in this order, shirt first.
        assertEquals(listOf("Kaos Hijau Balap", "Jaket Touring"), rows(coupons, R.id.tv_coupon_title))

        tap(rowOf(coupons, "Jaket Touring"))
        val jacket = launch(CouponDetailActivity::class.java, startedBy(membership))
        idleUntil { jacket.findViewById<TextView>(R.id.tv_coupon_detail_title).text == "Jaket Touring" }
        // A claim with no saved address is refused before points are checked.
        tap(jacket.findViewById(R.id.btn_claim_coupon))
        idleUntil { visibleTexts(jacket).contains("Address should not empty") }
        // The message must be gone before the next step, so that later checks of visible text only
        // see new messages.
        idleUntilGone(jacket, "Address should not empty")
        tap(jacket.findViewById(R.id.btn_add_address))
        val add = dialogIn(jacket.supportFragmentManager) as AddressDialogFragment
        // The form is filled only once its province list has loaded.
        idleUntil { add.listProvinceUserData.isNotEmpty() }
        add.requireView().findViewById<EditText>(R.id.edt_address_detail).setText("Jl. Jend. Sudirman Kav. 52-53")
        add.requireView().findViewById<EditText>(R.id.edt_city).setText("Jakarta Selatan")
        add.requireView().findViewById<EditText>(R.id.edt_zip_code).setText("12190")
        // Submitting the form leaves another dialog in the fragment manager, which the next line
        // finds and confirms.
        tap(add.requireView().findViewById(R.id.btn_submit))
        tap(dialogIn(jacket.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        val addresses = jacket.findViewById<RecyclerView>(R.id.rv_coupon_detail_address)
        // The address list holds the single new address.
        idleUntil { addresses.adapter!!.itemCount == 1 }
        tap(jacket.findViewById(R.id.btn_claim_coupon))
        // With an address present, the claim is refused on points instead: 300 is below the
        // jacket's 1500.
        idleUntil { visibleTexts(jacket).contains("Not enough points: Jaket Touring needs 1500, you have 300") }
        tap(jacket.findViewById(R.id.btn_back))
        // The back button finishes the jacket screen, and returnTo hands its result to membership.
        returnTo(membership, jacket)

        tap(rowOf(coupons, "Kaos Hijau Balap"))
        val shirt = launch(CouponDetailActivity::class.java, startedBy(membership))
        // The shirt's detail lists the same address, so an address belongs to the rider and not to
        // one coupon.
        idleUntil { shirt.findViewById<RecyclerView>(R.id.rv_coupon_detail_address).adapter!!.itemCount == 1 }
        idleUntil { shirt.findViewById<TextView>(R.id.tv_coupon_detail_title).text == "Kaos Hijau Balap" }
        tap(shirt.findViewById(R.id.btn_claim_coupon))
        idleUntil { shirt.supportFragmentManager.fragments.any { it is DialogFragment } }
        // The success message names the coupon and the first line of the chosen address.
        assertEquals("Kaos Hijau Balap claimed, it will be sent to Jl. Jend. Sudirman Kav. 52-53",
            dialogIn(shirt.supportFragmentManager).requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        tap(dialogIn(shirt.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        returnTo(membership, shirt)
        // 300 minus the shirt's 200, the amount the history lists as -200, leaves 100 points.
        idleUntil { membership.findViewById<TextView>(R.id.tv_membership_point).text == "100" }
        // Spent points still count towards the next grade: 300 of Gold's 1000.
        assertEquals(30, membership.findViewById<ProgressBar>(R.id.progressBar).progress)
        // The server holds the same 100 as the screen.
        assertEquals(100L, BackendServer.points("rider@example.com"))

        tap(membership.findViewById(R.id.btn_point_history))
        val history = launch(PointHistoryActivity::class.java, startedBy(membership))
        val list = history.findViewById<RecyclerView>(R.id.rv_point_history)
        idleUntil { list.adapter!!.itemCount == 2 }
        // Newest entry first: the 200 spent on the claim, then the 300 the rider started with.
        assertEquals(listOf("-200", "+300"), rows(list, R.id.tv_notification_title))
        // The spending entry's description ends with the name of the claimed coupon.
        assertTrue(rows(list, R.id.tv_notification_desc)[0].endsWith(": Kaos Hijau Balap"))
    }

    @Test
    fun thePromotionsListOpensAnArticle() {
        val (home, _) = signInAtHome()
        tap(home.findViewById(R.id.ll_menu_promo_list))
        val promotions = launch(PromotionListActivity::class.java, startedBy(home))
        val list = promotions.findViewById<RecyclerView>(R.id.rv_news_promo)
        // Waiting for any item before asserting exactly 2 makes a wrong count fail the assertion
        // instead of the wait.
        idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        tap(rowOf(list, "Diskon servis berkala 20%"))
        val article = launch(NewsDetailActivity::class.java, startedBy(promotions))
        // The article screen opened from the row shows that row's title.
        idleUntil { article.findViewById<TextView>(R.id.tv_content_title).text == "Diskon servis berkala 20%" }
    }

    @Test
    fun turningThePhoneClosesThePointPopup() {
        val scan = scanFromHome()
        // turned returns the activity made after the phone is turned; the points popup must not be
        // among its fragments.
        assertTrue(turned(scan).supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun turningThePhoneClosesTheCouponsAddressFormAndItsClaimMessage() {
        val (home, token) = signInAtHome(points = 300)
        // The address is created through the API with the rider's token, so the coupon can be
        // claimed without the address form.
        api("profile/addresses", token, """{"address":"Jl. Jend. Sudirman Kav. 52-53","city_name":"Jakarta Selatan","zip":"12190","province_id":"31"}""")
        tap(home.findViewById(R.id.ll_profile_status))
        val membership = openMembership(home)
        tap(rowOf(membership.findViewById(R.id.rv_membership_coupon), "Kaos Hijau Balap"))
        var shirt = launch(CouponDetailActivity::class.java, startedBy(membership))
        tap(shirt.findViewById(R.id.btn_add_address))
        // The returned activity replaces the old one, because every later lookup has to run on the
        // recreated screen.
        shirt = turned(shirt)
        assertTrue(shirt.supportFragmentManager.fragments.none { it is DialogFragment })
        // The saved address still lists after the turn, since it was stored on the server before
        // the claim.
        idleUntil { shirt.findViewById<RecyclerView>(R.id.rv_coupon_detail_address).adapter!!.itemCount == 1 }
        idleUntil { shirt.findViewById<TextView>(R.id.tv_coupon_detail_title).text == "Kaos Hijau Balap" }
        tap(shirt.findViewById(R.id.btn_claim_coupon))
        idleUntil { shirt.supportFragmentManager.fragments.any { it is DialogFragment } }
        // The claim message dialog is closed by the second turn as well.
        assertTrue(turned(shirt).supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
