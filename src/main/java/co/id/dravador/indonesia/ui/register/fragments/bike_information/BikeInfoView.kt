/*
 * View contract of the bike-info screen, exposing only the arrow animation.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_information

import co.id.dravador.indonesia.ui.base.BaseView

interface BikeInfoView : BaseView {
    fun animateArrow()

}
