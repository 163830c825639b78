/*
 * Builds one data source from a given HTTP data-source factory by calling its createDataSource.
 */
package fennono.datasource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class DataSourceFactories {

    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        // A null factory throws NullPointerException here.
        return factory.createDataSource();
    }
}
