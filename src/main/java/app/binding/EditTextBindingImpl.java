/*
 * Binds one EditItem to a row holding an icon, an input layout and an EditText. The constructor
 * maps the views, clears their tags and calls invalidateAll. setItem or setVariable then stores
 * the item, marks it dirty and requests a rebind. executeBindings copies and clears the dirty bits
 * under the lock, then writes the item's value, icon and label into the views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.EditItem;

import carbon.widget.EditText;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

public class EditTextBindingImpl extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker has an id instead of a binding tag, and this entry places it at slot 4 of the
        // mapped array.
        sViewsWithIds.put(R.id.carbon_marker, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView icon;
    private final InputLayout inputLayout;

    public EditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root layout, 1 icon, 2 input layout, 3 edit text and 4 marker.
        // The private constructor casts them in exactly this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMarker) bindings[4], (EditText) bindings[3]
        );
        this.editText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.inputLayout = (InputLayout) bindings[2];
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first pass writes the views even if setItem is never
        // called.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags together under the lock keeps a concurrent setItem bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemValue = null;
        String itemLabel = null;
        EditItem item = this.item;
        Drawable itemIcon = null;

        // Runs when either bit 0x1 (item) or bit 0x2 (invalidate all) is set. Since there are no
        // other bits, every pass with pending flags enters here.
        if ((dirtyFlags & 3) != 0) {
            // When the item is null, the edit text, the icon and the label are all set to null.
            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
                // read item.value
                itemValue = item.getValue();
                // read item.icon
                itemIcon = item.getIcon();
            }
                // show item.value in editText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemValue);
                // show item.icon in icon
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
            // show item.label in inputLayout
            inputLayout.setLabel(itemLabel);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // Non-zero flags mean a setItem or invalidateAll has not yet been applied to the views.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true only for BR.item, whose value must be an EditItem. Any other id leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((EditItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no observed fields (the count passed to super is 0), there is never a field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The item is stored first, then bit 0x1 is set, then observers are notified and a rebind is
     * requested.
     */
    public void setItem(EditItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
