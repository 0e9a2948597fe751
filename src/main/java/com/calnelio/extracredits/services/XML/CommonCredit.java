/*
 * Holds the loan fields that credit-type services add on top of Service, each mapped from an
 * optional XML element with Simple XML. Every field stays null when its element is absent, so any
 * getter can return null. Hyphenated element names are given explicitly, and the rest take the
 * field name.
 */
package com.calnelio.extracredits.services.XML;

import com.calnelio.extracredits.services.XML.credit.AdditionalInfo;
import com.calnelio.extracredits.services.XML.credit.AdvancedRepayment;
import com.calnelio.extracredits.services.XML.credit.Comission;
import com.calnelio.extracredits.services.XML.credit.CreditSecurity;
import com.calnelio.extracredits.services.XML.credit.DebtorRequirements;
import com.calnelio.extracredits.services.XML.credit.DecisionTiming;
import com.calnelio.extracredits.services.XML.credit.ProofOfIncome;

import org.simpleframework.xml.Element;

public class CommonCredit extends Service {

    /**
     * No name is given, so the element is matched as "comission", spelled as the field is.
     */
    @Element(required = false)
    protected Comission comission;

    /**
     * Matched as "payment"; when present, Payment itself requires both scheme and methods.
     */
    @Element(required = false)
    protected Payment payment;

    @Element(name = "advanced-repayment", required = false)
    protected AdvancedRepayment advancedRepayment;

    @Element(name = "insurance", required = false)
    protected Insurance insurance;

    @Element(name = "proof-of-income", required = false)
    protected ProofOfIncome proofOfIncome;

    /**
     * Reuses the ProofOfIncome type, so this element is parsed with the same structure as
     * proof-of-income.
     */
    @Element(name = "other-provided-documents", required = false)
    protected ProofOfIncome otherProvidedDocuments;

    @Element(name = "debtor-requirements", required = false)
    protected DebtorRequirements debtorRequirements;

    @Element(name = "credit-security", required = false)
    protected CreditSecurity creditSecurity;

    @Element(name = "decision-timing", required = false)
    protected DecisionTiming decisionTiming;

    @Element(name = "additional-info", required = false)
    protected AdditionalInfo additionalInfo;

    public Payment getPayment() {
        return payment;
    }

    public Comission getComission() {
        return comission;
    }

    public AdvancedRepayment getAdvancedRepayment() {
        return advancedRepayment;
    }

    public ProofOfIncome getProofOfIncome() {
        return proofOfIncome;
    }

    public ProofOfIncome getOtherProvidedDocuments() {
        return otherProvidedDocuments;
    }

    public DebtorRequirements getDebtorRequirements() {
        return debtorRequirements;
    }

    public CreditSecurity getCreditSecurity() {
        return creditSecurity;
    }

    public DecisionTiming getDecisionTiming() {
        return decisionTiming;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public Insurance getInsurance() {
        return insurance;
    }
}
