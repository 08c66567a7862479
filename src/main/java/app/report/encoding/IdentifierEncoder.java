package app.report.encoding;

import java.io.IOException;

/**
 * Passes the user identifier to the context under IDENTIFIER_KEY.
 */
public final class IdentifierEncoder implements com.google.firebase.encoders.ObjectEncoder {
   public static final com.google.firebase.encoders.FieldDescriptor IDENTIFIER_KEY;
   public static final IdentifierEncoder INSTANCE;


   @Override
   public final void encode(Object value, Object encoderContext) throws IOException {
      // Any value that is not a User fails this cast before anything is written.
      com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User data = (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.User)value;
      com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext)encoderContext;
      context.add(IDENTIFIER_KEY, data.getIdentifier());
   }

   static {
      INSTANCE = new IdentifierEncoder();
      IDENTIFIER_KEY = com.google.firebase.encoders.FieldDescriptor.of("identifier");
   }
}
