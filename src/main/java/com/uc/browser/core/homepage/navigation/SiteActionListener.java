package com.uc.browser.core.homepage.navigation;

/**
 * Receives the url of a FamousSiteGrid tile on click or long click.
 */
interface SiteActionListener {	
	void onSiteClick(String url);

	void onSiteLongClick(String url);
}
