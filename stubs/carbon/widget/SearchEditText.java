// Stand-in for Carbon's carbon.widget.SearchEditText (tk.zielony:carbon, not served here): a plain EditText.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchEditText extends android.widget.EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
