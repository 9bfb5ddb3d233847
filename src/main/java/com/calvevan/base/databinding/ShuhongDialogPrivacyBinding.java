/*
 * View binding for the shuhong_dialog_privacy layout. inflate builds the layout with no parent and
 * passes its root to bind. bind looks up the title text, the content text and the agree and
 * disagree buttons in that order, then stores them with the root in final fields. A binding is
 * returned only when all four views are present.
 */
package com.calvevan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvevan.base.R;

import unnamed.StringDecryptor;

public final class ShuhongDialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  public ShuhongDialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull Button agreeButton, @NonNull Button disagreeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuhongDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not used, so the dialog window decides
    // the size.
    return bind(inflater.inflate(R.layout.shuhong_dialog_privacy, null, false));
  }

  @NonNull
  public static ShuhongDialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view that
    // failed.
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.agree_button;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      Button disagreeButton = rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException if it is not a
      // LinearLayout.
      return new ShuhongDialogPrivacyBinding((LinearLayout) rootView, titleText, contentText, agreeButton, disagreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If title_text, content_text and agree_button are found but disagree_button is not, id is
    // R.id.disagree_button and the message ends with that resource name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
