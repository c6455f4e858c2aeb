package co.id.dravador.indonesia.ui.register

import app.apparel.model.ProvinceData

/**
 * Logs the province list emitted by loadProvinces; a null list is logged as "null".
 */
object ProvinceDataLogger : j.b.h.c<List<ProvinceData>?> {
    override fun a(provinceModel: List<ProvinceData>?) {
        q.a.a.b("PROVINCE MODEL DATA $provinceModel")
    }
}
