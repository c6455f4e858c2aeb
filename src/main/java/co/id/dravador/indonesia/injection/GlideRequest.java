/*
 * Typed image request builder created by GlideRequests.as. Each chained call forwards to
 * RequestBuilder and returns a GlideRequest, so a chain never drops to the plain builder type. The
 * caller sets the model (string, Uri, resource id, drawable or any object) and options such as
 * size, caching and transformations. The superclass then starts the load, for example into a
 * target. Most overrides cast the super result, which throws ClassCastException if super returns
 * another type; listener, transition and three load overloads return this.
 */
package co.id.dravador.indonesia.injection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * The constructor is package-private, so builders are created only from this package, as
   * GlideRequests.as does.
   */
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    // transcodeClass fixes the delivered type, such as Bitmap.class for GlideRequests.asBitmap.
    // requestManager is the manager whose lifecycle the request follows.
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * This returns this instead of casting the super result; load(Uri), load(Object), load(String) and
   * transition do the same.
   */
  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
    // In Glide, listener replaces any listeners already set, whereas addListener below adds one
    // more.
    super.listener(listener);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options into this builder, and values set in requestOptions override
    // matching ones set earlier here.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns an independent copy, so one configured builder can serve as a base for several loads
    // without each changing the others.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    // For example, DiskCacheStrategy.NONE skips disk caching for this request only.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * Forwards the listener to super.addListener and keeps the GlideRequest type.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    // Loads from an existing Drawable; Glide does not cache this model on disk.
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    super.load(uri);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    // resourceId is an Android resource id, such as a drawable resource.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    super.load(model);
    // The runtime type of model decides which loader Glide uses, and an unsupported type fails
    // when the load runs.
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    // Glide accepts a URL, a file path or a Uri string here.
    super.load(string);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Sizes are in pixels: override(200, 100) loads at 200 by 100 instead of the target's measured
    // size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option,
      Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Multiplies the target size before loading: 0.5f on a 400 by 300 target loads about 200 by
    // 150.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    // The Transformation works on the decoded Bitmap, such as a crop, before the result is
    // delivered.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * Forwards to super.transition and returns this, so callers keep GlideRequest
   * typing.
   */
  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    super.transition(transitionOptions);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean isRequired) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(isRequired);
  }
}
