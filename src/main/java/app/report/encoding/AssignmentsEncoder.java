package app.report.encoding;

import java.io.IOException;

/**
 * Passes data.assignments to the context's g method under ASSIGNMENTS_KEY.
 */
public final class AssignmentsEncoder implements com.google.firebase.encoders.e_2 {
   public static final com.google.firebase.encoders.d_2 ASSIGNMENTS_KEY;
   public static final AssignmentsEncoder INSTANCE;


   @Override
   public final void a(Object value, Object encoderContext) throws IOException {
      // A value that is not an AssignmentsData fails this cast with ClassCastException, so nothing
      // reaches the context.
      AssignmentsData data = (AssignmentsData)((AssignmentsModel)value);
      com.google.firebase.encoders.f_2 context = (com.google.firebase.encoders.f_2)encoderContext;
      context.g(ASSIGNMENTS_KEY, data.assignments);
   }

   static {
      INSTANCE = new AssignmentsEncoder();
      ASSIGNMENTS_KEY = com.google.firebase.encoders.d_2.a("assignments");
   }
}
