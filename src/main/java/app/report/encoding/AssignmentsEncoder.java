package app.report.encoding;

import java.io.IOException;

/**
 * Passes the rollout assignments to the context under ASSIGNMENTS_KEY.
 */
public final class AssignmentsEncoder implements com.google.firebase.encoders.ObjectEncoder {
   public static final com.google.firebase.encoders.FieldDescriptor ASSIGNMENTS_KEY;
   public static final AssignmentsEncoder INSTANCE;


   @Override
   public final void encode(Object value, Object encoderContext) throws IOException {
      // A value that is not a RolloutsState fails this cast with ClassCastException, so nothing
      // reaches the context.
      com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutsState data = (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutsState)value;
      com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext)encoderContext;
      context.add(ASSIGNMENTS_KEY, data.getRolloutAssignments());
   }

   static {
      INSTANCE = new AssignmentsEncoder();
      ASSIGNMENTS_KEY = com.google.firebase.encoders.FieldDescriptor.of("assignments");
   }
}
