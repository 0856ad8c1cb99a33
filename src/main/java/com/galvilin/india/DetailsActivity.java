/*
 * Reads one match record once from the "FreeFire" node, under the key passed in the intent extra
 * "Key", and shows it as a title and a block of text. onCreate inflates the layout, binds the two
 * text views, then starts the read. When the snapshot arrives, the title takes "Macth Title" and
 * the text comes from _info, which subclasses such as FullResultsActivity override to show other
 * fields.
 */
package com.galvilin.india;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/**
 * Shows the fields of the match "FreeFire/<Key>".
 */
public class DetailsActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private TextView title;
	private TextView info;
	
	/**
	 * Root of the match records; the child named by the key is read below.
	 */
	private DatabaseReference FreeFire = _firebase.getReference("FreeFire");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.details);
		// Views are bound before the read starts, because the read's callback writes into them.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = (TextView) findViewById(R.id.title);
		info = (TextView) findViewById(R.id.info);
	}
	
	private void initializeLogic() {
		// A single-value read: the screen shows the record as it was when opened and ignores later
		// changes.
		FreeFire.child(getIntent().getStringExtra("Key")).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				HashMap<String, Object> _match = _dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {});
				title.setText(_match.get("Macth Title").toString());
				info.setText(_info(_match));
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
	
	/**
	 * The text below the title: here the match's fields, one a line.
	 */
	protected String _info(HashMap<String, Object> _match) {
		// Each field is turned to text with toString, so a record holding Joined 12 and Player
		// Need 48 ends with the line "Joined: 12 of 48".
		return "Time: ".concat(_match.get("Going Time").toString())
				.concat("\nType: ").concat(_match.get("Type").toString())
				.concat("\nBoard No: ").concat(_match.get("Board No").toString())
				.concat("\nTotal Prize: ₹").concat(_match.get("Total Prize").toString())
				.concat("\nPer Kill: ₹").concat(_match.get("Per Kill").toString())
				.concat("\nEntry Fee: ₹").concat(_match.get("Entry Fee").toString())
				.concat("\nJoined: ").concat(_match.get("Joined").toString()).concat(" of ").concat(_match.get("Player Need").toString());
	}
}
