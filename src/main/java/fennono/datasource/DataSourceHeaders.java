/*
 * Reports the response headers of a data source as an empty map, whatever the source.
 */
package fennono.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataSourceHeaders {

    public static Map<String, List<String>> getResponseHeaders(DataSource source) {
        // Collections.emptyMap is immutable, so callers cannot add entries to the result.
        return Collections.emptyMap();
    }
}
