/*
 * Binds one InputItem to a row made of an icon, an input layout and an EditText. The constructor
 * maps five slots, clears the view tags and calls invalidateAll. setItem or setVariable then
 * stores the item, sets bit 0x1 and requests a rebind. executeBindings copies and clears the bits
 * under the lock, then writes the value into the EditText, the icon into the icon view and the
 * label into the input layout.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.InputItem;

import carbon.widget.EditText;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

public class InputEditBindingImpl extends InputEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker has an id and no binding tag, so it is mapped to slot 4 by this entry.
        sViewsWithIds.put(R.id.carbon_marker, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView icon;
    private final InputLayout inputLayout;

    public InputEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root layout, 1 icon, 2 input layout, 3 edit text and 4 marker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InputEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Sets dirtyFlags to 0x2, so the first pass writes all three bound views.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The lock covers only the copy and the reset. The view updates run outside it, and any
        // new bits wait for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemValue = null;
        String itemLabel = null;
        InputItem item = this.item;
        Drawable itemIcon = null;

        // Mask 3 matches bit 0x1 (item) and bit 0x2 (invalidate all). For example, setItem on an
        // already-bound row leaves 0x1, and 0x1 & 3 = 1, so the views update.
        if ((dirtyFlags & 3) != 0) {
            // A null item clears the text, the icon and the label.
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
        // Any non-zero flag means the views do not yet show the latest item.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((InputItem) variable);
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
     * Setting the field before the flag and the rebind request means the scheduled pass reads this
     * item.
     */
    public void setItem(InputItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
