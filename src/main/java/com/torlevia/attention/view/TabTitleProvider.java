package com.torlevia.attention.view;

/**
 * Supplies the title that a TitleFlowIndicator shows for each page of a ViewFlow. An adapter
 * usually implements it beside its page views.
 */
public interface TabTitleProvider {
	/**
	 * @param position the page's position in the flow's adapter
	 * @return the title drawn for that page
	 */
	public String getTitle(int position);
}
