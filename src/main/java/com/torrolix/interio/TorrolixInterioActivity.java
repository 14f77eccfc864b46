package com.torrolix.interio;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Start of the app: a tab host whose tabs hold the screens, Home first so that Home.layout is set
 * before any other screen reads it. The screens come back here, after setting
 * SectionCategory.homePager, to have the screen it names shown.
 */
public class TorrolixInterioActivity extends TabActivity {

	// tags of the tabs shown before, so that a finishing screen goes back to the one it came from
	private ArrayList<String> cameFrom = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Home is added first, so it is the current tab at start and its screen is built before
		// any other.
		addTab("home", "Home", Home.class);
		addTab("catalog", "Catalog", SectionCategory.class);
		addTab("visualize", "Visualize", VisualizeProduct.class);
		// the details need a chosen product: shown only through homePager 3 and 5, with no button
		View none = new View(this);
		none.setVisibility(View.GONE);
		getTabHost().addTab(getTabHost().newTabSpec("details").setIndicator(none)
				.setContent(new Intent(this, ProductDetail.class)));
		addTab("enquiry", "Enquiry", ShareEnquery.class);
		addTab("dealers", "Dealers", TorrolixMapActivity.class);
		addTab("exit", "Exit", CloseApp.class);
		showHomePager();
	}

	/**
	 * Adds a tab with a text button whose content is the given screen.
	 */
	private void addTab(String tag, String word, Class<? extends Activity> screen) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(word)
				.setContent(new Intent(this, screen)));
	}

	// started again by a screen (singleTop): Home stays as it is
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showHomePager();
	}

	/**
	 * Any homePager other than 2, 3, 5 or 6 shows Home.
	 */
	private void showHomePager() {
		switch (SectionCategory.homePager) {
		case 2:
			show("catalog", true);
			break;
		case 3:
			// the product just chosen in the catalog, with its details over it
			show("visualize", true);
			// Visualize is shown first, so cameFrom ends with it and finishing the details goes
			// back to visualize.
			show("details", true);
			break;
		case 5:
			show("details", true);
			break;
		case 6:
			show("enquiry", false);
			break;
		default:
			show("home", false);
		}
	}

	// afresh: the screen is built again, since it shows another product or starts at its top
	private void show(String tag, boolean afresh) {
		TabHost tabHost = getTabHost();
		if (afresh) {
			if (tag.equals(tabHost.getCurrentTabTag())) {
				// a tab's screen is built only when the tab is switched to
				tabHost.setCurrentTabByTag("home");
			}
			// The tab's screen is finished and dropped, so switching to the tab builds it again.
			getLocalActivityManager().destroyActivity(tag, true);
		}
		// Showing the current tab again adds nothing to cameFrom. When an afresh tab was current,
		// the current tag is now "home", so "home" is what gets recorded.
		if (!tag.equals(tabHost.getCurrentTabTag())) {
			cameFrom.add(tabHost.getCurrentTabTag());
			tabHost.setCurrentTabByTag(tag);
		}
	}

	// a screen's finish() goes back to the screen it came from instead of closing the app
	@Override
	public void finishFromChild(Activity child) {
		// With nothing to go back to, the default runs and the hub itself finishes.
		if (cameFrom.isEmpty()) {
			super.finishFromChild(child);
		} else {
			// Takes the most recent tag, so screens are left in the reverse of the order they were
			// shown.
			getTabHost().setCurrentTabByTag(cameFrom.remove(cameFrom.size() - 1));
		}
	}
}
