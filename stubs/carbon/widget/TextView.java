// Stand-in for Carbon's carbon.widget.TextView (tk.zielony:carbon, not served here): a plain TextView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
