/*
 * Root element deposits, used both for search answers in DepositSearch and for the deposits
 * favourites file of MyApplication; its list holds the entries in document order.
 */
package com.calnelio.extracredits.services.XML.deposit;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "deposits")
public class Deposits {
    /**
     * Inline, so each deposit entry sits directly under the root with no wrapping list element.
     */
    @ElementList(inline = true)
    private List<Deposit> deposits;

    public List<Deposit> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<Deposit> deposits) {
        this.deposits = deposits;
    }
}
