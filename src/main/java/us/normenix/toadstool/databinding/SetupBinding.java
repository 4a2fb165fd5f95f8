/*
 * Binds the setup screen's views: two text inputs, a button and a status text. The inflate methods
 * create the layout tree, and bind resolves the four children by ID before the private constructor
 * stores them. A missing child stops binding with an exception that names its ID, so callers never
 * receive a binding with an unset field.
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

public final class SetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final Button pair;

  @NonNull
  public final TextView status;

  private SetupBinding(@NonNull LinearLayout rootView, @NonNull EditText code,
      @NonNull EditText deviceName, @NonNull Button pair, @NonNull TextView status) {
    this.rootView = rootView;
    this.code = code;
    this.deviceName = deviceName;
    this.pair = pair;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below, so a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    // Each lookup first stores its ID in id, so when the block is left early the error names the
    // view that failed. For example, if code is present but deviceName is missing, the message
    // names deviceName, and pair and status are skipped.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.deviceName;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.pair;
      Button pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new SetupBinding((LinearLayout) rootView, code, deviceName, pair, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
