/*
 * Gives typed access to the views of the dialog_file_detail layout. inflate builds the view tree
 * without attaching it, adds it to the parent if asked, and hands it to bind. bind looks up each
 * child by id and returns a binding whose fields are all non-null. If any id is missing from the
 * tree, bind throws a NullPointerException naming that id's resource, so a caller gets either a
 * complete binding or an exception.
 */
package com.elravo.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravo.filemanager.R$id;
import com.elravo.filemanager.R$layout;

import unnamed.StringDecryptor;

/**
 * The constructor does no checks of its own; the non-null guarantee on every field comes from the
 * lookups in bind.
 */
public final class DialogFileDetailBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind, so that view must be a ConstraintLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTvName;

  @NonNull
  public final TextView dialogTvOk;

  @NonNull
  public final TextView dialogTvPath;

  @NonNull
  public final TextView dialogTvSize;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * A nested ConstraintLayout found under R$id.view_bg, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout viewBg;

  public DialogFileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTvName, @NonNull TextView dialogTvOk,
      @NonNull TextView dialogTvPath, @NonNull TextView dialogTvSize,
      @NonNull TextView textView0, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.dialogTvName = dialogTvName;
    this.dialogTvOk = dialogTvOk;
    this.dialogTvPath = dialogTvPath;
    this.dialogTvSize = dialogTvSize;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root itself rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R$layout.dialog_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup breaks out of this block on null, so only a full set of views reaches the
    // return. Lookups run in a fixed order, so the first missing id is the one reported.
    missingId: {
      id = R$id.dialog_tv_name;
      TextView dialogTvName = rootView.findViewById(id);
      if (dialogTvName == null) {
        break missingId;
      }

      id = R$id.dialog_tv_ok;
      TextView dialogTvOk = rootView.findViewById(id);
      if (dialogTvOk == null) {
        break missingId;
      }

      id = R$id.dialog_tv_path;
      TextView dialogTvPath = rootView.findViewById(id);
      if (dialogTvPath == null) {
        break missingId;
      }

      id = R$id.dialog_tv_size;
      TextView dialogTvSize = rootView.findViewById(id);
      if (dialogTvSize == null) {
        break missingId;
      }

      id = R$id.textView0;
      TextView textView0 = rootView.findViewById(id);
      if (textView0 == null) {
        break missingId;
      }

      id = R$id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R$id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R$id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R$id.view_bg;
      ConstraintLayout viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogFileDetailBinding((ConstraintLayout) rootView, dialogTvName, dialogTvOk,
          dialogTvPath, dialogTvSize, textView0, textView1, textView2, textView3, viewBg);
    }
    // getResourceName turns the int id into its full package:type/entry name; a missing size view,
    // for example, is reported as ending in id/dialog_tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));
  }
}
