/*
 * Binds ContactUsFragment's two text views and wires their clicks to setContactUs and setWriteUs.
 * This is how the fragment's OnClick methods, which name no ids, get called.
 */
package com.rallato.driver.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;

public class ContactUsFragment_ViewBinding implements Unbinder {
    public ContactUsFragment_ViewBinding(ContactUsFragment contactUsFragment, View view) {
        // Each required view serves as both the field and the click target. A missing id fails at
        // bind time with the quoted field and method names.
        View contactUsView = Utils.findRequiredView(view, R.id.txt_contactUs, "field 'txt_contactUs' and method 'setContactUs'");
        contactUsFragment.txt_contactUs = Utils.castView(contactUsView, R.id.txt_contactUs, "field 'txt_contactUs'", CustomTextView.class);
        // DebouncingOnClickListener drops taps that come right after another, so a double tap
        // starts one call or opens one screen.
        contactUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                contactUsFragment.setContactUs();
            }
        });
        View writeUsView = Utils.findRequiredView(view, R.id.txt_writeUs, "field 'txt_writeUs' and method 'setWriteUs'");
        contactUsFragment.txt_writeUs = Utils.castView(writeUsView, R.id.txt_writeUs, "field 'txt_writeUs'", CustomTextView.class);
        writeUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                contactUsFragment.setWriteUs();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
