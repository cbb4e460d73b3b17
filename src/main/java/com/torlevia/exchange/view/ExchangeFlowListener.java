/*
 * A page listener that can also be attached to a flow and told its current page.
 */
package com.torlevia.exchange.view;

public  interface ExchangeFlowListener extends PageChangeListener {
    public abstract void attachFlow(ExchangeViewFlow exchangeViewFlow);

	public abstract void setCurrentPage(int i);
}
