package co.id.dravador.indonesia.injection

import com.bumptech.glide.annotation.GlideModule

/**
 * Glide requires an AppGlideModule to be registered. This class is empty and serves simply
 * to trigger generation of GlideApp.
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
