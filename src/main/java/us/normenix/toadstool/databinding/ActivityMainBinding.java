/*
 * Holds typed references to the views of the activity_main layout. The inflate overloads build the
 * view tree, then bind looks up six required children by ID and passes them, with the root, to the
 * private constructor. Each public field is therefore set once, and none is null. A caller usually
 * inflates, then gives getRoot() to its window or parent view and reads the fields. If a child is
 * missing, construction stops with an exception that names the absent ID.
 */
package us.normenix.toadstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.normenix.toadstool.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Button feedButton;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final TextView title;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull Button feedButton, @NonNull LinearLayout navigation, @NonNull Button sendButton,
      @NonNull Button settingsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.feedButton = feedButton;
    this.navigation = navigation;
    this.sendButton = sendButton;
    this.settingsButton = settingsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the inflater returns the new root
   * rather than the parent. Attaching is then done by hand, which means passing true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Any failed lookup jumps past the constructor call to the error below. The id variable still
    // holds the ID tried last. For example, if content is found but feedButton is absent, the
    // error names feedButton, and navigation and the views after it are never searched.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedButton;
      Button feedButton = ViewBindings.findChildViewById(rootView, id);
      if (feedButton == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, content, feedButton, navigation,
          sendButton, settingsButton, title);
    }
    // getResourceName turns the numeric ID back into its resource name for the message. The local
    // String can reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
