// Stand-in for androidx.emoji2's EmojiTextViewHelper (outside code, not served).
package emoji;

import android.widget.TextView;

public class TextViewEmojiHelper {
    public final TextView textView;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
    }
}
