/*
 * Attaches debounced click listeners to seven views of the emergency screen: back, call now, road
 * service, zuttoride, WhatsApp, allow location and allow GPS. Each listener forwards to the
 * activity's single onClick. unbind detaches all seven listeners, drops the stored views, and
 * throws if it is called a second time.
 */
package co.id.dravador.indonesia.ui.emergency;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View btnBackView;

  private View llCallNowView;

  private View imgRoadServiceView;

  private View imgZuttorideView;

  private View btnWhatsappView;

  private View btnAllowLocationView;

  private View btnAllowGpsView;

  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    // Every id looked up here must exist in the activity's layout. findRequiredView throws on the
    // first one that is missing, and the views after it are then left unbound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick with the clicked view, so the activity has to
        // branch on that view to tell back, call, service, WhatsApp and permission taps apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_now, "method 'onClick'");
    llCallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_road_service, "method 'onClick'");
    imgRoadServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zuttoride, "method 'onClick'");
    imgZuttorideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_whatsapp, "method 'onClick'");
    btnWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allow_location, "method 'onClick'");
    btnAllowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allow_gps, "method 'onClick'");
    btnAllowGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is single-use: the target is nulled first, so any later call stops here with
    // IllegalStateException.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the activity passed to the constructor, so it is removed from its view
    // before the field is cleared. Otherwise a view that outlives unbind could still call into the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llCallNowView.setOnClickListener(null);
    llCallNowView = null;
    imgRoadServiceView.setOnClickListener(null);
    imgRoadServiceView = null;
    imgZuttorideView.setOnClickListener(null);
    imgZuttorideView = null;
    btnWhatsappView.setOnClickListener(null);
    btnWhatsappView = null;
    btnAllowLocationView.setOnClickListener(null);
    btnAllowLocationView = null;
    btnAllowGpsView.setOnClickListener(null);
    btnAllowGpsView = null;
  }
}
