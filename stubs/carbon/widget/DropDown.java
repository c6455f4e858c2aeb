// Stand-in for Carbon's carbon.widget.DropDown (tk.zielony:carbon, not served here): a TextView that shows the selected value.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDown extends android.widget.TextView {
    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
