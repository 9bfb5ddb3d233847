/*
 * View binding for the zhenzhen_dialog_privacy layout. inflate builds the layout with no parent
 * and passes its root to bind. bind looks up the description text, the privacy text and the agree
 * and disagree buttons in that order, then stores them with the root in final fields. A binding
 * exists only when all four views are found.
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

public final class ZhenzhenDialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  public ZhenzhenDialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvPrivacy, @NonNull Button btnAgree, @NonNull Button btnDisagree) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvPrivacy = tvPrivacy;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhenzhenDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, so the dialog window sets the
    // size.
    return bind(inflater.inflate(R.layout.zhenzhen_dialog_privacy, null, false));
  }

  @NonNull
  public static ZhenzhenDialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out passes the failing id to the throw.
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ZhenzhenDialogPrivacyBinding((LinearLayout) rootView, tvDesc, tvPrivacy, btnAgree, btnDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_desc and tv_privacy are found but btn_agree is not, id is R.id.btn_agree and the
    // message ends with its resource name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
