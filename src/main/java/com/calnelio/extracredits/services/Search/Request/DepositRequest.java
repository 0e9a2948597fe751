/*
 * Builds the query string for a deposit search, ordered by INCOME rather than COST.
 * setExtendsProperties stores the filters, and getRequest appends each active one after the base
 * string. Unlike the loan requests, most boolean flags are sent as bare keys with no '=true', and
 * the minimum balance is tied to the partial-withdrawal flag.
 */
package com.calnelio.extracredits.services.Search.Request;

import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.PaymentOfInterestEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;

public class DepositRequest extends ServiceRequest {
    private PaymentOfInterestEnum paymentOfInterest;
    private boolean capitalization;
    private boolean replenishment;
    private boolean partialWithdrawal;
    private boolean autoprolongation;
    private boolean multicurrency;
    private Boolean pensionary;
    /**
     * Read only when partialWithdrawal is true, and it must then be non-null, because
     * getMinBalance calls toString on it.
     */
    private Integer minBalance;

    public DepositRequest(String region, ExchangeEnum currency, Integer sum, TimeEnum period){
        super("banks/deposits/", region, currency, sum, period);
        // Assigned after super, so INCOME replaces any ordering set by the base constructor.
        order = "INCOME";
    }

    public void setExtendsProperties(PaymentOfInterestEnum paymentOfInterest, boolean capitalization, boolean replenishment,
                                     boolean partialWithdrawal, boolean autoprolongation, boolean multicurrency,
                                     Boolean pensionary, Boolean restrictions, Integer minBalance){
        this.paymentOfInterest = paymentOfInterest;
        this.capitalization = capitalization;
        this.replenishment = replenishment;
        this.partialWithdrawal = partialWithdrawal;
        this.autoprolongation = autoprolongation;
        this.multicurrency = multicurrency;
        this.pensionary = pensionary;
        this.restrictions = restrictions;
        this.minBalance = minBalance;
    }

    @Override
    public String getRequest(){
        String request = super.getRequest();
                request += getPaymentOfInterest() +
                getCapitalization() +
                getReplenishment() +
                getPartialWithdrawal() +
                getAutoprolongation() +
                getMulticurrency() +
                getPensionary() +
                getMinBalance();
        return request;
    }

    public String getPaymentOfInterest(){
        return paymentOfInterest != null ? "&payment-of-interest=" + paymentOfInterest.name() : "";
    }

    public String getCapitalization(){
        // Sent as a bare key, such as '&capitalization', with no value; false sends nothing. The
        // four methods below follow the same rule.
        return capitalization ? "&capitalization" : "";
    }

    public String getReplenishment(){
        return replenishment ? "&replenishment" : "";
    }

    public String getPartialWithdrawal(){
        return partialWithdrawal ? "&partial-withdrawal" : "";
    }

    public String getAutoprolongation(){
        return autoprolongation ? "&auto-prolongation" : "";
    }

    public String getMulticurrency(){
        return multicurrency ? "&multicurrency" : "";
    }

    public String getPensionary(){
        // Tri-state: null sends nothing, while true and false are each sent with an explicit
        // value; the null test guards the unboxing.
        return pensionary == null ? "" : pensionary ? "&pensionary=true" : "&pensionary=false";
    }

    public String getMinBalance(){
        // Gated by partialWithdrawal, not by minBalance. With partialWithdrawal true and
        // minBalance 1000 the fragment is '&min-balance=1000'; with partialWithdrawal false
        // nothing is sent even when minBalance is set.
        return partialWithdrawal ? "&min-balance=" + minBalance.toString() : "";
    }
}
