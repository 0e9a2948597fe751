/*
 * Common base of the result list adapters: BaseAdapter's count, item and id come from the data
 * list, setData swaps the list and redraws, and subclasses get number formatting and a tracker for
 * UI events.
 */
package com.calnelio.extracredits.services.Presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.XML.Service;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

/**
 * Base of the result list adapters: it holds the offers, the currency shown beside the sums and
 * the application with its favourites.
 */
public abstract class ResultAdapter<T extends Service> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected CharSequence currency;
    protected MyApplication application;
    protected LayoutInflater inflater;
    protected boolean isFavorite;

    private final Tracker tracker;
    private final DecimalFormat numberFormat;

    public ResultAdapter(Context context, List<T> data, CharSequence currency, MyApplication application) {
        this.context = context;
        this.data = data;
        this.currency = currency;
        this.application = application;
        inflater = LayoutInflater.from(context);
        tracker = GoogleAnalytics.getInstance(context).getTracker("YOUR_GA_TRACKING_ID");
        // Separators are fixed here, so numbers look the same whatever the device locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        // Trailing zero decimals are dropped: 1500.0 gives "1 500" and 0.5 gives "0.5".
        numberFormat = new DecimalFormat("#,##0.##", symbols);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data counts as no rows, so the adapter can be attached before results arrive.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the offer's id.
        return data.get(position).getId();
    }

    /**
     * Digits grouped by thousands with a space, at most two decimals: 1234567.891 gives
     * "1 234 567.89".
     */
    protected String getStringNumber(double number) {
        return numberFormat.format(number);
    }

    protected String getStringNumber(String number) {
        // Text such as "2500.50" gives "2 500.5"; text that is not a number throws
        // NumberFormatException.
        return getStringNumber(Double.parseDouble(number));
    }

    protected void sendUIEvent(String action, String label, Long value) {
        // Every event goes under the "ui_event" category.
        tracker.sendEvent("ui_event", action, label, value);
    }
}
