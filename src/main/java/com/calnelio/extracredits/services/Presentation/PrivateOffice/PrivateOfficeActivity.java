/*
 * Builds the favorites hub screen, with one button for each product kind: deposits, credits, car
 * loans and mortgages. Each button reads that kind's favorites list from the shared MyApplication
 * object at click time. If the list is non-null and non-empty, the click starts the matching
 * PrivateOffice list activity; otherwise it shows a short toast and stays on this screen. Clicks
 * also report a "press_button" UI event through sendUIEvent from ExtracreditsActivity, tagged with
 * the product kind, though the mortgage button reports only when it opens its screen.
 */
package com.calnelio.extracredits.services.Presentation.PrivateOffice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ExtracreditsActivity;

public class PrivateOfficeActivity extends ExtracreditsActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.private_office_layout);
        getSupportActionBar().setTitle("Избранное");
        Button depositsFavoriteButton = (Button)findViewById(R.id.po_deposit_button);
        Button creditsFavoriteButton = (Button)findViewById(R.id.po_credit_button);
        Button autocreditsFavoriteButton = (Button)findViewById(R.id.po_autocredit_button);
        Button mortgagesFavoriteButton = (Button)findViewById(R.id.po_mortgage_button);
        // Held final so the anonymous listeners can reach it; the favorites are fetched on each
        // click, not here, so a list changed after this screen was created is still seen.
        final MyApplication application = (MyApplication) getApplication();
        depositsFavoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both checks are needed: a null list would throw on size(), and an empty one
                // would open a screen with nothing to show.
                if(application.getDepositsFavorite()!=null && application.getDepositsFavorite().size()!=0) {
                    Intent intent = new Intent(PrivateOfficeActivity.this,
                            PrivateOfficeDepositActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PrivateOfficeActivity.this, "У вас нет избранных депозитов", Toast.LENGTH_SHORT).show();
                }
                // Sent after either branch, so the event is logged whether the list screen opened
                // or only the toast appeared.
                sendUIEvent("press_button", "deposit_favorite");
            }
        });
        creditsFavoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(application.getCreditsFavorite()!=null && application.getCreditsFavorite().size()!=0) {
                    Intent intent = new Intent(PrivateOfficeActivity.this,
                            PrivateOfficeCreditActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PrivateOfficeActivity.this, "У вас нет избранных кредитов", Toast.LENGTH_SHORT).show();
                }
                sendUIEvent("press_button", "credit_favorite");
            }
        });
        autocreditsFavoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(application.getAutocreditsFavorite()!=null && application.getAutocreditsFavorite().size()!=0) {
                    Intent intent = new Intent(PrivateOfficeActivity.this,
                            PrivateOfficeAutocreditActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(PrivateOfficeActivity.this, "У вас нет избранных автокредитов", Toast.LENGTH_SHORT).show();
                }
                sendUIEvent("press_button", "autocredit_favorite");
            }
        });
        mortgagesFavoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(application.getMortgagesFavorite()!=null && application.getMortgagesFavorite().size()!=0) {
                    Intent intent = new Intent(PrivateOfficeActivity.this,
                            PrivateOfficeMortgageActivity.class);
                    startActivity(intent);
                    // Unlike the other three buttons, this event is sent only when the mortgage
                    // screen actually opens; an empty list produces just the toast.
                    sendUIEvent("press_button", "mortgage_favorite");
                } else {
                    Toast.makeText(PrivateOfficeActivity.this, "У вас нет избранных ипотечных кредитов", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
