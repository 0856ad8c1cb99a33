package com.galvilin.india;

import java.util.HashMap;

/**
 * Shows the title and the "Full Results" field of the match "FreeFire/<Key>" on the details
 * screen.
 */
public class FullResultsActivity extends DetailsActivity {
	
	@Override
	protected String _info(HashMap<String, Object> _match) {
		return _match.get("Full Results").toString();
	}
}
