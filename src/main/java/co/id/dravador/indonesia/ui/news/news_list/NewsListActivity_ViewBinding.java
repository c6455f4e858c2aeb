/*
 * Links the back and event views of a news list screen to the activity's onClick and unlinks them
 * on unbind. Each view is found by id under the root and given a forwarding listener.
 */
package co.id.dravador.indonesia.ui.news.news_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View btnBack;

  private View btnEvent;

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both views forward to the same onClick, which has to tell them apart by the View it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_event, "method 'onClick'");
    btnEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnEvent.setOnClickListener(null);
    btnEvent = null;
  }
}
