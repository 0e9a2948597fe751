/*
 * Runs a search form with four types, deposit, credit, autocredit and mortgage, each chosen with a
 * tab button. Every type shares an amount, currency and term, and each has its own optional filter
 * panel. The chosen type lives in stateView. setMainSearchGroup rebuilds the defaults, adapters
 * and click listeners for that type, and both search buttons then call the matching builder. The
 * builder checks connectivity and the amount, stores a ServiceRequest in the serviceRequest field
 * and starts a background search through AsyncTaskManager. onTaskComplete then puts the result
 * list into the application object and opens the result screen for the search's class. The running
 * task is carried across recreation by onRetainCustomNonConfigurationInstance and
 * handleRetainedTask, while the type and the advanced-panel flag travel in the saved Bundle.
 */
package com.calnelio.extracredits.services.Presentation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositResultActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgagesResultActivity;
import com.calnelio.extracredits.services.Search.AutocreditSearch;
import com.calnelio.extracredits.services.Search.CreditSearch;
import com.calnelio.extracredits.services.Search.DepositSearch;
import com.calnelio.extracredits.services.Search.InternetConnection;
import com.calnelio.extracredits.services.Search.MortgageSearch;
import com.calnelio.extracredits.services.Search.Request.AutocreditRequest;
import com.calnelio.extracredits.services.Search.Request.CreditRequest;
import com.calnelio.extracredits.services.Search.Request.DepositRequest;
import com.calnelio.extracredits.services.Search.Request.MortgageRequest;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.Search.Task.AsyncTaskManager;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.enums.AdvancedRepaymentEnum;
import com.calnelio.extracredits.services.enums.AgeTypeEnum;
import com.calnelio.extracredits.services.enums.DecisionPeriodEnum;
import com.calnelio.extracredits.services.enums.DwellingEnum;
import com.calnelio.extracredits.services.enums.DwellingReadyEnum;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.PaymentOfInterestEnum;
import com.calnelio.extracredits.services.enums.PaymentShemeEnum;
import com.calnelio.extracredits.services.enums.PurposeEnum;
import com.calnelio.extracredits.services.enums.SellerEnum;
import com.calnelio.extracredits.services.enums.StateViewEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;
import com.calnelio.extracredits.services.enums.VehicleTypeEnum;
import com.calnelio.extracredits.services.enums.VendorTypeEnum;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MainActivity extends ExtracreditsActivity implements OnTaskCompleteListener {

    /**
     * The search type the form is set up for. onCreate always assigns it before setMainSearchGroup
     * reads it, and onSaveInstanceState stores it as a number through getInt.
     */
    private StateViewEnum stateView = null;

    /**
     * Holds the request from the latest search that passed both checks. A builder assigns it
     * before starting the task, so onTaskComplete can send it to the result screen. A builder that
     * returns null leaves the previous value in place.
     */
    private ServiceRequest serviceRequest;

    /**
     * The four type buttons use their selected state to mark the current type. searchButton and
     * bottomSearchButton share one listener per type, and advancedButton's selected flag is the
     * only record of whether the optional panel is open.
     */
    private Button dButton, cButton, aButton, mButton, searchButton, bottomSearchButton, advancedButton;
    /**
     * Both spinners serve all four types. time gets a new entry array whenever the type changes,
     * while exchange always gets the same currency array.
     */
    private Spinner exchange, time;
    /**
     * The amount field. Builders parse its text with Integer.parseInt for the request, and the
     * search listeners parse it again with Long.valueOf for the analytics value.
     */
    private EditText value;
    /**
     * Replaced by a new manager on every started search, so onRetainCustomNonConfigurationInstance
     * always asks the manager of the latest search.
     */
    private AsyncTaskManager asyncTaskManager;
    private TextView underchoosePanel;
    /**
     * The region passed into every request and into every result screen intent.
     */
    private String region;
    /**
     * commonOptionalLayout is the panel the advanced button fades in and out. The four per-type
     * layouts inside the form are shown one at a time by setMainSearchGroup and
     * changeVisibilityForOptional.
     */
    private LinearLayout commonOptionalLayout, depositOptionalLayout;
    private LinearLayout creditOptionalLayout, autocreditOptionalLayout, mortgageOptionalLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.main2);

        MyApplication application = (MyApplication)getApplication();

        // The region kept by the application wins. Only when it has none is the "region" intent
        // extra taken and written back through setRegion and saveRegion, so later starts find it
        // there.
        region = application.getRegion();
        if (region == null ) {
            region = getIntent().getStringExtra("region");
            application.setRegion(region);
            application.saveRegion();
        }

        //start listen of AsyncTask's status
        asyncTaskManager = new AsyncTaskManager(this, this);
        // Passes in whatever onRetainCustomNonConfigurationInstance returned from the previous
        // instance of this activity, so a search started before recreation reports back to this
        // instance. On a first start there is no previous instance.
        asyncTaskManager.handleRetainedTask(getLastCustomNonConfigurationInstance());

        //set link to all first main search UI and first notes UI
        dButton = (Button) findViewById(R.id.deposit_button);
        cButton = (Button) findViewById(R.id.credit_button);
        aButton = (Button) findViewById(R.id.autocredit_button);
        mButton = (Button) findViewById(R.id.mortgage_button);
        underchoosePanel = (TextView) findViewById(R.id.underchoose_panel);
        value = (EditText) findViewById(R.id.editText);
        // A long press selects the whole amount so it can be retyped. Returning true marks the
        // long click as handled.
        value.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                value.selectAll();
                return true;
            }
        });
        exchange = (Spinner) findViewById(R.id.exchangeSpinner);
        time = (Spinner) findViewById(R.id.timeSpinner);
        searchButton = (Button) findViewById(R.id.search_button);
        bottomSearchButton = (Button) findViewById(R.id.button_end);
        advancedButton = (Button) findViewById(R.id.advanced_button);
        // The panel starts closed unless the saved state below reopens it.
        advancedButton.setSelected(false);
        commonOptionalLayout = (LinearLayout) findViewById(R.id.optional);
        depositOptionalLayout = (LinearLayout) findViewById(R.id.deposit_optional);
        creditOptionalLayout = (LinearLayout) findViewById(R.id.credit_optional);
        autocreditOptionalLayout = (LinearLayout) findViewById(R.id.acredit_optional);
        mortgageOptionalLayout = (LinearLayout) findViewById(R.id.mortgage_optional);

        // Keeps the soft keyboard hidden when the screen opens, even though the amount field could
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // The four tab listeners follow one order. Each sets stateView first, because both
        // following calls depend on it, then adjusts the optional layouts, rebuilds the form and
        // logs the press.
        dButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView = StateViewEnum.DEPOSIT_SEARCH;
                changeVisibilityForOptional(depositOptionalLayout);
                setMainSearchGroup();
                sendUIEvent("press_button", "deposit_button");
            }
        });
        cButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView = StateViewEnum.CREDIT_SEARCH;
                changeVisibilityForOptional(creditOptionalLayout);
                setMainSearchGroup();
                sendUIEvent("press_button", "credit_button");
            }
        });
        aButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView = StateViewEnum.AUTOCREDIT_SEARCH;
                changeVisibilityForOptional(autocreditOptionalLayout);
                setMainSearchGroup();
                sendUIEvent("press_button", "autocredit_button");
            }
        });
        mButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView = StateViewEnum.MORTGAGE_SEARCH;
                changeVisibilityForOptional(mortgageOptionalLayout);
                setMainSearchGroup();
                sendUIEvent("press_button", "mortgage_button");
            }
        });

        advancedButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected flag is flipped before the animation starts, so a second tap during
                // a fade is judged by the new state.
                if (advancedButton.isSelected()) {
                    advancedButton.setSelected(false);
                    // On closing, the panel stays VISIBLE while it fades out and is set to GONE
                    // only when the animation ends, so the fade can be seen.
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, android.R.anim.fade_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            commonOptionalLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    commonOptionalLayout.startAnimation(animation);
                }else {
                    advancedButton.setSelected(true);
                    // On opening, the panel becomes VISIBLE as the fade-in starts, since a GONE
                    // view would show no animation.
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, android.R.anim.fade_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            commonOptionalLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    commonOptionalLayout.startAnimation(animation);
                }
                // Logged for both opening and closing.
                sendUIEvent("press_button", "advanced_button");
            }
        });

        // The restored state number must map through StateViewEnum.getStateView to one of the four
        // search types. The panel visibility is restored directly, without animation.
        if (savedInstanceState != null) {
            // The keys read here are the ones onSaveInstanceState writes.
            int stateNumber = savedInstanceState.getInt("state_view_number");
            stateView = StateViewEnum.getStateView(stateNumber);
            boolean advanced = savedInstanceState.getBoolean("advanced");
            advancedButton.setSelected(advanced);
            if (advanced) {
                commonOptionalLayout.setVisibility(View.VISIBLE);
            }
            else
                commonOptionalLayout.setVisibility(View.GONE);
        } else {
            // A fresh start with no saved state opens on the credit form.
            stateView = StateViewEnum.CREDIT_SEARCH;
        }

        // Builds the form once for whichever type was chosen above; the tab listeners call it
        // again on every switch.
        setMainSearchGroup();
    }

    /**
     * Resets the whole form for stateView: tab selection, default amount and term, help text,
     * spinner adapters, radio defaults, and the listeners on both search buttons. Because it runs
     * on every tab press, each switch resets the amount, term, currency, spinners and radio
     * groups. The checkboxes are only looked up, so they keep their state. Each branch replaces
     * the listeners on both buttons, so a press always runs the builder for the current type.
     */
    private void setMainSearchGroup() {
        // Stays 0 only when no branch matches, and in that case the Error below is thrown before
        // the value is used.
        int timeResId = 0;
        // Declared final so the click listeners built below can capture it.
        final MyApplication application = (MyApplication)getApplication();

        // Makes the top search button usable again, since a builder turns its clicks off when a
        // search starts. Switching type therefore re-enables it even while a search is still
        // running.
        searchButton.setClickable(true);
        if (stateView == StateViewEnum.DEPOSIT_SEARCH) {
            timeResId = R.array.depositTimeValue;
            // Default deposit amount. The builder later parses this text, here to 10000.
            value.setText("10000");
            // Picks entry 2 of whatever adapter time holds now. The position-keeping adapter swap
            // after the branches carries that index over to the deposit term array.
            time.setSelection(2);
            dButton.setSelected(true);
            cButton.setSelected(false);
            aButton.setSelected(false);
            mButton.setSelected(false);
            depositOptionalLayout.setVisibility(View.VISIBLE);
            creditOptionalLayout.setVisibility(View.GONE);
            autocreditOptionalLayout.setVisibility(View.GONE);
            mortgageOptionalLayout.setVisibility(View.GONE);
            underchoosePanel.setText(R.string.deposit_help);
            // Views are final because the click listener captures them and reads them only when a
            // search is pressed.
            final Spinner paymentOfInterests = (Spinner) findViewById(R.id.deposit_paymentOfInterest);
            // A new adapter on every call puts the spinner back at its first entry.
            ArrayAdapter<CharSequence> adapterPaymentOfInterest = ArrayAdapter.createFromResource(this, R.array.paymentOfInterestSpinner, android.R.layout.simple_spinner_item);
            adapterPaymentOfInterest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            paymentOfInterests.setAdapter(adapterPaymentOfInterest);
            final CheckBox capitalization = (CheckBox) findViewById(R.id.deposit_capitalization);
            final CheckBox replanishment = (CheckBox) findViewById(R.id.deposit_replenishment);
            final CheckBox partialWithdrawal = (CheckBox) findViewById(R.id.deposit_partialwithdrawal);
            final CheckBox autoprolongation = (CheckBox) findViewById(R.id.deposit_autoprolongation);
            final CheckBox multicurrency = (CheckBox) findViewById(R.id.deposit_multicurrency);
            final RadioGroup pensionary = (RadioGroup) findViewById(R.id.deposit_pensionary);
            // These default checks matter because the builder looks up the checked radio button by
            // id and reads its label, so a checked button must exist.
            pensionary.check(R.id.deposit_pensionary_no);
            final RadioGroup restrictions = (RadioGroup) findViewById(R.id.deposit_restrictions);
            restrictions.check(R.id.deposit_restrictions_no);

            // The same listener goes on both search buttons, so the top and bottom buttons start
            // the same deposit search.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceRequest serviceRequest = onClickDepositSearchButton(paymentOfInterests, capitalization,
                            replanishment, partialWithdrawal, autoprolongation, multicurrency, pensionary, restrictions);
                    // The application always gets the returned request, null included, so an empty
                    // amount or a missing connection clears the stored request.
                    application.setServiceRequest(serviceRequest);
                    // A non-null request means the amount was non-empty when the builder read it.
                    // For example, the text "10000" is logged as the value 10000L with the label
                    // "deposit_request".
                    if (serviceRequest != null)
                        sendRequestEvent("deposit_request", serviceRequest.getRequest(), Long.valueOf(value.getText().toString()));
                }
            };
            searchButton.setOnClickListener(clickListener);
            bottomSearchButton.setOnClickListener(clickListener);
        } else if (stateView == StateViewEnum.CREDIT_SEARCH) {
            // Credit reuses the deposit term array with the same index 2 and a default amount of
            // 100000.
            timeResId = R.array.depositTimeValue;
            value.setText("100000");
            time.setSelection(2);
            dButton.setSelected(false);
            cButton.setSelected(true);
            aButton.setSelected(false);
            mButton.setSelected(false);
            depositOptionalLayout.setVisibility(View.GONE);
            creditOptionalLayout.setVisibility(View.VISIBLE);
            autocreditOptionalLayout.setVisibility(View.GONE);
            mortgageOptionalLayout.setVisibility(View.GONE);
            underchoosePanel.setText(R.string.credit_help);
            // Purpose, advanced repayment and decision period each get a fresh adapter, so all
            // three start at their first entry after a switch.
            final Spinner purpose = (Spinner) findViewById(R.id.credit_purpose);
            ArrayAdapter<CharSequence> adapterPurpose = ArrayAdapter.createFromResource(this, R.array.purposeSpinner, android.R.layout.simple_spinner_item);
            adapterPurpose.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            purpose.setAdapter(adapterPurpose);
            final Spinner advancedRepayment = (Spinner) findViewById(R.id.credit_advanced_repayment);
            ArrayAdapter<CharSequence> adapterAdvancedRepayment = ArrayAdapter.createFromResource(this, R.array.advancedRepayment, android.R.layout.simple_spinner_item);
            adapterAdvancedRepayment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            advancedRepayment.setAdapter(adapterAdvancedRepayment);
            final CheckBox withoutPenalty = (CheckBox) findViewById(R.id.credit_without_penalty);
            final CheckBox withoutMoratorium = (CheckBox) findViewById(R.id.credit_without_moratorium);
            final CheckBox withoutPledge = (CheckBox) findViewById(R.id.credit_without_pledge);
            final CheckBox withoutGuarantee = (CheckBox) findViewById(R.id.credit_without_guarantee);
            final CheckBox withoutAdditionalFee = (CheckBox) findViewById(R.id.credit_without_additional_fee);
            final CheckBox isCash = (CheckBox) findViewById(R.id.credit_is_cash);
            final RadioGroup proofOfIncome = (RadioGroup) findViewById(R.id.credit_proof_of_income);
            // The proof-of-income and payment-scheme groups default to their no-preference
            // buttons, and restrictions defaults to its no button, so every lookup in the credit
            // builder finds a checked button.
            proofOfIncome.check(R.id.credit_poi_nomatter);
            final CheckBox withoutLifeInsurance = (CheckBox) findViewById(R.id.credit_without_life_insurance);
            final CheckBox noCitizenship = (CheckBox) findViewById(R.id.credit_no_citizenship);
            final RadioGroup creditPaymentSheme = (RadioGroup) findViewById(R.id.credit_payment_shame);
            creditPaymentSheme.check(R.id.credit_ps_nomatter);
            final Spinner decisionPeriod = (Spinner) findViewById(R.id.credit_decision_period);
            ArrayAdapter<CharSequence> adapterDecisionPeriod= ArrayAdapter.createFromResource(this, R.array.decisionPeriod, android.R.layout.simple_spinner_item);
            adapterDecisionPeriod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            decisionPeriod.setAdapter(adapterDecisionPeriod);
            final RadioGroup restrictions = (RadioGroup) findViewById(R.id.credit_restrictions);
            restrictions.check(R.id.credit_restrictions_no);

            // Passes every credit filter view to the builder; the builder reads them only if the
            // credit layout is shown.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceRequest serviceRequest = onClickCreditSearchButton(purpose, advancedRepayment,
                            withoutPenalty, withoutMoratorium, withoutPledge, withoutGuarantee, withoutAdditionalFee,
                            isCash, proofOfIncome, withoutLifeInsurance, noCitizenship, creditPaymentSheme, decisionPeriod,
                            restrictions);
                    application.setServiceRequest(serviceRequest);
                    if (serviceRequest != null)
                        sendRequestEvent("credit_request", serviceRequest.getRequest(), Long.valueOf(value.getText().toString()));
                }
            };
            searchButton.setOnClickListener(clickListener);
            bottomSearchButton.setOnClickListener(clickListener);
        } else if (stateView == StateViewEnum.AUTOCREDIT_SEARCH) {
            // Autocredit has its own term array, and its default term is entry 3 rather than 2;
            // the default amount is 300000.
            timeResId = R.array.autoCreditTimeValue;
            value.setText("300000");
            time.setSelection(3);
            dButton.setSelected(false);
            cButton.setSelected(false);
            aButton.setSelected(true);
            mButton.setSelected(false);
            depositOptionalLayout.setVisibility(View.GONE);
            creditOptionalLayout.setVisibility(View.GONE);
            autocreditOptionalLayout.setVisibility(View.VISIBLE);
            mortgageOptionalLayout.setVisibility(View.GONE);
            underchoosePanel.setText(R.string.autocredit_help);
            // Only this field and the mortgage one are plain text inputs among the filters. The
            // builders pass their text on unparsed.
            final EditText minInstalment = (EditText) findViewById(R.id.acredit_min_initial_instalment);
            final Spinner vehicleType = (Spinner) findViewById(R.id.acredit_vehicle_type);
            ArrayAdapter<CharSequence> adapterVehicleType = ArrayAdapter.createFromResource(this, R.array.vehicleType, android.R.layout.simple_spinner_item);
            adapterVehicleType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vehicleType.setAdapter(adapterVehicleType);
            final Spinner vendorType = (Spinner) findViewById(R.id.acredit_vendor_type);
            ArrayAdapter<CharSequence> adapterVendorType = ArrayAdapter.createFromResource(this, R.array.vendorType,android.R.layout.simple_spinner_item);
            adapterVendorType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vendorType.setAdapter(adapterVendorType);
            final Spinner ageType = (Spinner) findViewById(R.id.acredit_age_type);
            ArrayAdapter<CharSequence> adapterAgeType= ArrayAdapter.createFromResource(this, R.array.ageType, android.R.layout.simple_spinner_item);
            adapterAgeType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ageType.setAdapter(adapterAgeType);
            final Spinner advancedRepayment = (Spinner) findViewById(R.id.acredit_advanced_repayment);
            ArrayAdapter<CharSequence> adapterAdvancedRepayment = ArrayAdapter.createFromResource(this, R.array.advancedRepayment, android.R.layout.simple_spinner_item);
            adapterAdvancedRepayment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            advancedRepayment.setAdapter(adapterAdvancedRepayment);
            final CheckBox aWithoutPenalty = (CheckBox) findViewById(R.id.acredit_without_penalty);
            final CheckBox aWithoutMoratorium = (CheckBox) findViewById(R.id.acredit_without_moratorium);
            final CheckBox aWithoutGuarantee = (CheckBox) findViewById(R.id.acredit_without_guarantee);
            final CheckBox aWithoutAdditionalFee = (CheckBox) findViewById(R.id.acredit_without_additional_fee);
            final CheckBox kasko = (CheckBox) findViewById(R.id.acredit_without_kasko);
            final CheckBox aWithoutLifeInsurance = (CheckBox) findViewById(R.id.acredit_without_life_insurance);
            final CheckBox aNoCitizenship = (CheckBox) findViewById(R.id.acredit_no_citizenship);
            final Spinner seller = (Spinner) findViewById(R.id.acredit_seller);
            ArrayAdapter<CharSequence> adapterSeller = ArrayAdapter.createFromResource(this, R.array.seller, android.R.layout.simple_spinner_item);
            adapterSeller.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seller.setAdapter(adapterSeller);
            final CheckBox stateProgramm = (CheckBox) findViewById(R.id.acredit_state_programm);
            final CheckBox refinansing = (CheckBox) findViewById(R.id.acredit_refinancing);
            final RadioGroup aProofOfIncome = (RadioGroup) findViewById(R.id.acredit_proof_of_income);
            // Default checks for the three radio groups the autocredit builder reads by checked
            // id.
            aProofOfIncome.check(R.id.acredit_poi_nomatter);
            final RadioGroup aPaymentScheme = (RadioGroup) findViewById(R.id.acredit_payment_scheme);
            aPaymentScheme.check(R.id.acredit_ps_nomatter);
            final Spinner aDecisionPeriod = (Spinner) findViewById(R.id.acredit_decision_period);
            ArrayAdapter<CharSequence> aDecisionPeriodAdapter = ArrayAdapter.createFromResource(this, R.array.decisionPeriod, android.R.layout.simple_spinner_item);
            aDecisionPeriodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aDecisionPeriod.setAdapter(aDecisionPeriodAdapter);
            final RadioGroup aRestrictions = (RadioGroup) findViewById(R.id.acredit_restrictions);
            aRestrictions.check(R.id.acredit_restrictions_no);

            // Both search buttons run the autocredit builder with all nineteen filter views.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceRequest serviceRequest = onClickAutocreditSearchButton(minInstalment, vehicleType, vendorType,
                            ageType, advancedRepayment, aWithoutPenalty, aWithoutMoratorium, aWithoutGuarantee, aWithoutAdditionalFee,
                            kasko, aWithoutLifeInsurance, aNoCitizenship, seller, stateProgramm, refinansing, aProofOfIncome,
                            aPaymentScheme, aDecisionPeriod, aRestrictions);
                    application.setServiceRequest(serviceRequest);
                    if (serviceRequest != null)
                        sendRequestEvent("autocredit_request", serviceRequest.getRequest(), Long.valueOf(value.getText().toString()));
                }
            };
            searchButton.setOnClickListener(clickListener);
            bottomSearchButton.setOnClickListener(clickListener);
        } else if (stateView == StateViewEnum.MORTGAGE_SEARCH) {
            // Mortgage uses its own term array at index 2, with a default amount of 2000000.
            timeResId = R.array.mortagageTimeValue;
            value.setText("2000000");
            time.setSelection(2);
            dButton.setSelected(false);
            cButton.setSelected(false);
            aButton.setSelected(false);
            mButton.setSelected(true);
            depositOptionalLayout.setVisibility(View.GONE);
            creditOptionalLayout.setVisibility(View.GONE);
            autocreditOptionalLayout.setVisibility(View.GONE);
            mortgageOptionalLayout.setVisibility(View.VISIBLE);
            underchoosePanel.setText(R.string.mortgage_help);
            final EditText minInstalment = (EditText) findViewById(R.id.mortgage_min_initial_instalment);
            final Spinner dwelling = (Spinner) findViewById(R.id.mortgage_dwelling);
            ArrayAdapter<CharSequence> adapterDwelling = ArrayAdapter.createFromResource(this, R.array.dwelling, android.R.layout.simple_spinner_item);
            adapterDwelling.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dwelling.setAdapter(adapterDwelling);
            final Spinner dwellingReadiness = (Spinner) findViewById(R.id.mortgage_dwelling_readiness);
            ArrayAdapter<CharSequence> adapterDwellingReadiness= ArrayAdapter.createFromResource(this, R.array.dwellingReadiness, android.R.layout.simple_spinner_item);
            adapterDwellingReadiness.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dwellingReadiness.setAdapter(adapterDwellingReadiness);
            final Spinner advancedRepayment = (Spinner) findViewById(R.id.mortgage_advanced_repayment);
            ArrayAdapter<CharSequence> adapterAdvancedRepayment = ArrayAdapter.createFromResource(this, R.array.advancedRepayment, android.R.layout.simple_spinner_item);
            adapterAdvancedRepayment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            advancedRepayment.setAdapter(adapterAdvancedRepayment);
            final CheckBox mWithoutPenalty = (CheckBox) findViewById(R.id.mortgage_without_penalty);
            final CheckBox mWithoutMoratorium = (CheckBox) findViewById(R.id.mortgage_without_moratorium);
            final CheckBox mWithoutAllPurpose = (CheckBox) findViewById(R.id.mortgage_all_purpose_dwelling_pledge_credit);
            final CheckBox mNoCitizenship = (CheckBox) findViewById(R.id.mortgage_no_citizenship);
            final RadioGroup mProofOfIncome = (RadioGroup) findViewById(R.id.mortgage_proof_of_income);
            // Default checks for the mortgage radio groups, which the mortgage builder reads by
            // checked id.
            mProofOfIncome.check(R.id.mortgage_poi_nomatter);
            final CheckBox mWithoutGuarantee = (CheckBox) findViewById(R.id.mortgage_without_guarantee);
            final CheckBox mWithoutAdditionalFee = (CheckBox) findViewById(R.id.mortgage_without_additional_fee);
            final CheckBox refinansing = (CheckBox) findViewById(R.id.mortgage_refinancing);
            final RadioGroup mPaymentScheme = (RadioGroup) findViewById(R.id.mortgage_payment_scheme);
            mPaymentScheme.check(R.id.mortgage_ps_nomatter);
            final CheckBox mWithoutTitleInsurance = (CheckBox) findViewById(R.id.mortgage_without_title_insurance);
            final CheckBox mWithoutMortgageInsurance = (CheckBox) findViewById(R.id.mortgage_without_mortgage_insurance);
            final CheckBox mWithoutLifeInsurance = (CheckBox) findViewById(R.id.mortgage_without_life_insurance);
            final Spinner mDecisionPeriod = (Spinner) findViewById(R.id.mortgage_decision_period);
            ArrayAdapter<CharSequence> mDecisionPeriodAdapter = ArrayAdapter.createFromResource(this, R.array.decisionPeriod, android.R.layout.simple_spinner_item);
            mDecisionPeriod.setAdapter(mDecisionPeriodAdapter);
            final RadioGroup mRestrictions = (RadioGroup) findViewById(R.id.mortgage_restrictions);
            mRestrictions.check(R.id.mortgage_restrictions_no);

            // Both search buttons run the mortgage builder with all eighteen filter views.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceRequest serviceRequest = onClickMortgageSearchButton(minInstalment, dwelling, dwellingReadiness,
                            advancedRepayment, mWithoutPenalty, mWithoutMoratorium, mWithoutAllPurpose, mNoCitizenship,
                            mProofOfIncome, mWithoutGuarantee, mWithoutAdditionalFee, refinansing, mPaymentScheme,
                            mWithoutTitleInsurance, mWithoutMortgageInsurance, mWithoutLifeInsurance, mDecisionPeriod, mRestrictions);
                    application.setServiceRequest(serviceRequest);
                    if (serviceRequest != null)
                        sendRequestEvent("mortgage_request", serviceRequest.getRequest(), Long.valueOf(value.getText().toString()));
                }
            };
            searchButton.setOnClickListener(clickListener);
            bottomSearchButton.setOnClickListener(clickListener);
        } else {
            // Reached when stateView is none of the four types, null included, so the form is
            // never left half set up.
            throw new Error("Unknown activity");
        }

        // The term list depends on the type chosen above; timeResId names the array picked in that
        // branch.
        ArrayAdapter<CharSequence> adapterTime = ArrayAdapter.createFromResource(this, timeResId, android.R.layout.simple_spinner_item);
        adapterTime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter starts at its first entry, so the type's default term chosen above is
        // chosen again.
        int timePosition = time.getSelectedItemPosition();
        time.setAdapter(adapterTime);
        time.setSelection(timePosition);

        // The currency list is the same for every type, but it gets a new adapter on each call, so
        // every tab switch resets the currency to the first entry.
        ArrayAdapter<CharSequence> adapterExchange = ArrayAdapter.createFromResource(this, R.array.exchangeName, android.R.layout.simple_spinner_item);
        adapterExchange.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        exchange.setAdapter(adapterExchange);
    }

    /**
     * Builds and starts a deposit search from the form. It returns null on an empty amount and
     * with no connection, when nothing is built.
     */
    private ServiceRequest onClickDepositSearchButton(Spinner paymentOfInterests, CheckBox capitalization, CheckBox replanishment,
                                          CheckBox partialWithdrawal, CheckBox autoprolongation, CheckBox multicurrency,
                                          RadioGroup pensionary, RadioGroup restrictions) {

        // Connectivity is checked before the amount, so with no network and an empty amount only
        // the network message appears. Either early return leaves the serviceRequest field
        // unchanged.
        if (!InternetConnection.hasConnection(this)) {
            Toast.makeText(MainActivity.this, "Проверьте доступ к сети интернет", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            // Only an empty string is rejected here; any other text goes straight to
            // Integer.parseInt below.
            String sum = value.getText().toString();
            if (sum.equals("")) {
                Toast.makeText(MainActivity.this, "Введите сумму вклада", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Only the top button stops taking clicks. onTaskComplete, or the next
            // setMainSearchGroup call, turns it back on.
            searchButton.setClickable(false);
            // Currency and term are passed as the spinners' display text to ExchangeEnum.getValue
            // and TimeEnum.getTime, so the entries in the string arrays must be texts those
            // lookups accept.
            String sCurrency = exchange.getSelectedItem().toString();
            String sTime = time.getSelectedItem().toString();

            // Assigns the field rather than a local, so onTaskComplete can later attach this
            // request to the result intent.
            serviceRequest = new DepositRequest(region, ExchangeEnum.getValue(sCurrency),
                    Integer.parseInt(sum), TimeEnum.getTime(sTime));
            // Extra filters are read only when this layout is shown, that is, when it and the
            // advanced panel holding it are both VISIBLE.
            if (depositOptionalLayout.isShown()) {
                String sPaymentOfInterests = paymentOfInterests.getSelectedItem().toString();
                // The checked button is found through the activity by id, and its label decides
                // the value.
                RadioButton radioButton = (RadioButton) findViewById(pensionary.getCheckedRadioButtonId());
                Boolean deposit_pensionary;
                // Three-way mapping on the label: "Да" gives true, "Нет" gives false, and any
                // other label gives null. The same holds for the restrictions group below.
                if (radioButton.getText().equals("Да")) {
                    deposit_pensionary = true;
                } else if (radioButton.getText().equals("Нет")) {
                    deposit_pensionary = false;
                } else {
                    deposit_pensionary = null;
                }
                radioButton = (RadioButton) findViewById(restrictions.getCheckedRadioButtonId());
                Boolean deposit_restrictions;
                if (radioButton.getText().equals("Да")) {
                    deposit_restrictions = true;
                } else if (radioButton.getText().equals("Нет")) {
                    deposit_restrictions = false;
                } else {
                    deposit_restrictions = null;
                }
                ((DepositRequest)serviceRequest).setExtendsProperties(PaymentOfInterestEnum.getPayment(sPaymentOfInterests), capitalization.isChecked(),
                        replanishment.isChecked(), partialWithdrawal.isChecked(), autoprolongation.isChecked(), multicurrency.isChecked(),
                        deposit_pensionary, deposit_restrictions, 0);
            }
            // Every search request gets a limit of 15, whether or not the extra filters were
            // added.
            serviceRequest.setLimit(15);
            DepositSearch taskSearch = new DepositSearch(serviceRequest);
            // A new manager is made for each search and replaces the field, so retaining and
            // completion go through the manager of the latest search.
            asyncTaskManager = new AsyncTaskManager(this, this );
            asyncTaskManager.setupTask(taskSearch);
        }
        // Returns the field, which now holds the request just built. The caller hands it to the
        // application and logs it.
        return serviceRequest;
    }

    private ServiceRequest onClickCreditSearchButton(Spinner purpose, Spinner advancedRepayment,
                                         CheckBox withoutPenalty, CheckBox withoutMoratorium, CheckBox withoutPledge,
                                         CheckBox withoutGuarantee, CheckBox withoutAdditionalFee, CheckBox isCash,
                                         RadioGroup proofOfIncome, CheckBox withoutLifeInsurance, CheckBox noCitizenship,
                                         RadioGroup creditPaymentSheme, Spinner decisionPeriod, RadioGroup restrictions) {

        // Same checks and order as the deposit builder; only the empty-amount message differs.
        if (!InternetConnection.hasConnection(this)) {
            Toast.makeText(MainActivity.this, "Проверьте доступ к сети интернет", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            String sum = value.getText().toString();
            if (sum.equals("")) {
                Toast.makeText(MainActivity.this, "Введите сумму кредита", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Disables the top search button until onTaskComplete runs.
            searchButton.setClickable(false);
            String sCurrency = exchange.getSelectedItem().toString();
            String sTime = time.getSelectedItem().toString();

            // The base request carries region, currency, the parsed amount and the term, whether
            // or not the credit filters are used.
            serviceRequest = new CreditRequest(region, ExchangeEnum.getValue(sCurrency), Integer.parseInt(sum),
                    TimeEnum.getTime(sTime));
            // Credit filters are added only while the credit layout is on screen; otherwise the
            // request keeps just the base fields.
            if (creditOptionalLayout.isShown()) {
                String sPurpose = purpose.getSelectedItem().toString();
                String sAdvRepayment = advancedRepayment.getSelectedItem().toString();
                RadioButton radioButton = (RadioButton) findViewById(creditPaymentSheme.getCheckedRadioButtonId());
                PaymentShemeEnum credit_payment;
                // The payment-scheme label picks NOMATTER, ANNUITY or DIFFERENTIAL, and an unknown
                // label gives null.
                if (radioButton.getText().equals("Неважно"))
                    credit_payment = PaymentShemeEnum.NOMATTER;
                else if (radioButton.getText().equals("Аннуитентные платежи"))
                    credit_payment = PaymentShemeEnum.ANNUITY;
                else if (radioButton.getText().equals("Дифференцированные платежи"))
                    credit_payment = PaymentShemeEnum.DIFFERENTIAL;
                else
                    credit_payment = null;
                // Proof of income has three outcomes. The "Неважно" label gives null, "Со
                // справками" gives true, and any other label gives false.
                radioButton = (RadioButton) findViewById(proofOfIncome.getCheckedRadioButtonId());
                Boolean credit_proofOfIncom;
                if (radioButton.getText().equals("Неважно")) {
                    credit_proofOfIncom = null;
                } else {
                    credit_proofOfIncom = radioButton.getText().equals("Со справками");
                }
                String sDecisionPeriod = decisionPeriod.getSelectedItem().toString();
                radioButton = (RadioButton) findViewById(restrictions.getCheckedRadioButtonId());
                // Starts as null, so a label that matches none of the three tests stays null.
                Boolean credit_restrictions = null;
                if (radioButton.getText().equals("Неважно")) {
                    credit_restrictions = null;
                } else if (radioButton.getText().equals("Да")) {
                    credit_restrictions = true;
                } else if (radioButton.getText().equals("Нет")) {
                    credit_restrictions = false;
                }
                ((CreditRequest)serviceRequest).setExtendsProperties(PurposeEnum.getPurpose(sPurpose), AdvancedRepaymentEnum.getAdvRepayment(sAdvRepayment),
                        withoutPenalty.isChecked(), withoutMoratorium.isChecked(),
                        withoutPledge.isChecked(), withoutGuarantee.isChecked(), withoutAdditionalFee.isChecked(), isCash.isChecked(),
                        credit_proofOfIncom, withoutLifeInsurance.isChecked(), noCitizenship.isChecked(), credit_payment,
                        DecisionPeriodEnum.getDecisionPeriod(sDecisionPeriod), credit_restrictions);
            }
            // Same limit of 15 as the other types.
            serviceRequest.setLimit(15);
            CreditSearch taskSearch = new CreditSearch(serviceRequest);
            // New manager per search, as in the deposit builder; the CreditSearch task is handed
            // to it.
            asyncTaskManager = new AsyncTaskManager(this, this );
            asyncTaskManager.setupTask(taskSearch);
        }
        return serviceRequest;
    }

    private ServiceRequest onClickAutocreditSearchButton(EditText minInstalment, Spinner vehicleType, Spinner vendorType,
                                            Spinner ageType, Spinner advancedRepayment, CheckBox aWithoutPenalty,
                                            CheckBox aWithoutMoratorium, CheckBox aWithoutGuarantee, CheckBox aWithoutAdditionalFee,
                                            CheckBox kasko, CheckBox aWithoutLifeInsurance, CheckBox aNoCitizenship,
                                            Spinner seller, CheckBox stateProgramm, CheckBox refinansing,
                                            RadioGroup aProofOfIncome, RadioGroup aPaymentScheme, Spinner aDecisionPeriod,
                                            RadioGroup aRestrictions) {

        // Same connectivity-then-amount checks as the other builders, with an autocredit-specific
        // message.
        if (!InternetConnection.hasConnection(this)) {
            Toast.makeText(MainActivity.this, "Проверьте доступ к сети интернет", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            String sum = value.getText().toString();
            if (sum.equals("")) {
                Toast.makeText(MainActivity.this, "Введите сумму автокредита", Toast.LENGTH_SHORT).show();
                return null;
            }
            // The top button stays unclickable until the search completes or the form is rebuilt.
            searchButton.setClickable(false);
            String sCurrency = exchange.getSelectedItem().toString();
            String sTime = time.getSelectedItem().toString();

            // Base autocredit request: region, currency, parsed amount and term.
            serviceRequest = new AutocreditRequest(region, ExchangeEnum.getValue(sCurrency), Integer.parseInt(sum),
                    TimeEnum.getTime(sTime));
            // The autocredit filters are read only while their layout is on screen.
            if (autocreditOptionalLayout.isShown()) {
                // An empty minimum instalment becomes null; any other text is passed through
                // unparsed.
                String sMinInstalment = minInstalment.getText().toString();
                if (sMinInstalment.equals(""))
                    sMinInstalment = null;
                // Each spinner's display text is handed to its enum lookup below, so these texts
                // must be ones those lookups accept.
                String sVehicleType = vehicleType.getSelectedItem().toString();
                String sVendorType = vendorType.getSelectedItem().toString();
                String sAgeType = ageType.getSelectedItem().toString();
                String sAdvRepayment = advancedRepayment.getSelectedItem().toString();
                String sSeller = seller.getSelectedItem().toString();
                RadioButton radioButton = (RadioButton) findViewById(aProofOfIncome.getCheckedRadioButtonId());
                Boolean acredit_proofOfIncom;
                // Same three-way proof-of-income mapping as in the credit builder.
                if (radioButton.getText().equals("Неважно"))
                    acredit_proofOfIncom = null;
                else
                    acredit_proofOfIncom = radioButton.getText().equals("Со справками");
                radioButton = (RadioButton) findViewById(aPaymentScheme.getCheckedRadioButtonId());
                PaymentShemeEnum acredit_payment;
                // Same payment-scheme mapping as in the credit builder, with null for an unknown
                // label.
                if (radioButton.getText().equals("Неважно"))
                    acredit_payment = PaymentShemeEnum.NOMATTER;
                else if (radioButton.getText().equals("Аннуитентные платежи"))
                    acredit_payment = PaymentShemeEnum.ANNUITY;
                else if (radioButton.getText().equals("Дифференцированные платежи"))
                    acredit_payment = PaymentShemeEnum.DIFFERENTIAL;
                else
                    acredit_payment = null;
                String sDecisionPeriod = aDecisionPeriod.getSelectedItem().toString();
                radioButton = (RadioButton) findViewById(aRestrictions.getCheckedRadioButtonId());
                // null stays for any label that is none of the three checked below.
                Boolean acredit_restrictions = null;
                if (radioButton.getText().equals("Неважно")) {
                    acredit_restrictions = null;
                } else if (radioButton.getText().equals("Да")) {
                    acredit_restrictions = true;
                } else if (radioButton.getText().equals("Нет")) {
                    acredit_restrictions = false;
                }
                ((AutocreditRequest)serviceRequest).setExtendsProperties(sMinInstalment, false, VehicleTypeEnum.getVehicleType(sVehicleType),
                        VendorTypeEnum.getVendorType(sVendorType), AgeTypeEnum.getAgeType(sAgeType),
                        AdvancedRepaymentEnum.getAdvRepayment(sAdvRepayment), aWithoutPenalty.isChecked(),
                        aWithoutMoratorium.isChecked(), aWithoutGuarantee.isChecked(), aWithoutAdditionalFee.isChecked(),
                        kasko.isChecked(), aWithoutLifeInsurance.isChecked(), aNoCitizenship.isChecked(), SellerEnum.getSeller(sSeller),
                        stateProgramm.isChecked(), refinansing.isChecked(), acredit_proofOfIncom, acredit_payment,
                        DecisionPeriodEnum.getDecisionPeriod(sDecisionPeriod), acredit_restrictions);
            }
            // Same limit of 15.
            serviceRequest.setLimit(15);
            AutocreditSearch taskSearch = new AutocreditSearch(serviceRequest);
            // A new manager carries the AutocreditSearch task, replacing the previous one.
            asyncTaskManager = new AsyncTaskManager(this, this );
            asyncTaskManager.setupTask(taskSearch);
        }
        return serviceRequest;
    }

    private ServiceRequest onClickMortgageSearchButton(EditText minInstalment, Spinner dwelling, Spinner dwellingReadiness, Spinner advancedRepayment,
                                           CheckBox mWithoutPenalty, CheckBox mWithoutMoratorium, CheckBox mWithoutAllPurpose, CheckBox mNoCitizenship,
                                           RadioGroup mProofOfIncome, CheckBox mWithoutGuarantee, CheckBox mWithoutAdditionalFee,
                                           CheckBox refinansing, RadioGroup mPaymentScheme, CheckBox mWithoutTitleInsurance,
                                           CheckBox mWithoutMortgageInsurance, CheckBox mWithoutLifeInsurance,
                                           Spinner mDecisionPeriod, RadioGroup mRestrictions) {

        // Same checks as the other builders, with a mortgage-specific empty-amount message.
        if (!InternetConnection.hasConnection(this)) {
            Toast.makeText(MainActivity.this, "Проверьте доступ к сети интернет", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            String sum = value.getText().toString();
            if (sum.equals("")) {
                Toast.makeText(MainActivity.this, "Введите сумму ипотечного кредита", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Disables the top search button until completion or the next form rebuild.
            searchButton.setClickable(false);
            String sCurrency = exchange.getSelectedItem().toString();
            String sTime = time.getSelectedItem().toString();

            // Base mortgage request built from the shared amount, currency and term.
            serviceRequest = new MortgageRequest(region, ExchangeEnum.getValue(sCurrency), Integer.parseInt(sum),
                    TimeEnum.getTime(sTime));
            // Mortgage filters are added only while the mortgage layout is on screen.
            if (mortgageOptionalLayout.isShown()) {
                // An empty minimum instalment is sent as null, anything else as raw text.
                String sMinInstalment = minInstalment.getText().toString();
                if (sMinInstalment.equals(""))
                    sMinInstalment = null;
                String sDwelling = dwelling.getSelectedItem().toString();
                String sDwellingReadiness = dwellingReadiness.getSelectedItem().toString();
                String sAdvancedRepayment = advancedRepayment.getSelectedItem().toString();
                RadioButton radioButton = (RadioButton) findViewById(mProofOfIncome.getCheckedRadioButtonId());
                Boolean mortgage_proofOfIncom;
                // The "Неважно" label gives null; otherwise the value is true only for "Со
                // справками".
                if (radioButton.getText().equals("Неважно")) {
                    mortgage_proofOfIncom = null;
                } else {
                    mortgage_proofOfIncom = radioButton.getText().equals("Со справками");
                }
                radioButton = (RadioButton) findViewById(mPaymentScheme.getCheckedRadioButtonId());
                PaymentShemeEnum mortgage_payment;
                // The label maps to NOMATTER, ANNUITY or DIFFERENTIAL, and any other label gives
                // null.
                if (radioButton.getText().equals("Неважно"))
                    mortgage_payment = PaymentShemeEnum.NOMATTER;
                else if (radioButton.getText().equals("Аннуитентные платежи"))
                    mortgage_payment = PaymentShemeEnum.ANNUITY;
                else if (radioButton.getText().equals("Дифференцированные платежи"))
                    mortgage_payment = PaymentShemeEnum.DIFFERENTIAL;
                else
                    mortgage_payment = null;
                String sDecisionPeriod = mDecisionPeriod.getSelectedItem().toString();
                radioButton = (RadioButton) findViewById(mRestrictions.getCheckedRadioButtonId());
                // Stays null unless the label is exactly "Да" or "Нет".
                Boolean mortgage_restrictions = null;
                if (radioButton.getText().equals("Неважно")) {
                    mortgage_restrictions = null;
                } else if (radioButton.getText().equals("Да")) {
                    mortgage_restrictions = true;
                } else if (radioButton.getText().equals("Нет")) {
                    mortgage_restrictions = false;
                }
                ((MortgageRequest)serviceRequest).setExtendsProperties(sMinInstalment, false, DwellingEnum.getDwelling(sDwelling),
                        DwellingReadyEnum.getDwellingReady(sDwellingReadiness), AdvancedRepaymentEnum.getAdvRepayment(sAdvancedRepayment),
                        mWithoutPenalty.isChecked(), mWithoutMoratorium.isChecked(), mWithoutAllPurpose.isChecked(), mNoCitizenship.isChecked(),
                        mortgage_proofOfIncom, mWithoutGuarantee.isChecked(), mWithoutAdditionalFee.isChecked(),
                        refinansing.isChecked(), mortgage_payment, mWithoutTitleInsurance.isChecked(),
                        mWithoutMortgageInsurance.isChecked(), mWithoutLifeInsurance.isChecked(), DecisionPeriodEnum.getDecisionPeriod(sDecisionPeriod),
                        mortgage_restrictions);
            }
            // Same limit of 15.
            serviceRequest.setLimit(15);
            MortgageSearch taskSearch = new MortgageSearch(serviceRequest);
            // New manager for the MortgageSearch task.
            asyncTaskManager = new AsyncTaskManager(this, this );
            asyncTaskManager.setupTask(taskSearch);
        }
        return serviceRequest;
    }

    /**
     * Called through OnTaskCompleteListener when a search set up by any builder finishes. It picks
     * the outcome: no task, a cancelled task, an empty result, a failure, or a result list that
     * opens the matching result screen.
     */
    @Override
    public void onTaskComplete(TaskSearch taskSearch) {
        // Done before any other check, so the top button works again on every outcome, failures
        // included.
        searchButton.setClickable(true);
        // A null task ends here with a message and nothing else.
        if (taskSearch == null) {
            showToast("Все плохо");
            return;
        }
        // A cancelled task skips get() and only shows the cancel message below.
        if (!taskSearch.isCancelled()) {
                try {
                    // A null result means nothing was found. A non-null result is fetched again in
                    // the chosen branch and cast to a raw List.
                    if (taskSearch.get() != null){
                        Intent serviceResultIntent;
                        MyApplication myApp = (MyApplication)getApplication();

                        // The branch follows the type the search was started for, so switching
                        // tabs while it runs changes neither the list nor the result screen.
                        if (taskSearch instanceof DepositSearch) {
                            // The result list goes into the application object, where the result
                            // activity can reach it, rather than into the intent; only region and
                            // request travel as extras.
                            myApp.setDeposits((List) taskSearch.get());
                            serviceResultIntent = new Intent(this, DepositResultActivity.class);
                        }
                        else if (taskSearch instanceof CreditSearch) {
                            myApp.setCredits((List) taskSearch.get());
                            serviceResultIntent = new Intent(this, CreditResultActivity.class);
                        }
                        else if (taskSearch instanceof AutocreditSearch) {
                            myApp.setAutocredits((List) taskSearch.get());
                            serviceResultIntent = new Intent(this, AutocreditResultActivity.class);
                        }
                        else if (taskSearch instanceof MortgageSearch) {
                            myApp.setMortgages((List) taskSearch.get());
                            serviceResultIntent = new Intent(this, MortgagesResultActivity.class);
                        }
                        else
                            return;
                        // Both extras come from this activity's fields, so "request" is the
                        // request from the latest search that passed its checks.
                        serviceResultIntent.putExtra("region", region);
                        serviceResultIntent.putExtra("request", serviceRequest);
                        // Opens the screen for the type the task was created for.
                        startActivity(serviceResultIntent);
                    } else {
                        // An empty result gets both a message to the user and a log line.
                        Toast.makeText(MainActivity.this, "По вашему запросу ничего не найдено", Toast.LENGTH_SHORT).show();
                        Log.i("ResponseInfo", "По запросу ничего не найдено");
                    }
                } catch (InterruptedException e) {
                    // An interrupted task only prints a stack trace. A failed one also tells the
                    // user.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    // The stack trace is printed first, and then the user is told the search
                    // failed.
                    e.printStackTrace();
                    showToast("Не удалось выполнить поиск");
                }
        }
        else {
            // Cancellation is reported both to the user and to the log.
            Toast.makeText(MainActivity.this, "Поиск отменен", Toast.LENGTH_SHORT).show();
            Log.i("ResponseInfo", "Поиск отменен");
        }
    }

    /**
     * Hides all four type layouts, then shows the given one only while the advanced panel is
     * marked open. The tab listeners call this just before setMainSearchGroup, which then sets the
     * visibility of all four layouts again.
     */
    private void changeVisibilityForOptional(LinearLayout optionalLL ) {
        depositOptionalLayout.setVisibility(View.GONE);
        creditOptionalLayout.setVisibility(View.GONE);
        autocreditOptionalLayout.setVisibility(View.GONE);
        mortgageOptionalLayout.setVisibility(View.GONE);
        if (advancedButton.isSelected())
            optionalLL.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the tracker sees each visible period of this
        // activity.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the tracked period that onStart began.
        EasyTracker.getInstance().activityStop(this);
    }

    /**
     * label names the search type, request is the request's getRequest text, and value is the
     * amount. For example, "credit_request" with an amount of 100000 sends 100000L.
     */
    private void sendRequestEvent(String label, String request, Long value) {
        // mGaTracker is inherited from the base activity; nothing in this class assigns it.
        mGaTracker.sendEvent("request_event", label, request, value);
    }

    /**
     * Hands the running search to the next instance of this activity.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The object returned here reaches the next instance as
        // getLastCustomNonConfigurationInstance, which onCreate passes to handleRetainedTask.
        return asyncTaskManager.retainTask();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass call comes first so the view hierarchy state is saved along with the two
        // values below.
        super.onSaveInstanceState(outState);

        // These keys match the ones onCreate reads. The type is stored as its getInt number and
        // mapped back with StateViewEnum.getStateView.
        outState.putBoolean("advanced", advancedButton.isSelected());
        outState.putInt("state_view_number", stateView.getInt());
    }
}
