/*
 * Runs one of four MyApplication save methods off the main thread, picking it by the class passed
 * to execute: Deposit, Credit, Autocredit or Mortgage.
 */
package com.calnelio.extracredits.services.Search.Task;

import android.os.AsyncTask;

import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;

public class SaveFavoritesTask extends AsyncTask<Class, Void, Void> {

    private MyApplication application;

    public SaveFavoritesTask(MyApplication application) {
        this.application = application;
    }

    @Override
    protected Void doInBackground(Class... classes) {

        // Only the first argument is checked; an unmatched class saves nothing, and calling
        // execute with no arguments throws ArrayIndexOutOfBoundsException.
        if (classes[0] == Deposit.class) {
            application.saveDepositsFavorite();
        }
        else if (classes[0] == Credit.class) {
            application.saveCreditsFavorite();
        }
        else if (classes[0] == Autocredit.class) {
            application.saveAutocreditsFavorite();
        }
        else if (classes[0] == Mortgage.class) {
            application.saveMortgagesFavorite();
        }
        return null;
    }
}
