package app.report.encoding;

import java.io.IOException;

/**
 * Writes the four PlatformData fields to the context, each under its own key, in the order
 * platform, version, buildVersion, jailbroken.
 */
public final class OsDataEncoder implements com.google.firebase.encoders.e_2 {
   public static final com.google.firebase.encoders.d_2 BUILD_VERSION_KEY;
   public static final OsDataEncoder INSTANCE;
   public static final com.google.firebase.encoders.d_2 JAILBROKEN_KEY;
   public static final com.google.firebase.encoders.d_2 PLATFORM_KEY;
   public static final com.google.firebase.encoders.d_2 VERSION_KEY;


   @Override
   public final void a(Object value, Object encoderContext) throws IOException {
      // A value that is not a PlatformData fails one of these casts, so nothing is written.
      PlatformModel model = (PlatformModel)value;
      com.google.firebase.encoders.f_2 context = (com.google.firebase.encoders.f_2)encoderContext;
      PlatformData data = (PlatformData)model;
      // Each field goes through a different context method (c, g, a); keep each field paired with
      // its method.
      context.c(PLATFORM_KEY, data.platform);
      context.g(VERSION_KEY, data.version);
      context.g(BUILD_VERSION_KEY, data.buildVersion);
      context.a(JAILBROKEN_KEY, data.jailbroken);
   }

   static {
      INSTANCE = new OsDataEncoder();
      PLATFORM_KEY = com.google.firebase.encoders.d_2.a("platform");
      VERSION_KEY = com.google.firebase.encoders.d_2.a("version");
      BUILD_VERSION_KEY = com.google.firebase.encoders.d_2.a("buildVersion");
      JAILBROKEN_KEY = com.google.firebase.encoders.d_2.a("jailbroken");
   }
}
