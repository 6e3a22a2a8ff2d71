/*
 * Connects WriteUsFragment's fields to views in source by id and wires the submit view's click to
 * setSendWriteUs. The click goes through DebouncingOnClickListener, which ignores further clicks
 * until a posted reset runs on the main thread, so a quick double tap submits the form once.
 */
package com.rallato.driver.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomEditText;
import com.rallato.driver.custom.CustomTextView;

public class WriteUsFragment_ViewBinding implements Unbinder {
  public WriteUsFragment_ViewBinding(final WriteUsFragment target, View source) {
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", CustomEditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", CustomEditText.class);
    target.ed_mail = Utils.findRequiredViewAsType(source, R.id.ed_mail, "field 'ed_mail'", CustomEditText.class);
    target.ed_message = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'ed_message'", CustomEditText.class);
    View view;
    // txt_submit is looked up once and used as both the bound field and the click target. A
    // missing id throws here.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'setSendWriteUs'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", CustomTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSendWriteUs();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
