/*
 * Displays one finished ride's details, all taken from String extras of the launching Intent:
 * customer name and image, CRN, distance, duration, pickup and drop addresses and times, fare
 * breakdown, commissions, toll and how the fare was paid. Amounts are shown with a currency prefix
 * exactly as received, with no reformatting. The toll row and the cash and wallet rows are shown
 * or hidden by comparing the received strings with "0.00" and "0", so those choices depend on the
 * sender's exact formatting.
 */
package com.rallato.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rallato.driver.R;
import com.rallato.driver.custom.CircleImageView;
import com.rallato.driver.custom.CustomTextView;

import image.ImageLoader;

/**
 * Ride Details
 */
public class RideDetailsActivity extends AppCompatActivity {

    public CustomTextView nameText, crnText;
    public CircleImageView customerImage;
    public CustomTextView tripCostText, distanceText, payTypeText, timeText, sourceTimeText, pickAddressText;
    public CustomTextView destTimeText, dropAddressText, baseFareText, taxText, finalAmountText;
    public CustomTextView driverCommissionText, companyCommissionText, walletAmtPaidText, cashAmtPaidText
            , cashAmtLabel, walletAmtLabel ,tollText;
    public RelativeLayout tollLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_details);

        tripCostText = findViewById(R.id.tripCostTv);
        distanceText = findViewById(R.id.tv_distance);
        timeText = findViewById(R.id.tv_time);
        sourceTimeText = findViewById(R.id.source_time);
        pickAddressText = findViewById(R.id.pickAddTv);
        destTimeText = findViewById(R.id.dest_time);
        dropAddressText = findViewById(R.id.dropAddTv);
        baseFareText = findViewById(R.id.baseFareTv);
        taxText = findViewById(R.id.taxTv);
        finalAmountText = findViewById(R.id.finalAmtTv);
        payTypeText = findViewById(R.id.payTypeTv);
        customerImage = findViewById(R.id.driverImgIv);
        nameText = findViewById(R.id.tv_name);
        crnText = findViewById(R.id.tv_crn);
        driverCommissionText = findViewById(R.id.txt_driver_commission);
        companyCommissionText = findViewById(R.id.txt_company_commission);
        walletAmtPaidText = findViewById(R.id.txt_wallet_amt_paid);
        cashAmtPaidText = findViewById(R.id.txt_cash_amt_paid);
        cashAmtLabel = findViewById(R.id.txt_cash_amt_lebel);
        walletAmtLabel = findViewById(R.id.txt_wallet_amt_lebel);
        tollLayout = findViewById(R.id.lyt_toll);
        tollText = findViewById(R.id.txt_toll);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title view is looked up in the whole layout, not inside the toolbar.
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.tvTitle);
        customTextView.setText("Ride Details");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The extras Bundle must be present; every lookup below reads from it without a null
        // check.
        Bundle bundle = getIntent().getExtras();

        nameText.setText(bundle.getString("NAME"));
        ImageLoader.load(customerImage, bundle.getString("IMAGE"), R.drawable.user_img_dummy);
        // A missing extra shows as the text "null", e.g. "CRN null", because string concatenation
        // turns null into "null".
        crnText.setText("CRN " + bundle.getString("CRN"));
        distanceText.setText(bundle.getString("TOTAL_DIS") + " KM");
        timeText.setText(bundle.getString("TOTAL_TIME") + " Min");
        dropAddressText.setText(bundle.getString("DROP_ADD"));
        pickAddressText.setText(bundle.getString("PICK_ADD"));
        baseFareText.setText("\u20A6" + bundle.getString("BASE_FARE"));
        taxText.setText("\u20A6" + bundle.getString("TAX"));
        tripCostText.setText("\u20A6" + bundle.getString("TOTAL_AMT"));
        // Trip cost and final amount both show TOTAL_AMT.
        finalAmountText.setText("\u20A6" + bundle.getString("TOTAL_AMT"));
        // The start time is skipped when the sender passed the literal text "null";
        // RIDE_STARTED_TIME itself must be present for equals to be called.
        if (!bundle.getString("RIDE_STARTED_TIME").equals("null")) {
            sourceTimeText.setText(bundle.getString("RIDE_STARTED_TIME"));
        }
        destTimeText.setText(bundle.getString("DROP_TIME"));
        // Only the exact text "0.00" hides the toll row; "0" or "0.0" would still show it with
        // that value.
        if(!bundle.getString("TOLL_CHARGE").equals("0.00")){
            tollLayout.setVisibility(View.VISIBLE);
            tollText.setText("\u20A6" + bundle.getString("TOLL_CHARGE"));
        }else {
            tollLayout.setVisibility(View.GONE);
        }
        driverCommissionText.setText("\u20A6" + bundle.getString("DRIVER_COMMISSION"));
        // Read under the key "COMPANY COMMISSION", with a space.
        companyCommissionText.setText("\u20A6" + bundle.getString("COMPANY COMMISSION"));
        float cash = Float.parseFloat(bundle.getString("AMT_PAID_BY_CASH"));
       float toll = Float.parseFloat(bundle.getString("TOLL_CHARGE"));

        // A wallet amount of exactly "0" means a cash-only ride; the pay type label is then set to
        // "Cash" instead of PAY_TYPE.
        if(bundle.getString("AMT_PAID_BY_WALLET").equals("0")){
            payTypeText.setText("Cash");
            cashAmtPaidText.setVisibility(View.VISIBLE);
            cashAmtLabel.setVisibility(View.VISIBLE);
            walletAmtPaidText.setVisibility(View.GONE);
            walletAmtLabel.setVisibility(View.GONE);
            cashAmtPaidText.setText("\u20A6" + bundle.getString("AMT_PAID_BY_CASH"));
        }else if(!bundle.getString("AMT_PAID_BY_WALLET").equals("0")){
            payTypeText.setText(bundle.getString("PAY_TYPE"));
            cashAmtPaidText.setVisibility(View.GONE);
            cashAmtLabel.setVisibility(View.GONE);
            walletAmtPaidText.setVisibility(View.VISIBLE);

            walletAmtPaidText.setText("\u20A6" + bundle.getString("AMT_PAID_BY_WALLET"));

            walletAmtLabel.setVisibility(View.VISIBLE);

            // Within a wallet payment the cash row appears only when AMT_PAID_BY_CASH differs from
            // "0", covering a split payment, e.g. wallet "150" and cash "50" show both rows.
            if(bundle.getString("AMT_PAID_BY_CASH").equals("0")){
                cashAmtPaidText.setVisibility(View.GONE);
                cashAmtLabel.setVisibility(View.GONE);

            }else  if(!bundle.getString("AMT_PAID_BY_CASH").equals("0")){
                cashAmtPaidText.setVisibility(View.VISIBLE);
                cashAmtLabel.setVisibility(View.VISIBLE);
                cashAmtPaidText.setVisibility(View.VISIBLE);

                cashAmtPaidText.setText("\u20A6" + bundle.getString("AMT_PAID_BY_CASH"));
            }
        }
    }

    /**
     * @see AppCompatActivity#onSupportNavigateUp()
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
