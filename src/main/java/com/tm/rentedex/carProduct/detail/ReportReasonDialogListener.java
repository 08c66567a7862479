/*
 * Dialog click handler in which mode picks a branch and four untyped fields carry that branch's
 * inputs. Modes 0, 2 and 7 read payload as a list of strings and pass the entry at the clicked
 * index, along with firstArg and secondArg, to a contact method on the target fragment. Every
 * other mode reads a report reason from a RadioGroup, keeps a trimmed comment only for OTHER, and
 * launches a report coroutine in a view model's scope. The field that holds each view differs:
 * mode 1 keeps the RadioGroup, EditText and fragment in firstArg, secondArg and target, while the
 * other report modes keep them in target, firstArg and secondArg.
 */
package com.tm.rentedex.carProduct.detail;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.tm.rentedex.R;

public final class ReportReasonDialogListener implements DialogInterface.OnClickListener {

   /**
    * Selects the branch in onClick. Values 0, 2 and 7 contact, while 1, 3 to 6 and any other value
    * report.
    */
   public final int mode;

   /**
    * Holds the RadioGroup in mode 1, the EditText in modes 3 to 6 and the default branch, and a
    * contact type in modes 0, 2 and 7.
    */
   public final Object firstArg;

   /**
    * Holds a list of strings indexed by the clicked item in modes 0, 2 and 7, and the item id
    * string in every report mode.
    */
   public final Object payload;

   /**
    * Holds the EditText in mode 1, the fragment in modes 3 to 6 and the default branch, and the
    * product detail in the contact modes.
    */
   public final Object secondArg;

   /**
    * Holds the fragment in modes 0, 1, 2 and 7, and the RadioGroup in the remaining report modes.
    */
   public final Object target;

   /**
    * Report constructor for CarProductDetailFragment. It fixes mode at 1 and stores the views in
    * the fields that branch casts.
    */
   public ReportReasonDialogListener(RadioGroup reasons, EditText comment, CarProductDetailFragment fragment, String itemId) {
      this.mode = 1;
      this.firstArg = reasons;
      this.secondArg = comment;
      this.target = fragment;
      this.payload = itemId;
   }

