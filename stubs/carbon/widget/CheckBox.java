// Stand-in for Carbon's carbon.widget.CheckBox (tk.zielony:carbon, not served here): a plain CheckBox.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
