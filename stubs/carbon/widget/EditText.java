// Stand-in for Carbon's carbon.widget.EditText (tk.zielony:carbon, not served here): a plain EditText.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
