/*
 * Sets up the document upload screen: a toolbar carrying the upload title and a back arrow, plus
 * references to the driving-licence views. Of the actions on this screen, only the toolbar's
 * navigation click leads anywhere, calling onBackPressed.
 */
package com.rallato.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rallato.driver.R;

public class UploadDocumentsActivity extends AppCompatActivity {

    public LinearLayout drivingLicenceMainLayout;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents);
        Button submitButton = (Button) findViewById(R.id.btnSubmitDocs);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Null-checked because getSupportActionBar can return null; the built-in title is hidden
        // so the custom tvTitle view inside the toolbar shows the text instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtHeader;
        txtHeader = (TextView) toolbar.findViewById(R.id.tvTitle);
        txtHeader.setText(getString(R.string.upload_documents));

        // The navigation icon enabled above is routed to back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvDrivingLicence = (TextView) findViewById(R.id.tvDrivingLicence);
        ImageView ivDrivingLicence = (ImageView) findViewById(R.id.ivDrivingLicence);
        View lineDrivingLicence = findViewById(R.id.lineDrivingLicence);
        LinearLayout llDivingLicence = (LinearLayout) findViewById(R.id.llDivingLicence);
        drivingLicenceMainLayout = (LinearLayout) findViewById(R.id.llDivingLicenceMain);
        Button btnSelectDrivingLicence = (Button) findViewById(R.id.btnSelectDrivingLicence);


        drivingLicenceMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
}
