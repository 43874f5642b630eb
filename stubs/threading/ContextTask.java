// Stand-in for the androidx profile installer's delayed write (outside code, not served).
package threading;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;

public final class ContextTask implements Runnable {
    final Context context;
    final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    // Kind 1 writes, in the background, the marker naming the app update the profile was written for.
    @Override
    public void run() {
        new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat"))) {
                long updated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
                out.write(Long.toString(updated).getBytes());
            } catch (Exception e) {
                android.util.Log.w("ProfileInstaller", e);
            }
        }).start();
    }
}
