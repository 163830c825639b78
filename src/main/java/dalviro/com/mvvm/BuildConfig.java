package dalviro.com.mvvm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dalviro.com.mvvm";
  public static final String BUILD_TYPE = "release";
}
