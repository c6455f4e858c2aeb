/*
 * Callbacks the presenter uses to set up the screen, show its options, set loading and refresh
 * spinners.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_detail

import co.id.dravador.indonesia.ui.base.BaseView

interface RegisterUserDetailView : BaseView {
    fun setupView()
    fun setLoading(loading: Boolean)
    fun setupSpinners()
    fun showSecondStrings()
    fun showFirstStrings()
    fun showProvinceUserOptions()
    fun refreshSpinners()
    fun showDomicileOptions()
}
