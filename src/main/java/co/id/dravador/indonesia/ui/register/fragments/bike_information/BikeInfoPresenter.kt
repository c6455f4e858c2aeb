/*
 * Presenter for the bike-info screen, which starts the arrow animation once its arguments are
 * handled.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_information

import android.os.Bundle
import co.id.dravador.indonesia.ui.base.BasePresenter

class BikeInfoPresenter : BasePresenter<BikeInfoView>() {

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.animateArrow()

    }
}
