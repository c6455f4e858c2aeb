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
  /**
   * Each casting override below throws ClassCastException if the base method returns an object
   * that is not a GlideOptions.
   */
  @Override
  public GlideOptions d() {
    return (GlideOptions) super.d();
  }

  @Override
  public GlideOptions clone() {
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
  public GlideOptions i(int resourceId) {
    return (GlideOptions) super.i(resourceId);
  }

  @Override
  public GlideOptions j() {
    return (GlideOptions) super.j();
  }

  /**
   * Unlike the other overrides, this one returns this rather than the super result, so the chain
   * stays on this object whatever super.V returns.
   */
  @Override
  public GlideOptions V() {
    super.V();
    return this;
  }

  @Override
  public GlideOptions X() {
    return (GlideOptions) super.X();
  }

  @Override
  public GlideOptions Y() {
    return (GlideOptions) super.Y();
  }

  @Override
  public GlideOptions Z() {
    return (GlideOptions) super.Z();
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions e0(int resourceId) {
    return (GlideOptions) super.e0(resourceId);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions n0(boolean skipMemoryCache) {
    return (GlideOptions) super.n0(skipMemoryCache);
  }

  @Override
  public GlideOptions o0(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.o0(transformation);
  }

  @Override
  public GlideOptions s0(boolean isRequired) {
    return (GlideOptions) super.s0(isRequired);
  }

  /**
   * GlideRequests.B relies on this to wrap plain RequestOptions, so the result must remain a
   * GlideOptions.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> requestOptions) {
    return (GlideOptions) super.apply(requestOptions);
  }

  @Override
  public GlideOptions c() {
    return (GlideOptions) super.c();
  }
}
