/*
 * Handles popup menu clicks for review rows on several product detail screens and for a saved bank
 * card row, with the type given at construction deciding how host and target are cast. For a
 * review, edit and reply open a ReviewMessageSheet bound to a screen-specific message handler.
 * Delete either shows an OK/Cancel dialog wired to DialogActionListener or, when getToMe is false,
 * a report-reason form wired to ReportReasonDialogListener. The bank card case shows a
 * confirmation whose OK goes to DeleteCardClickListener with the card position. Each branch passes
 * its own integer codes to the shared listeners, so those codes stay paired with their host type.
 */
package com.tm.rentedex.carProduct.detail;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.tm.rentedex.review.ReviewMessageSheet;
import com.tm.rentedex.carProduct.DialogActionListener;
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment;
import com.tm.rentedex.common.bankCard.BankCardFragment2;
import com.tm.rentedex.common.bankCard.MultiTypeAdapter;
import com.tm.rentedex.common.bankCard.CardViewHolder;
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment;
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2;
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3;
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment;
import com.tm.rentedex.otherProduct.detail.OtherProductReview;

import dialogs.AlertDialogBuilder;
import com.tm.rentedex.R;

public final class CarProductMenuListener implements PopupMenu.OnMenuItemClickListener {
    // Selects which screen owns the popup and how host/target are interpreted
    public final int type;
    /**
     * Object the menu acts on: an OtherProductReview for every review type, or the
     * MultiTypeAdapter for type 2.
     */
    public final Object target;
    /**
     * Owner the menu belongs to: the detail fragment for review types, or the CardViewHolder for
     * type 2. Both fields are cast only when an item is clicked, so a wrong host/type pair fails
     * with ClassCastException at that moment, not at construction.
     */
    public final Object host;

