/*
 * Request manager bound to a lifecycle that builds GlideRequest objects in as. asBitmap,
 * asDrawable and the load helpers reach as through the superclass, so their casts to GlideRequest
 * hold. setRequestOptions wraps any plain RequestOptions in GlideOptions, so options stored here
 * always keep that type.
 */
package co.id.dravador.indonesia.injection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequest} builders and wraps options in {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // A fresh GlideOptions receives the settings of requestOptions: a plain RequestOptions with
      // fitCenter becomes a GlideOptions with fitCenter.
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }

  /**
   * Synchronized on this manager; it forwards to super.setDefaultRequestOptions and returns this for chaining.
   */
  public synchronized GlideRequests setDefaultRequestOptions(
      RequestOptions requestOptions) {
    super.setDefaultRequestOptions(requestOptions);
    return this;
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Passing this manager ties each builder's requests to it, so they pause and clear with this
    // manager's lifecycle.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    // super.load goes through asDrawable, which builds a GlideRequest via as, so the cast
    // succeeds; the three loaders below follow the same path.
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  public GlideRequest<Drawable> loadUri(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  public GlideRequest<Drawable> loadResourceId(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
}
