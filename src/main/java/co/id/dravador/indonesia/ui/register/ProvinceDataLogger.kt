/*
 * Logs each province list it receives at debug level, null lists included, as an RxJava consumer.
 */
package co.id.dravador.indonesia.ui.register

import app.apparel.model.ProvinceData
import timber.log.Timber

object ProvinceDataLogger : io.reactivex.functions.Consumer<List<ProvinceData>?> {
    override fun accept(provinceModel: List<ProvinceData>?) {
        Timber.d("PROVINCE MODEL DATA $provinceModel")
    }
}
