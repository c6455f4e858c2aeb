/*
 * Binds one MarkerItem to a row holding an icon and a title TextView. The constructor maps four
 * slots, clears the view tags and calls invalidateAll. setItem or setVariable then stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the
 * lock, then writes the item's value as the title text and its drawable into the icon.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.MarkerItem;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public class TextMarkerBindingImpl extends TextMarkerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker is located by its id and given slot 3 of the mapped array.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView icon;

    public TextMarkerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 root layout, 1 icon, 2 title and 3 marker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMarker) bindings[3], (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2, so the first pass writes the title and the icon.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and reset happen in one locked step, so a setItem made meanwhile keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemValue = null;
        MarkerItem item = this.item;
        Drawable itemIcon = null;

        // Mask 3 covers bit 0x1 (item) and bit 0x2 (invalidate all). With a null item both the
        // title text and the icon are set to null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                // read item.value
                itemValue = item.getValue();
                // read item.icon
                itemIcon = item.getIcon();
            }
                // show item.value in titleView
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemValue);
                // show item.icon in icon
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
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
        // True while a setItem or invalidateAll is still waiting for executeBindings.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((MarkerItem) variable);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores the item, ORs in bit 0x1, notifies observers of BR.item and requests a rebind.
     */
    public void setItem(MarkerItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
