// Stand-in for the Firebase Messaging service's intent handler (outside code, not served).
package messaging;

import android.content.Intent;

public interface IntentReceiver {
    void handle(Intent intent);
}
