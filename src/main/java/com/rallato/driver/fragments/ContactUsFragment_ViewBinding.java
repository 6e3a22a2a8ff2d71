package com.rallato.driver.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.rallato.driver.R;
import com.rallato.driver.custom.CustomTextView;

import l2.b_2;
import l2.c_2;

/**
 * Binds both labels and routes their clicks to setContactUs and setWriteUs, the methods named in
 * the lookup messages.
 */
public class ContactUsFragment_ViewBinding implements Unbinder {
    public ContactUsFragment_ViewBinding(ContactUsFragment contactUsFragment, View view) {
        View contactUsView = c_2.b(view, R.id.txt_contactUs, "field 'txt_contactUs' and method 'setContactUs'");
        contactUsFragment.txt_contactUs = c_2.a(contactUsView, R.id.txt_contactUs, "field 'txt_contactUs'", CustomTextView.class);
        contactUsView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                contactUsFragment.setContactUs();
            }
        });
        View writeUsView = c_2.b(view, R.id.txt_writeUs, "field 'txt_writeUs' and method 'setWriteUs'");
        contactUsFragment.txt_writeUs = c_2.a(writeUsView, R.id.txt_writeUs, "field 'txt_writeUs'", CustomTextView.class);
        writeUsView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                contactUsFragment.setWriteUs();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
