/*
 * Holds typed references to a loading screen rooted at a NestedScrollView: an action button, text
 * views, images, frames and two circular progress indicators. Only the constructor and getRoot
 * exist, so the caller finds each view and passes it in its parameter position. All fields are
 * public and final.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class LoadingScreenBinding implements ViewBinding {
  /**
   * getRoot returns this NestedScrollView, so the screen is attached as one scrolling container
   * that takes a single direct child.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final FrameLayout loadingFrame;

  /**
   * loadingSpinner and progressIndicator are both CircularProgressIndicator and sit apart in the
   * parameter list. The constructor cannot tell them apart, so argument order is the only link to
   * the right widgets.
   */
  @NonNull
  public final CircularProgressIndicator loadingSpinner;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout retryFrame;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * Stores each argument unchanged. Swapping same-typed neighbours such as imageOne and imageTwo,
   * or frameOne and frameTwo, compiles and binds the wrong view.
   */
  public LoadingScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView messageText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull FrameLayout loadingFrame, @NonNull CircularProgressIndicator loadingSpinner,
      @NonNull TextView emptyText, @NonNull FrameLayout retryFrame, @NonNull ImageView errorIcon,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView captionText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.loadingFrame = loadingFrame;
    this.loadingSpinner = loadingSpinner;
    this.emptyText = emptyText;
    this.retryFrame = retryFrame;
    this.errorIcon = errorIcon;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.progressIndicator = progressIndicator;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
