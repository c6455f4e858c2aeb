/*
 * Binds a plain String directly into a title view in a RelativeLayout-rooted layout, with no model
 * object in between. mapBindings fills three slots (0 root, 1 title, 2 marker by id). The private
 * constructor hands slots 2 and 1 to StringBindingBase and invalidates. setValue stores the string
 * and requests a rebind, and executeBindings writes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.RelativeLayout;

import app.BindingIds;
import app.ViewIds;

public class StringBinding extends StringBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * Only the marker id is mapped, to slot 2.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_marker, 2);
  }

  /**
   * Bit 0 marks a new value and bit 1 a full invalidate; nonzero means work is pending.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  public StringBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a setValue during the pass triggers
    // another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read even when no bit is set, but it is used only inside the mask check below; a null value
    // clears the text.
    java.lang.String value = this.value;

    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, value);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only dataId is handled; the value must be a String or the cast throws, and any other id
    // returns false.
    if (BindingIds.dataId == variableId) {
      setValue((java.lang.String) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Strings are not observable here, so only setValue or invalidateAll updates the view.
    return false;
  }

  /**
   * The string is stored before the bit is set so the requested pass binds it.
   */
  public void setValue(@Nullable java.lang.String value) {
    this.value = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  private StringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.TextMarker) bindings[2]
        , (carbon.widget.TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.rootLayout = (carbon.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Last step, so the first pass writes the value once the view fields exist.
    invalidateAll();
  }

}
