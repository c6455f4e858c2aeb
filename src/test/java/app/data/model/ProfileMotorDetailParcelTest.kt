package app.data.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bike detail screen hands its bike to the edit screen as a Parcelable extra. */
@RunWith(RobolectricTestRunner::class)
class ProfileMotorDetailParcelTest {

    @Test
    fun bikeSurvivesTheParcelWithItsFrameNumber() {
        val bike = ProfileMotorDetail.ProfileMotorDetailData(
            frmNum = "MH1JFZ123KK456789", motorName = "Scoota 125", userMotorId = "7", motorModelId = "3"
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(bike, 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<ProfileMotorDetail.ProfileMotorDetailData>(javaClass.classLoader)
        parcel.recycle()
        assertEquals(bike, back)
    }
}
