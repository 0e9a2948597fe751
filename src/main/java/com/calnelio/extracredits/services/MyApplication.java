/*
 * Keeps the state that the screens pass to each other during one run, and stores two parts of it:
 * the region in shared preferences and the four favourites lists as XML files in the app's private
 * files directory. onCreate loads both back once per process start, so the getters already hold
 * the saved data before any screen runs. Changes reach storage only through explicit calls:
 * setRegion then saveRegion for the region, and editing a favourites list then calling its save
 * method. The result lists, the chosen offer and the bank live only in memory.
 */
package com.calnelio.extracredits.services;

import android.app.Application;
import android.content.SharedPreferences;

import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.XML.autocredit.Autocredits;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.credit.Credits;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.XML.deposit.Deposits;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;
import com.calnelio.extracredits.services.XML.mortgage.Mortgages;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds what the screens hand each other: the region, the last request, the result lists, the
 * chosen offer and its bank. The region and the four favourites lists are kept across launches.
 */
public class MyApplication extends Application {

    /**
     * Shared-preferences file holding only the "region" key, which onCreate reads and saveRegion
     * writes.
     */
    private static final String PREFERENCES = "extracredits";
    /**
     * Names under getFilesDir(); each file holds one wrapper root, is read once in onCreate and is
     * rewritten whole by its save method.
     */
    private static final String DEPOSITS_FILE = "deposits_favorite.xml";
    private static final String CREDITS_FILE = "credits_favorite.xml";
    private static final String AUTOCREDITS_FILE = "autocredits_favorite.xml";
    private static final String MORTGAGES_FILE = "mortgages_favorite.xml";

    private String region;
    private ServiceRequest serviceRequest;

    private List<Deposit> deposits;
    private List<Credit> credits;
    private List<Autocredit> autocredits;
    private List<Mortgage> mortgages;

    private Deposit deposit;
    private Credit credit;
    private Autocredit autocredit;
    private Mortgage mortgage;
    private Bank bank;

    /**
     * Final and handed out by the getters, so every screen edits these same lists; edits stay in
     * memory until the matching save method runs.
     */
    private final LinkedList<Deposit> depositsFavorite = new LinkedList<Deposit>();
    private final LinkedList<Credit> creditsFavorite = new LinkedList<Credit>();
    private final LinkedList<Autocredit> autocreditsFavorite = new LinkedList<Autocredit>();
    private final LinkedList<Mortgage> mortgagesFavorite = new LinkedList<Mortgage>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Null on a first launch, before saveRegion has ever run.
        region = getSharedPreferences(PREFERENCES, MODE_PRIVATE).getString("region", null);

        // Each file is loaded on its own: a missing or unreadable file, or one with no entries,
        // leaves that list empty while the others still load.
        Deposits savedDeposits = read(Deposits.class, DEPOSITS_FILE);
        if (savedDeposits != null && savedDeposits.getDeposits() != null)
            depositsFavorite.addAll(savedDeposits.getDeposits());
        Credits savedCredits = read(Credits.class, CREDITS_FILE);
        if (savedCredits != null && savedCredits.getCredits() != null)
            creditsFavorite.addAll(savedCredits.getCredits());
        Autocredits savedAutocredits = read(Autocredits.class, AUTOCREDITS_FILE);
        if (savedAutocredits != null && savedAutocredits.getAutocredits() != null)
            autocreditsFavorite.addAll(savedAutocredits.getAutocredits());
        Mortgages savedMortgages = read(Mortgages.class, MORTGAGES_FILE);
        if (savedMortgages != null && savedMortgages.getMortgages() != null)
            mortgagesFavorite.addAll(savedMortgages.getMortgages());
    }

    /**
     * A missing or unreadable file (an empty list is written without entries) gives null.
     */
    private <T> T read(Class<T> type, String fileName) {
        File file = new File(getFilesDir(), fileName);
        if (!file.exists())
            return null;
        try {
            // With strict set to false, Simple XML skips elements the class does not map instead
            // of failing.
            return serializer().read(type, file, false);
        } catch (Exception e) {
            // Any failure counts as nothing saved, so a damaged file gives an empty favourites
            // list instead of stopping start-up.
            return null;
        }
    }

    /**
     * Synchronized on the application, so saves made through it are written one after another; a
     * failure is only printed, the caller is not told and the in-memory list is unchanged.
     */
    private synchronized void write(Object favorites, String fileName) {
        try {
            serializer().write(favorites, new File(getFilesDir(), fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The @Convert booleans of the offers are read and written only through AnnotationStrategy.
     */
    private static Serializer serializer() {
        // A fresh Persister per call, configured like the one TaskSearch reads answers with.
        return new Persister(new AnnotationStrategy());
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Stores the region last given to setRegion; apply updates the in-memory preferences at once
     * and writes to disk in the background, and a null region removes the key.
     */
    public void saveRegion() {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit();
        editor.putString("region", region);
        editor.apply();
    }

    public ServiceRequest getServiceRequest() {
        return serviceRequest;
    }

    public void setServiceRequest(ServiceRequest serviceRequest) {
        this.serviceRequest = serviceRequest;
    }

    public List<Deposit> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<Deposit> deposits) {
        this.deposits = deposits;
    }

    public List<Credit> getCredits() {
        return credits;
    }

    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }

    public List<Autocredit> getAutocredits() {
        return autocredits;
    }

    public void setAutocredits(List<Autocredit> autocredits) {
        this.autocredits = autocredits;
    }

    public List<Mortgage> getMortgages() {
        return mortgages;
    }

    public void setMortgages(List<Mortgage> mortgages) {
        this.mortgages = mortgages;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }

    public Credit getCredit() {
        return credit;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public Autocredit getAutocredit() {
        return autocredit;
    }

    public void setAutocredit(Autocredit autocredit) {
        this.autocredit = autocredit;
    }

    public Mortgage getMortgage() {
        return mortgage;
    }

    public void setMortgage(Mortgage mortgage) {
        this.mortgage = mortgage;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public LinkedList<Deposit> getDepositsFavorite() {
        return depositsFavorite;
    }

    public LinkedList<Credit> getCreditsFavorite() {
        return creditsFavorite;
    }

    public LinkedList<Autocredit> getAutocreditsFavorite() {
        return autocreditsFavorite;
    }

    public LinkedList<Mortgage> getMortgagesFavorite() {
        return mortgagesFavorite;
    }

    public void saveDepositsFavorite() {
        Deposits favorites = new Deposits();
        // A copy is written, so the snapshot being serialized is separate from the live list the
        // screens keep changing.
        favorites.setDeposits(new LinkedList<Deposit>(depositsFavorite));
        write(favorites, DEPOSITS_FILE);
    }

    public void saveCreditsFavorite() {
        Credits favorites = new Credits();
        favorites.setCredits(new LinkedList<Credit>(creditsFavorite));
        write(favorites, CREDITS_FILE);
    }

    public void saveAutocreditsFavorite() {
        Autocredits favorites = new Autocredits();
        favorites.setAutocredits(new LinkedList<Autocredit>(autocreditsFavorite));
        write(favorites, AUTOCREDITS_FILE);
    }

    public void saveMortgagesFavorite() {
        Mortgages favorites = new Mortgages();
        favorites.setMortgages(new LinkedList<Mortgage>(mortgagesFavorite));
        write(favorites, MORTGAGES_FILE);
    }
}
