/*
 * RequestOptions subclass whose overrides pass each setting to the superclass and cast the result
 * back. Chains such as new GlideOptions().centerCrop().placeholder(id) therefore keep the
 * GlideOptions type. GlideRequests.setRequestOptions uses apply to turn plain RequestOptions into
 * this type. Each cast throws ClassCastException if the superclass returns an object that is not a
 * GlideOptions, whereas lock returns this instead.
 */
package co.id.dravador.indonesia.injection;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  public GlideOptions clone() {
    // Returns a separate copy, so a shared options object can act as a base and be varied without
    // changing the original.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  @Override
  public GlideOptions error(int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * Unlike the other overrides, this one returns this rather than the super result, so the chain
   * stays on this object whatever super.lock returns.
   */
  @Override
  public GlideOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideOptions override(int width, int height) {
    // Sizes are in pixels: override(200, 100) decodes at 200 by 100 whatever the size of the
    // target view.
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions placeholder(int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    // Stores a typed Option value, and a later set with the same Option replaces the earlier
    // value.
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Scales the target size before loading: with 0.5f, a 400 by 300 target loads an image of
    // about 200 by 150.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    // Passing true bypasses only the memory cache, while disk caching still follows
    // diskCacheStrategy.
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions useAnimationPool(boolean isRequired) {
    return (GlideOptions) super.useAnimationPool(isRequired);
  }

  /**
   * GlideRequests.setRequestOptions relies on this to wrap plain RequestOptions, so the result
   * must remain a GlideOptions.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> requestOptions) {
    // Copies the settings of requestOptions onto this object: a RequestOptions holding centerCrop
    // yields this GlideOptions with centerCrop.
    return (GlideOptions) super.apply(requestOptions);
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }
}
