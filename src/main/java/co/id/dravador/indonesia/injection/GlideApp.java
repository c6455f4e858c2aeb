/*
 * Static shortcuts that get a Glide request manager for an activity, fragment, context or view,
 * then cast it to GlideRequests so calls can be chained with the typed API.
 */
package co.id.dravador.indonesia.injection;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points returning the app's {@link GlideRequests} for a given host.
 */
public final class GlideApp {
  public static GlideRequests with(FragmentActivity fragmentActivity) {
    // The cast throws ClassCastException unless Glide is set up to build GlideRequests managers,
    // and the same holds for every overload below.
    return (GlideRequests) Glide.with(fragmentActivity);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
