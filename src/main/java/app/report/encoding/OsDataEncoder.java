package app.report.encoding;

import java.io.IOException;

/**
 * Writes the four OperatingSystem fields to the context, each under its own key, in the order
 * platform, version, buildVersion, jailbroken.
 */
public final class OsDataEncoder implements com.google.firebase.encoders.ObjectEncoder {
   public static final com.google.firebase.encoders.FieldDescriptor BUILD_VERSION_KEY;
   public static final OsDataEncoder INSTANCE;
   public static final com.google.firebase.encoders.FieldDescriptor JAILBROKEN_KEY;
   public static final com.google.firebase.encoders.FieldDescriptor PLATFORM_KEY;
   public static final com.google.firebase.encoders.FieldDescriptor VERSION_KEY;


   @Override
   public final void encode(Object value, Object encoderContext) throws IOException {
      // A value that is not an OperatingSystem fails one of these casts, so nothing is written.
      com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem model = (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem)value;
      com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext)encoderContext;
      com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem data = model;
      // Each field goes through a different add overload (int, Object, boolean); keep each field
      // paired with its overload.
      context.add(PLATFORM_KEY, data.getPlatform());
      context.add(VERSION_KEY, data.getVersion());
      context.add(BUILD_VERSION_KEY, data.getBuildVersion());
      context.add(JAILBROKEN_KEY, data.isJailbroken());
   }

   static {
      INSTANCE = new OsDataEncoder();
      PLATFORM_KEY = com.google.firebase.encoders.FieldDescriptor.of("platform");
      VERSION_KEY = com.google.firebase.encoders.FieldDescriptor.of("version");
      BUILD_VERSION_KEY = com.google.firebase.encoders.FieldDescriptor.of("buildVersion");
      JAILBROKEN_KEY = com.google.firebase.encoders.FieldDescriptor.of("jailbroken");
   }
}
