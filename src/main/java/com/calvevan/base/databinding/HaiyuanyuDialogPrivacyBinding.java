/*
 * View binding for the haiyuanyu_dialog_privacy layout. inflate builds the layout with no parent
 * and passes its root to bind. bind looks up the title text, the privacy text and the agree and
 * disagree buttons in that order, then stores them with the root in final fields. A binding exists
 * only when all four views are found.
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

public final class HaiyuanyuDialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final Button disagreeBtn;

  public HaiyuanyuDialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvPrivacy, @NonNull Button agreeBtn, @NonNull Button disagreeBtn) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvPrivacy = tvPrivacy;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaiyuanyuDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, so the dialog window sets its
    // size.
    return bind(inflater.inflate(R.layout.haiyuanyu_dialog_privacy, null, false));
  }

  @NonNull
  public static HaiyuanyuDialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever id is being looked up, so a break carries the failing id out to the
    // throw.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.agree_btn;
      Button agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.disagree_btn;
      Button disagreeBtn = rootView.findViewById(id);
      if (disagreeBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new HaiyuanyuDialogPrivacyBinding((LinearLayout) rootView, tvTitle, tvPrivacy, agreeBtn, disagreeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_title and tv_privacy are found but agree_btn is not, id is R.id.agree_btn and the
    // NullPointerException message ends with its resource name.
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