    /**
     * Parameters arrive as host, type, target, which differs from the order the fields are
     * declared in; callers must follow this constructor's order.
     */
    public CarProductMenuListener(Object host, int type, Object target) {
        this.type = type;
        this.host = host;
        this.target = target;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Types 0, 1 and 3 to 5 map to specific fragments and type 2 to the bank card row; any
        // other value, negatives included, is treated as OtherProductDetailFragment.
        switch (this.type) {
            case 0:
                CarProductDetailFragment carProductDetailFragment = (CarProductDetailFragment) this.host;
                OtherProductReview review = (OtherProductReview) this.target;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_review_edit) {
                    // Edit prefills the sheet with the current review text, passes false and gives
                    // the handler mode 0; reply below starts empty, passes true and uses mode 1.
                    // The sheet goes to the child fragment manager, so it belongs to this
                    // fragment.
                    ReviewMessageSheet.show(carProductDetailFragment.getChildFragmentManager(), carProductDetailFragment, R.string.edit_review, review.getMessage(), false, new SendMessageAction(carProductDetailFragment, review, 0));
                    return true;
                } else if (itemId == R.id.action_review_reply) {
                    ReviewMessageSheet.show(carProductDetailFragment.getChildFragmentManager(), carProductDetailFragment, R.string.reply_to_review, null, true, new SendMessageAction(carProductDetailFragment, review, 1));
                    return true;
                } else if (itemId != R.id.action_review_delete) {
                    return false;
                } else {
                    // The id is read once here so that both the confirmation path and the report
                    // path act on the same review.
                    final String id = review.getId();
                    // getToMe picks the path: true shows an OK/Cancel dialog, false shows the
                    // report-reason form, both under the same delete item.
                    if (review.getToMe()) {
                        // requireContext throws IllegalStateException if the fragment is not
                        // attached, so this path needs the fragment attached when the item is
                        // clicked.
                        AlertDialog.Builder alertDialogBuilderWrapper = new AlertDialog.Builder(carProductDetailFragment.requireContext());
                        alertDialogBuilderWrapper.setTitle(2131952494);
                        // OK hands the fragment, code 1 and the id to DialogActionListener; Cancel
                        // has no listener and only dismisses the dialog.
                        alertDialogBuilderWrapper.setPositiveButton(R.string.ok, new DialogActionListener(carProductDetailFragment, 1, id)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        // Inflated with a null parent because the view becomes the dialog's
                        // content through setView.
                        View inflate = carProductDetailFragment.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        // The results of findViewById are used without null checks, so the layout
                        // must contain both ids.
                        final RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.reviewReportReasons);
                        final EditText editText = (EditText) inflate.findViewById(R.id.reviewReportComment);
                        // The radio group's change listener holds the comment field, so changing
                        // the selected reason can act on that field; code 0 marks this screen.
                        radioGroup.setOnCheckedChangeListener(new VisibilityToggleListener(editText, 0));
                        // The positive button listener receives the radio group and the comment
                        // field themselves, so it sees their state when pressed rather than when
                        // the dialog is built; this screen uses the four-argument constructor,
                        // with no code.
                        new AlertDialog.Builder(carProductDetailFragment.requireContext()).setView(inflate).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup, editText, carProductDetailFragment, id)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
            // Same flow as type 0 for ProductPartDetailFragment, with MessageSender as the sheet
            // handler, code 3 for both the confirmation and report listeners, and toggle code 1.
            case 1:
                ProductPartDetailFragment productPartDetailFragment = (ProductPartDetailFragment) this.host;
                OtherProductReview review2 = (OtherProductReview) this.target;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.action_review_edit) {
                    ReviewMessageSheet.show(productPartDetailFragment.getChildFragmentManager(), productPartDetailFragment, R.string.edit_review, review2.getMessage(), false, new com.tm.rentedex.carProductPart.detail.MessageSender(productPartDetailFragment, review2, 0));
                    return true;
                } else if (itemId2 == R.id.action_review_reply) {
                    ReviewMessageSheet.show(productPartDetailFragment.getChildFragmentManager(), productPartDetailFragment, R.string.reply_to_review, null, true, new com.tm.rentedex.carProductPart.detail.MessageSender(productPartDetailFragment, review2, 1));
                    return true;
                } else if (itemId2 != R.id.action_review_delete) {
                    return false;
                } else {
                    final String id2 = review2.getId();
                    if (review2.getToMe()) {
                        AlertDialog.Builder alertDialogBuilderWrapper2 = new AlertDialog.Builder(productPartDetailFragment.requireContext());
                        alertDialogBuilderWrapper2.setTitle(2131952494);
                        alertDialogBuilderWrapper2.setPositiveButton(R.string.ok, new DialogActionListener(productPartDetailFragment, 3, id2)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        View inflate2 = productPartDetailFragment.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        final RadioGroup radioGroup2 = (RadioGroup) inflate2.findViewById(R.id.reviewReportReasons);
                        final EditText editText2 = (EditText) inflate2.findViewById(R.id.reviewReportComment);
                        radioGroup2.setOnCheckedChangeListener(new VisibilityToggleListener(editText2, 1));
                        new AlertDialog.Builder(productPartDetailFragment.requireContext()).setView(inflate2).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup2, editText2, productPartDetailFragment, id2, 3)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
            // Type 2 never checks which menu item was clicked: any item leads to the delete
            // confirmation.
            case 2:
                CardViewHolder cardViewHolder = (CardViewHolder) this.host;
                int position = cardViewHolder.getCardPosition();
                // A position of -1 skips the dialog, yet the method still returns true, so the
                // click counts as handled.
                if (position != -1) {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                    // The adapter's content is cast to BankCardFragment2, so this type only works
                    // with an adapter whose content is that fragment.
                    final BankCardFragment2 fragment = (BankCardFragment2) adapter.getContent();
                    AlertDialogBuilder confirmationDialogBuilder = new AlertDialogBuilder(fragment.requireContext());
                    confirmationDialogBuilder.setTitle(2131952086);
                    // The position read above goes to DeleteCardClickListener, so OK acts on the
                    // row position as it was when the item was clicked.
                    confirmationDialogBuilder.setPositiveButton(R.string.ok, new com.tm.rentedex.common.bankCard.DeleteCardClickListener(fragment, position)).setNegativeButton(R.string.cancel, null).show();
                }
                return true;
            // Cases 3 to 5 pass getViewLifecycleOwner() as the second argument, where the other review cases pass the
            // fragment itself.
            case 3:
                // Type 3 uses CarDetailFragment with DetailMessageHandler; confirmation code 4,
                // report code 4, toggle code 2.
                CarDetailFragment carDetailFragment = (CarDetailFragment) this.host;
                OtherProductReview otherProductReview = (OtherProductReview) this.target;
                int itemId3 = menuItem.getItemId();
                if (itemId3 == R.id.action_review_edit) {
                    // getViewLifecycleOwner ties the sheet to the fragment's view lifecycle and
                    // throws IllegalStateException when the fragment has no view, so this branch
                    // needs the view to exist.
                    ReviewMessageSheet.show(carDetailFragment.getChildFragmentManager(), carDetailFragment.getViewLifecycleOwner(), R.string.edit_review, otherProductReview.getMessage(), false, new com.tm.rentedex.myProducts.cars.detail.DetailMessageHandler(carDetailFragment, otherProductReview, 0));
                    return true;
                } else if (itemId3 == R.id.action_review_reply) {
                    ReviewMessageSheet.show(carDetailFragment.getChildFragmentManager(), carDetailFragment.getViewLifecycleOwner(), R.string.reply_to_review, null, true, new com.tm.rentedex.myProducts.cars.detail.DetailMessageHandler(carDetailFragment, otherProductReview, 1));
                    return true;
                } else if (itemId3 != R.id.action_review_delete) {
                    return false;
                } else {
                    final String id3 = otherProductReview.getId();
                    if (otherProductReview.getToMe()) {
                        AlertDialog.Builder alertDialogBuilderWrapper4 = new AlertDialog.Builder(carDetailFragment.requireContext());
                        alertDialogBuilderWrapper4.setTitle(2131952494);
                        alertDialogBuilderWrapper4.setPositiveButton(R.string.ok, new DialogActionListener(carDetailFragment, 4, id3)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        View inflate3 = carDetailFragment.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        final RadioGroup radioGroup3 = (RadioGroup) inflate3.findViewById(R.id.reviewReportReasons);
                        final EditText editText3 = (EditText) inflate3.findViewById(R.id.reviewReportComment);
                        radioGroup3.setOnCheckedChangeListener(new VisibilityToggleListener(editText3, 2));
                        new AlertDialog.Builder(carDetailFragment.requireContext()).setView(inflate3).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup3, editText3, carDetailFragment, id3, 4)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
            case 4:
                // Type 4 uses ProductDetailFragment2 with ProductDetailMessageHandler;
                // confirmation code 5, report code 5, toggle code 3.
                ProductDetailFragment2 productDetailFragment = (ProductDetailFragment2) this.host;
                OtherProductReview otherProductReview2 = (OtherProductReview) this.target;
                int itemId4 = menuItem.getItemId();
                if (itemId4 == R.id.action_review_edit) {
                    ReviewMessageSheet.show(productDetailFragment.getChildFragmentManager(), productDetailFragment.getViewLifecycleOwner(), R.string.edit_review, otherProductReview2.getMessage(), false, new com.tm.rentedex.myProducts.other.detail.ProductDetailMessageHandler(productDetailFragment, otherProductReview2, 0));
                    return true;
                } else if (itemId4 == R.id.action_review_reply) {
                    ReviewMessageSheet.show(productDetailFragment.getChildFragmentManager(), productDetailFragment.getViewLifecycleOwner(), R.string.reply_to_review, null, true, new com.tm.rentedex.myProducts.other.detail.ProductDetailMessageHandler(productDetailFragment, otherProductReview2, 1));
                    return true;
                } else if (itemId4 != R.id.action_review_delete) {
                    return false;
                } else {
                    final String id4 = otherProductReview2.getId();
                    if (otherProductReview2.getToMe()) {
                        AlertDialog.Builder alertDialogBuilderWrapper5 = new AlertDialog.Builder(productDetailFragment.requireContext());
                        alertDialogBuilderWrapper5.setTitle(2131952494);
                        alertDialogBuilderWrapper5.setPositiveButton(R.string.ok, new DialogActionListener(productDetailFragment, 5, id4)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        View inflate4 = productDetailFragment.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        final RadioGroup radioGroup4 = (RadioGroup) inflate4.findViewById(R.id.reviewReportReasons);
                        final EditText editText4 = (EditText) inflate4.findViewById(R.id.reviewReportComment);
                        radioGroup4.setOnCheckedChangeListener(new VisibilityToggleListener(editText4, 3));
                        new AlertDialog.Builder(productDetailFragment.requireContext()).setView(inflate4).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup4, editText4, productDetailFragment, id4, 5)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
            case 5:
                // Type 5 uses PartDetailFragment3 with PartDetailMessageHandler; here the codes
                // differ, 7 for confirmation and 6 for report, with toggle code 4.
                PartDetailFragment3 partDetailFragment3 = (PartDetailFragment3) this.host;
                OtherProductReview review3 = (OtherProductReview) this.target;
                int itemId5 = menuItem.getItemId();
                if (itemId5 == R.id.action_review_edit) {
                    ReviewMessageSheet.show(partDetailFragment3.getChildFragmentManager(), partDetailFragment3.getViewLifecycleOwner(), R.string.edit_review, review3.getMessage(), false, new com.tm.rentedex.myProducts.parts.detail.PartDetailMessageHandler(partDetailFragment3, review3, 0));
                    return true;
                } else if (itemId5 == R.id.action_review_reply) {
                    ReviewMessageSheet.show(partDetailFragment3.getChildFragmentManager(), partDetailFragment3.getViewLifecycleOwner(), R.string.reply_to_review, null, true, new com.tm.rentedex.myProducts.parts.detail.PartDetailMessageHandler(partDetailFragment3, review3, 1));
                    return true;
                } else if (itemId5 != R.id.action_review_delete) {
                    return false;
                } else {
                    final String id5 = review3.getId();
                    if (review3.getToMe()) {
                        AlertDialog.Builder alertDialogBuilderWrapper6 = new AlertDialog.Builder(partDetailFragment3.requireContext());
                        alertDialogBuilderWrapper6.setTitle(2131952494);
                        alertDialogBuilderWrapper6.setPositiveButton(R.string.ok, new DialogActionListener(partDetailFragment3, 7, id5)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        View inflate5 = partDetailFragment3.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        final RadioGroup radioGroup5 = (RadioGroup) inflate5.findViewById(R.id.reviewReportReasons);
                        final EditText editText5 = (EditText) inflate5.findViewById(R.id.reviewReportComment);
                        radioGroup5.setOnCheckedChangeListener(new VisibilityToggleListener(editText5, 4));
                        new AlertDialog.Builder(partDetailFragment3.requireContext()).setView(inflate5).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup5, editText5, partDetailFragment3, id5, 6)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
            default:
                // Default uses OtherProductDetailFragment with ReviewMessageSender and passes the
                // fragment itself as the lifecycle argument; confirmation code 9, report code 8,
                // toggle code 5.
                OtherProductDetailFragment otherProductDetailFragment = (OtherProductDetailFragment) this.host;
                OtherProductReview review4 = (OtherProductReview) this.target;
                int itemId6 = menuItem.getItemId();
                if (itemId6 == R.id.action_review_edit) {
                    ReviewMessageSheet.show(otherProductDetailFragment.getChildFragmentManager(), otherProductDetailFragment, R.string.edit_review, review4.getMessage(), false, new com.tm.rentedex.otherProduct.detail.ReviewMessageSender(otherProductDetailFragment, review4, 0));
                    return true;
                } else if (itemId6 == R.id.action_review_reply) {
                    ReviewMessageSheet.show(otherProductDetailFragment.getChildFragmentManager(), otherProductDetailFragment, R.string.reply_to_review, null, true, new com.tm.rentedex.otherProduct.detail.ReviewMessageSender(otherProductDetailFragment, review4, 1));
                    return true;
                } else if (itemId6 != R.id.action_review_delete) {
                    return false;
                } else {
                    final String id6 = review4.getId();
                    if (review4.getToMe()) {
                        AlertDialog.Builder alertDialogBuilderWrapper7 = new AlertDialog.Builder(otherProductDetailFragment.requireContext());
                        alertDialogBuilderWrapper7.setTitle(2131952494);
                        alertDialogBuilderWrapper7.setPositiveButton(R.string.ok, new DialogActionListener(otherProductDetailFragment, 9, id6)).setNegativeButton(R.string.cancel, null).show();
                    } else {
                        View inflate6 = otherProductDetailFragment.getLayoutInflater().inflate(R.layout.dialog_review_report_reason, null);
                        final RadioGroup radioGroup6 = (RadioGroup) inflate6.findViewById(R.id.reviewReportReasons);
                        final EditText editText6 = (EditText) inflate6.findViewById(R.id.reviewReportComment);
                        radioGroup6.setOnCheckedChangeListener(new VisibilityToggleListener(editText6, 5));
                        new AlertDialog.Builder(otherProductDetailFragment.requireContext()).setView(inflate6).setPositiveButton(2131952509, new ReportReasonDialogListener(radioGroup6, editText6, otherProductDetailFragment, id6, 8)).setNegativeButton(R.string.cancel, null).show();
                    }
                    return true;
                }
        }
    }
}
