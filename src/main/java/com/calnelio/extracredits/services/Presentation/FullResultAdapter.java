/*
 * Adapter for a product's detail list. It turns each ListItem into one of five row layouts chosen
 * by its type, and it reports false from isEnabled for every row. The BUTTONS row wires bank info,
 * add or remove favorites and the private-office button. Favorites actions and product ids are
 * taken from whichever of the four detail activities the context is. Bank info starts an async
 * BankSearch with this adapter as listener, and onTaskComplete stores the found Bank in the
 * application before opening BankActivity. The isFavorite flag, set when the list is shown from
 * favorites, turns the favorites button into a remove button.
 */
package com.calnelio.extracredits.services.Presentation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.MyToast;
import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgageFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.PrivateOffice.PrivateOfficeActivity;
import com.calnelio.extracredits.services.Search.BankSearch;
import com.calnelio.extracredits.services.Search.Request.BankRequest;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FullResultAdapter extends BaseAdapter implements OnTaskCompleteListener {
	
	private Context context;
	/**
	 * Starts as an empty list, so a null result gives zero rows instead of failing in getCount.
	 */
	private List<ListItem> data = new ArrayList<ListItem>();
	/**
	 * Applies to the whole adapter; getView clears it once the item is found to be no longer in
	 * favorites.
	 */
	private boolean isFavorite;
	/**
	 * Set only by the four-argument constructor; the bank-info handler and onTaskComplete read it.
	 */
	private MyApplication application;
	/**
	 * Replaced by a new MyToast on each getView call; the click handlers show whichever one was
	 * created last.
	 */
	private MyToast toast;
	
	protected GoogleAnalytics mGaInstance;
	protected Tracker mGaTracker;
	
	/**
	 * The caller's list is kept as the backing data, not copied, so later changes to it show up
	 * here.
	 */
	public FullResultAdapter(Context context, List<ListItem> result) {
		if (result != null) {
			data = result;
		}
		this.context = context;
		isFavorite = false;
		
		mGaInstance = GoogleAnalytics.getInstance(context);
        mGaTracker = mGaInstance.getTracker("YOUR_GA_TRACKING_ID");
	}
	
	public FullResultAdapter(Context context, List<ListItem> result, boolean isFavorite, MyApplication application) {
		this (context, result);
		this.isFavorite = isFavorite;
		this.application = application;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ListItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; rows have no other stable key.
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// No row can be selected or clicked as a whole; the buttons inside the BUTTONS row still
		// receive their own clicks.
		return false;
	}

	/**
	 * The recycled view is never reused; each call inflates a fresh row. An item of any other type
	 * returns the passed-in child unchanged, which may be null.
	 */
	@Override
	public View getView(final int position, View child, ViewGroup parent) {
		final LayoutInflater layoutInflater;

		layoutInflater = LayoutInflater.from(context);
		toast = new MyToast(context);
		
		final ListItem item = data.get(position);
		
		if (item.getListItemType() == ListItemEnum.PARAMETER_VALUE) {
			
			child = layoutInflater.inflate(R.layout.parametr_value, parent, false);

			TextView textParametr = (TextView) child
					.findViewById(R.id.parameter);
			textParametr.setText(data.get(position).getParameter());

			TextView textValue = (TextView) child.findViewById(R.id.value);
			textValue.setText(data.get(position).getValue());
		}
		
		else if (item.getListItemType() == ListItemEnum.SERVICE_NAME) {
			child = layoutInflater.inflate(R.layout.service_name, parent, false);
			
			TextView serviceName = (TextView) child.findViewById(R.id.service_name);
			// SERVICE_NAME items keep the service name in header and the bank name in comment.
			serviceName.setText(item.getHeader());
			
			TextView bankName = (TextView) child.findViewById(R.id.service_bank_name);
			bankName.setText(item.getComment());
		}
		
		else if (item.getListItemType() == ListItemEnum.HEADER) {
			
			child = layoutInflater.inflate(R.layout.header, parent, false);

			TextView header = (TextView) child.findViewById(R.id.header);
			header.setText(item.getHeader());
		}
		
		else if (item.getListItemType() == ListItemEnum.COMMENT) {
			
			child = layoutInflater.inflate(R.layout.comment, parent, false);

			TextView comment = (TextView) child.findViewById(R.id.comment);
			comment.setText(data.get(position).getComment());
		}
		
		else if (item.getListItemType() == ListItemEnum.BUTTONS) {
			
			child = layoutInflater.inflate(R.layout.do_buttons, parent, false);
			//отправка заявки пока не реализована
			//кнопки с услугами
			Button bankInfoButton = (Button) child.findViewById(R.id.bank_info_button);//о банке
			final Button addToFavoritesButton = (Button) child.findViewById(R.id.add_to_favorites_button);//избранное
			// On a normal detail screen, a product already in favorites shows a disabled "В
			// избранном" button.
			if (!isFavorite && inFavorite(context)) {
				addToFavoritesButton.setText("В избранном");
				addToFavoritesButton.setEnabled(false);
			}
			// On the favorites screen, a product that has since been removed offers "Вернуть в
			// избранное". Clearing isFavorite makes the check below keep the add listener. Because
			// the flag is adapter-wide, later getView calls also treat this as a normal screen.
			if (isFavorite && !inFavorite(context)) {
				addToFavoritesButton.setText("Вернуть в избранное");
				isFavorite = false;
			}
			Button callBackButton = (Button) child.findViewById(R.id.call_back_button);//перезвонить
			Button toOrderButton = (Button) child.findViewById(R.id.to_order_button);//оставить заявку
			Button goToPrivateOfficeButton = (Button) child.findViewById(R.id.go_to_private_office);//в личный кабинет
			
			// Hidden, though their listeners are still attached below.
			callBackButton.setVisibility(View.GONE);
			toOrderButton.setVisibility(View.GONE);
			
			//определяем обработчик нажатия и обрабатываем
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int bankID;
					// The bank id comes from the host detail activity's product. Any other context
					// opens BankActivity straight away with whatever bank the application already
					// holds.
					if (context instanceof DepositFullDescriptionActivity) {
						bankID =((DepositFullDescriptionActivity)context).getDeposit().getBank().getId();
					} else if (context instanceof CreditFullDescriptionActivity) {
						bankID =((CreditFullDescriptionActivity)context).getCredit().getBank().getId();
					} else if (context instanceof AutocreditFullDescriptionActivity) {
						bankID =((AutocreditFullDescriptionActivity)context).getAutocredit().getBank().getId();
					} else if (context instanceof MortgageFullDescriptionActivity) {
						bankID =((MortgageFullDescriptionActivity)context).getMortgage().getBank().getId();
					} else {
						Intent intent = new Intent(context, BankActivity.class);
						context.startActivity(intent);
						return;
					}
					// A new manager is made on each tap; its result returns through onTaskComplete
					// on this adapter.
					AsyncTaskManager asyncTaskManager = new AsyncTaskManager(context, FullResultAdapter.this);
					BankRequest br = new BankRequest (bankID, application.getRegion());
					BankSearch bs = new BankSearch(br);

					asyncTaskManager.setupTask(bs);
					
					// Logged at tap time, before the search has finished.
					sendUIEvent("press_button", "bank_info_button", Long.valueOf(bankID));
				}
			};
			View.OnClickListener clickAddToFavoritesListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabled first, so a second tap cannot add the product twice; it stays
					// disabled until the row is inflated again.
					addToFavoritesButton.setEnabled(false); 
					addToFavoritesButton.setClickable(false);
					// The product's id becomes the event value. In a context that is none of the
					// four activities, the tap only disables the button.
					long messageID;
					if (context instanceof DepositFullDescriptionActivity) {
						((DepositFullDescriptionActivity) context).addToFavorite();
						messageID = ((DepositFullDescriptionActivity) context).getDeposit().getId();
						
						sendUIEvent("favorite_button", "deposit", messageID);
					} else if (context instanceof CreditFullDescriptionActivity) {
						((CreditFullDescriptionActivity) context).addToFavorite();
						messageID = ((CreditFullDescriptionActivity) context).getCredit().getId();
						
						sendUIEvent("favorite_button", "credit", messageID);
					} else if (context instanceof AutocreditFullDescriptionActivity) {
						((AutocreditFullDescriptionActivity) context).addToFavorite();
						messageID = ((AutocreditFullDescriptionActivity) context).getAutocredit().getId();
						
						sendUIEvent("favorite_button", "autocredit", messageID);
					} else if (context instanceof MortgageFullDescriptionActivity) {
						((MortgageFullDescriptionActivity) context).addToFavorite();
						messageID = ((MortgageFullDescriptionActivity) context).getMortgage().getId();
						
						sendUIEvent("favorite_button", "mortgage", messageID);
					}
				}
			};
			View.OnClickListener clickDelFromFavorites = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same pattern as the add handler, but it removes the product and logs
					// "unfavorite_button".
					addToFavoritesButton.setEnabled(false); 
					addToFavoritesButton.setClickable(false);
					long messageID;
					if (context instanceof DepositFullDescriptionActivity) {
						((DepositFullDescriptionActivity) context).removeFromFavorite();
						messageID = ((DepositFullDescriptionActivity) context).getDeposit().getId();
						
						sendUIEvent("unfavorite_button", "deposit", messageID);
					} else if (context instanceof CreditFullDescriptionActivity) {
						((CreditFullDescriptionActivity) context).removeFromFavorite();
						messageID = ((CreditFullDescriptionActivity) context).getCredit().getId();
						
						sendUIEvent("unfavorite_button", "credit", messageID);
					} else if (context instanceof AutocreditFullDescriptionActivity) {
						((AutocreditFullDescriptionActivity) context).removeFromFavorite();
						messageID = ((AutocreditFullDescriptionActivity) context).getAutocredit().getId();
						
						sendUIEvent("unfavorite_button", "autocredit", messageID);
					} else if (context instanceof MortgageFullDescriptionActivity) {
						((MortgageFullDescriptionActivity) context).removeFromFavorite();
						messageID = ((MortgageFullDescriptionActivity) context).getMortgage().getId();
						
						sendUIEvent("unfavorite_button", "mortgage", messageID);
					}
				}
			};
			View.OnClickListener clickCallBackListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toast.show("Вам перезвонят в ближайшее время (не реализовано)");
					
					sendUIEvent("press_button", "call_back_button");
				}
			};
			View.OnClickListener clickCallToOrderListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toast.show("\"Оставить заявку\" не реализовано");
					
					sendUIEvent("press_button", "to_order_button");
				}
			};
			View.OnClickListener clickGoToPrivateOfficeListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the favorites screen from the detail list.
					Intent intent = new Intent(context, PrivateOfficeActivity.class);
					context.startActivity(intent);
					
					sendUIEvent("press_button", "go_to_private_office_button");
				}
			};
			//вешаем обработчики на кнопки
			bankInfoButton.setOnClickListener(clickListener);
			addToFavoritesButton.setOnClickListener(clickAddToFavoritesListener);
			callBackButton.setOnClickListener(clickCallBackListener);
			toOrderButton.setOnClickListener(clickCallToOrderListener);
			goToPrivateOfficeButton.setOnClickListener(clickGoToPrivateOfficeListener);
			// On the favorites screen the same button becomes a remove button. Its text comes from
			// a resource, the add listener set above is replaced, and the private-office button is
			// hidden.
			if (isFavorite) {
				addToFavoritesButton.setText(R.string.del_from_favorites);
				addToFavoritesButton.setOnClickListener(clickDelFromFavorites);
				goToPrivateOfficeButton.setVisibility(View.GONE);
			}
		}
		
		return child;
	}
	
	/**
	 * Asks the host detail activity whether its product is a favorite; any other context counts as
	 * not in favorites.
	 */
	private boolean inFavorite (Context context) {
		if (context instanceof DepositFullDescriptionActivity) {
			return ((DepositFullDescriptionActivity) context).inFavorite();
		} else if (context instanceof CreditFullDescriptionActivity) {
			return ((CreditFullDescriptionActivity) context).inFavorite();
		} else if (context instanceof AutocreditFullDescriptionActivity) {
			return ((AutocreditFullDescriptionActivity) context).inFavorite();
		} else if (context instanceof MortgageFullDescriptionActivity) {
			return ((MortgageFullDescriptionActivity) context).inFavorite();
		} else {
			return false;
		}
	}

	@Override
	public void onTaskComplete(TaskSearch task) {
		// A cancelled search does nothing. Otherwise BankActivity opens even when the result is
		// null, and it then shows the bank stored earlier, if any.
		if (!task.isCancelled()) {
			try {
				if (task.get() != null) {
					// get() is called again here; the task has already completed, so it returns
					// the same result without waiting.
					Bank bank = (Bank)task.get();
					application.setBank(bank);
				}
				Intent intent = new Intent(context, BankActivity.class);
				context.startActivity(intent);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			catch (ExecutionException exception) {
				exception.printStackTrace();
			}
		}
	}
	
	protected void sendUIEvent(String action, String label) {
		sendUIEvent(action, label, null);
	}
	
	/**
	 * Unlike ExtracreditsActivity, this does not check whether the tracker is null.
	 */
	protected void sendUIEvent(String action, String label, Long value) {
		mGaTracker.sendEvent("ui_event", action, label, value);
	}
}
