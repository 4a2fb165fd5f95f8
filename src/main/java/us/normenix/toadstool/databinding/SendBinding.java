/*
 * Gives typed access to the send screen's views: two buttons, two text views and one text input.
 * The inflate methods build the layout, then bind finds all five children by ID and only then
 * calls the private constructor. A binding therefore exists only when every field refers to a real
 * view. The first child missing in lookup order aborts binding with an exception that names its
 * ID.
 */
package us.normenix.toadstool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.normenix.toadstool.R;

public final class SendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pickImages;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView selectedImages;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText text;

  private SendBinding(@NonNull LinearLayout rootView, @NonNull Button pickImages,
      @NonNull TextView result, @NonNull TextView selectedImages, @NonNull Button send,
      @NonNull EditText text) {
    this.rootView = rootView;
    this.pickImages = pickImages;
    this.result = result;
    this.selectedImages = selectedImages;
    this.send = send;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the root is added with
    // addView. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if pickImages and result
    // are found but selectedImages is not, id holds R.id.selectedImages when the block is left,
    // and send and text are never searched.
    missingId: {
      id = R.id.pickImages;
      Button pickImages = ViewBindings.findChildViewById(rootView, id);
      if (pickImages == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.selectedImages;
      TextView selectedImages = ViewBindings.findChildViewById(rootView, id);
      if (selectedImages == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new SendBinding((LinearLayout) rootView, pickImages, result, selectedImages, send,
          text);
    }
    // The numeric ID is turned back into its resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
