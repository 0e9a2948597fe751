/*
 * Shows the bank that the application object currently holds (its company name, web address and
 * phone) and wires two buttons that pass the address to a browser and the number to the dialer.
 * The Bank comes from MyApplication.getBank(), which FullResultAdapter.onTaskComplete fills before
 * opening this screen. When no bank is stored, the views keep their layout text and neither button
 * gets a listener. Taps are reported through sendUIEvent, inherited from ExtracreditsActivity.
 */
package com.calnelio.extracredits.services.Presentation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.XML.Link;

import java.util.List;

public class BankActivity extends ExtracreditsActivity {
	
	/**
	 * Read once in onCreate; the site listener later reads its id for the analytics value.
	 */
	private Bank bank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_layout);
		getSupportActionBar().setTitle("Банк");
		MyApplication application = (MyApplication) getApplication();
		// May be null if nothing stored a bank; everything below then depends on the null check.
		bank = application.getBank();
		
		ImageView logoView = (ImageView) findViewById(R.id.bank_logo);
		TextView nameOfBank = (TextView) findViewById(R.id.bank_name);
		final TextView siteOfBank = (TextView) findViewById(R.id.bank_site);
		final TextView phoneOfBank = (TextView) findViewById(R.id.bank_phone);
		Button goBankSiteButton = (Button) findViewById(R.id.go_bank_site);
		final Button callBankButton = (Button) findViewById(R.id.call_bank);
		
		if (bank != null) {
			nameOfBank.setText(bank.getCompany());
			
			List<Link> links = bank.getLinkList();
			// Stays empty when no link has rel "www"; if several do, the loop keeps the href of
			// the last one.
			String site = "";
			for (Link link : links) {
				if (link.getRel().equals("www")) site = link.getHref();
			}
			siteOfBank.setText(site);
			
			// A null phone is shown as empty text, so a later dial tap builds just "tel:".
			String phone = bank.getPhone();
			if (phone != null) {
				phoneOfBank.setText(phone);
			}
			else {
				phoneOfBank.setText("");
			}
			
			View.OnClickListener goSite = new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The address is read back from the text view at tap time, so it is whatever
					// the site text shows. An empty one, or one that no browser takes, is refused
					// as the dial path refuses a bad number.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) siteOfBank.getText()));
					try {
						// ActivityNotFoundException means no installed app handles the intent; it
						// is caught and reported with a toast.
						startActivity(browserIntent);
					}
					catch (ActivityNotFoundException exc) {
						exc.printStackTrace();
						Toast.makeText(BankActivity.this, "Неверный адрес сайта", Toast.LENGTH_SHORT).show();
					}
					
					// Sent whether or not the browser started, with the bank id as the event
					// value.
					sendUIEvent("go_to_bank_site", "bank", Long.valueOf(bank.getId()));
				}
			};
			goBankSiteButton.setOnClickListener(goSite);
			
			View.OnClickListener callPhone = new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					// The number is read back from the text view at tap time, not from the Bank.
					callIntent.setData(Uri.parse("tel:" + phoneOfBank.getText()));
					try {
						startActivity(callIntent);
					}
					catch (ActivityNotFoundException exc) {
						exc.printStackTrace();
						Toast.makeText(BankActivity.this, "Неверный номер", Toast.LENGTH_SHORT).show();
						// After one failed dial the button stops taking taps for the rest of this
						// activity instance.
						callBankButton.setClickable(false);
					}
					
					// Sent even when the dial failed, and with no numeric value.
					sendUIEvent("call_back_button", "call_bank");
				}
			};
			callBankButton.setOnClickListener(callPhone);
		
		}
	}
}
