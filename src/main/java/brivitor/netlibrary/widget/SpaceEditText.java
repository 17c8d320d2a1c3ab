package brivitor.netlibrary.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for codes: the text is kept in groups of four separated by "-" (e.g. ABCD-EFGH-IJKL)
 * and every change is reported with the grouped text.
 */
public class SpaceEditText extends AppCompatEditText {

    public interface TextChangeListener {
        void textChange(String text);
    }

    private TextChangeListener mTextChangeListener;

    public SpaceEditText(Context context) {
        this(context, null);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String grouped = group(s.toString());
                if (!grouped.equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                    return;
                }
                if (mTextChangeListener != null) {
                    mTextChangeListener.textChange(grouped);
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    static String group(String text) {
        String plain = text.replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append('-');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
