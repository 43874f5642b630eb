// Stand-in for Glide's UriLoader.LocalUriFetcherFactory interface (outside code, not served).
package loader;

import android.net.Uri;
import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher buildFetcher(Uri uri);
}
