package app.report.encoding;

import java.io.IOException;

/**
 * Passes data.identifier to the context's g method under IDENTIFIER_KEY.
 */
public final class IdentifierEncoder implements com.google.firebase.encoders.e_2 {
   public static final com.google.firebase.encoders.d_2 IDENTIFIER_KEY;
   public static final IdentifierEncoder INSTANCE;


   @Override
   public final void a(Object value, Object encoderContext) throws IOException {
      // Any value that is not an IdentifierData fails this cast before anything is written.
      IdentifierData data = (IdentifierData)((IdentifierModel)value);
      com.google.firebase.encoders.f_2 context = (com.google.firebase.encoders.f_2)encoderContext;
      context.g(IDENTIFIER_KEY, data.identifier);
   }

   static {
      INSTANCE = new IdentifierEncoder();
      IDENTIFIER_KEY = com.google.firebase.encoders.d_2.a("identifier");
   }
}