   @Override
   public final void onClick(final DialogInterface dialog, int which) {
// Every cast below relies on mode matching what the constructor stored. A mismatch throws
// ClassCastException at click time.
switch(this.mode) {
   // Here which is the position of the tapped dialog item. It must be a valid index into the
   // payload list, or get throws IndexOutOfBoundsException.
   case 0:
      ((CarProductDetailFragment)this.target).dialOrMessage((ContactAction)this.firstArg, (CarProductDetail)this.secondArg, (String)((List)this.payload).get(which));
      return;
   case 1: {
      // the checked radio button picks the report reason
      int checkedId = ((RadioGroup)this.firstArg).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         // Any checked id outside the five known buttons, including -1 when nothing is checked,
         // ends the click without sending anything.
         if (checkedId != R.id.edit_review_show) {
            return;
         }

         reason = "OTHER";
      }

      String comment;
      // The typed comment is kept only for OTHER, and only if the trimmed text is non-empty.
      // Every other reason sends null.
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.secondArg).getText().toString()).toString()).length() <= 0) {
         // For OTHER, a typed '  rude ' is sent as 'rude'. A blank field such as '   ' trims to
         // length 0 and sends null.
         comment = null;
      }

      // The view model is fetched from the fragment at click time. The job runs in its
      // viewModelScope, so it is cancelled if that view model is cleared.
      CarProductDetailViewModel viewModel = ((CarProductDetailFragment)this.target).getViewModel();
      String itemId = (String)this.payload;
      // ReportReviewLambda receives a null comment as it is, while the other report modes turn
      // null into an empty string.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportReviewLambda(viewModel, itemId, reason, comment, null));
      return;
   }
   // Same contact pattern as mode 0, for ProductPartDetailFragment with a ContactType and a
   // CarProductPartDetail.
   case 2:
      ((com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment)this.target).contactByType((com.tm.rentedex.otherProduct.detail.ContactType)this.firstArg, (com.tm.rentedex.carProductPart.detail.CarProductPartDetail)this.secondArg, (String)((List)this.payload).get(which));
      return;
   // Report branch for ProductPartDetailFragment. The RadioGroup is target, the EditText is
   // firstArg and the fragment is secondArg, and the reason mapping matches mode 1.
   case 3: {
      int checkedId = ((RadioGroup)this.target).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         if (checkedId != R.id.edit_review_show) {
            // When no known button is checked, nothing is launched and the dialog click has no
            // effect.
            return;
         }

         reason = "OTHER";
      }

      String comment;
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.firstArg).getText().toString()).toString()).length() <= 0) {
         comment = null;
      }

      com.tm.rentedex.carProductPart.detail.CarProductPartDetailViewModel viewModel = ((com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment)this.secondArg).getViewModel();
      String itemId = (String)this.payload;
      // A missing comment is sent as an empty string here. reportReviewCoroutine runs in the view
      // model's scope with the continuation of the launched job.
      String text = comment != null ? comment : ""; BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> com.tm.rentedex.carProductPart.detail.ReportReviewCoroutineKt.reportReviewCoroutine(viewModel, itemId, reason, text, cont));
      return;
   }
   case 4: {
      int checkedId = ((RadioGroup)this.target).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         if (checkedId != R.id.edit_review_show) {
            return;
         }

         reason = "OTHER";
      }

      String comment;
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.firstArg).getText().toString()).toString()).length() <= 0) {
         comment = null;
      }

      // Mode 4 reports through the CarDetailViewModel taken from CarDetailFragment in secondArg.
      com.tm.rentedex.myProducts.cars.detail.CarDetailViewModel viewModel = ((com.tm.rentedex.myProducts.cars.detail.CarDetailFragment)this.secondArg).getViewModel();
      String itemId = (String)this.payload;
      // ReportReviewTask is built before launch, with '' for a missing comment. Only its invoke
      // runs inside the coroutine.
      com.tm.rentedex.myProducts.cars.detail.ReportReviewTask task = new com.tm.rentedex.myProducts.cars.detail.ReportReviewTask(viewModel, itemId, reason, comment != null ? comment : ""); BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> task.invoke(cont));
      return;
   }
   case 5: {
      int checkedId = ((RadioGroup)this.target).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         if (checkedId != R.id.edit_review_show) {
            return;
         }

         reason = "OTHER";
      }

      String comment;
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.firstArg).getText().toString()).toString()).length() <= 0) {
         comment = null;
      }

      // Mode 5 uses the OtherProductDetailViewModel of ProductDetailFragment2, and the reason and
      // comment rules are the same as above.
      com.tm.rentedex.myProducts.other.detail.OtherProductDetailViewModel viewModel = ((com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2)this.secondArg).getViewModel();
      String itemId = (String)this.payload;
      // reportReview gets the trimmed comment, or '' when the reason is not OTHER or the field is
      // blank.
      String text = comment != null ? comment : ""; BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> com.tm.rentedex.myProducts.other.detail.ReportReviewActionKt.reportReview(viewModel, itemId, reason, text, cont));
      return;
   }
   case 6: {
      int checkedId = ((RadioGroup)this.target).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         if (checkedId != R.id.edit_review_show) {
            return;
         }

         reason = "OTHER";
      }

      String comment;
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.firstArg).getText().toString()).toString()).length() <= 0) {
         comment = null;
      }

      // Mode 6 takes PartDetailViewModel from PartDetailFragment3 held in secondArg.
      com.tm.rentedex.myProducts.parts.detail.PartDetailViewModel viewModel = ((com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3)this.secondArg).getViewModel();
      String itemId = (String)this.payload;
      // ReportReviewAction is built with the same reason and an empty string in place of a null
      // comment, and its run executes in the launched job.
      com.tm.rentedex.myProducts.parts.detail.ReportReviewAction task = new com.tm.rentedex.myProducts.parts.detail.ReportReviewAction(viewModel, itemId, reason, comment != null ? comment : ""); BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
      return;
   }
   // Contact branch that passes the tapped list entry to OtherProductDetailFragment.openContact.
   case 7:
      ((com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment)this.target).openContact((com.tm.rentedex.otherProduct.detail.ContactType)this.firstArg, (com.tm.rentedex.otherProduct.detail.OtherProductDetail)this.secondArg, (String)((List)this.payload).get(which));
      return;
   // Any mode outside 0 to 7, including negative values, lands here and reports through the view
   // model of OtherProductDetailFragment.
   default: {
      int checkedId = ((RadioGroup)this.target).getCheckedRadioButtonId();
      String reason;
      if (checkedId == R.id.reviewReportOffensive) {
         reason = "OFFENSIVE";
      } else if (checkedId == R.id.reviewReportIrrelevant) {
         reason = "IRRELEVANT";
      } else if (checkedId == R.id.reviewReportNotTrue) {
         reason = "NOT_TRUE";
      } else if (checkedId == R.id.reviewReportSpam) {
         reason = "SPAM";
      } else {
         if (checkedId != R.id.edit_review_show) {
            return;
         }

         reason = "OTHER";
      }

      String comment;
      if (!reason.equals("OTHER") || (comment = StringsKt.trim((CharSequence) ((EditText)this.firstArg).getText().toString()).toString()).length() <= 0) {
         comment = null;
      }

      com.tm.rentedex.otherProduct.detail.OtherProductDetailViewModel viewModel = ((com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment)this.secondArg).getViewModel();
      String itemId = (String)this.payload;
      // CoroutineStart.DEFAULT schedules the job at once in viewModelScope, whose dispatcher is
      // the main thread.
      com.tm.rentedex.otherProduct.detail.ReportReviewJob task = new com.tm.rentedex.otherProduct.detail.ReportReviewJob(viewModel, itemId, reason, comment != null ? comment : ""); BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
      return;
   }
}
   }

   /**
    * General constructor. The caller picks mode and must place each object in the field that
    * mode's branch casts it from.
    */
   public ReportReasonDialogListener(Object target, Object firstArg, Object secondArg, Object payload, int mode) {
      this.mode = mode;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.payload = payload;
   }
}
