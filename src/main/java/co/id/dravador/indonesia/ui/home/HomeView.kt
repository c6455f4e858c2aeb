/*
 * Screen callbacks for home results: a profile, a banner gallery, an empty state, a status code or
 * an error message.
 */
package co.id.dravador.indonesia.ui.home

import app.data.model.PhotoGallery
import app.apparel.model.ProfileData

import co.id.dravador.indonesia.ui.base.BaseView

interface HomeView : BaseView {
    fun showError(message: String)
    fun showProfile(profile: ProfileData)
    fun showEmptyState()
    fun showBanners(bannerList: PhotoGallery)
    fun showStatusCode(statusCode: Int)

}
