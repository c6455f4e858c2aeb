/*
 * Runs a screen whose buttons either close it or open one of two marketplace links from
 * SocialLinks. The injected presenter is attached to this activity and handed to BaseActivity in
 * initViews2. Click handling is a single method that branches on the view id.
 */
package co.id.dravador.indonesia.ui.commerce

import android.view.View

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.base.BaseView
import co.id.dravador.indonesia.utils.extensions.openUrl
import co.id.dravador.indonesia.utils.uiutils.SocialLinks

import javax.inject.Inject

class CommerceActivity  : BaseActivity(), BaseView {
    @Inject
    lateinit var commercePresenter:CommercePresenter
    override fun getLayoutResId(): Int {
        return R.layout.commerce_act
    }

    /**
     * Attaches this activity as the presenter's view and then registers the presenter with the
     * base class; commercePresenter is lateinit, so injection must have happened before this runs.
     */
    override fun initViews2() {
        commercePresenter.attachView(this)
        super.setPresenter(commercePresenter)
    }

    @OnClick
    fun onClick(view: View){
        // Any view id other than the three listed falls through the when and has no effect.
        when(view.id){
            // Both marketplace entries open an external URL from SocialLinks through openUrl with
            // this activity as context.
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.ll_menu_tokopedia -> {
                openUrl(this, SocialLinks.tokopediaUrl)
            }
            R.id.ll_menu_shopee -> {
                openUrl(this, SocialLinks.shopeeUrl)
            }
        }

    }

}
