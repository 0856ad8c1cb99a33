/*
 * Reads one match record once, shows its title and a short summary, and writes the current user
 * into that record when the join button is tapped. The read's callback stores the record in the
 * match field, and the click handler checks that copy, so the handler sees the record as it was
 * when the screen opened. A successful join sends a partial update and closes the screen at once.
 */
package com.galvilin.india;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/**
 * Shows the match "FreeFire/<Key>" and joins the signed-in user to it: a field named by the
 * user's uid is added and "Joined" is raised by one. As on the list's join button, a match the
 * user already joined, or one whose "Joined" has reached "Player Need", is refused.
 */
public class JoinActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private TextView title;
	private TextView info;
	private Button join;
	
	/**
	 * Empty until the read arrives; the click handler looks up the uid, "Joined" and "Player Need"
	 * here.
	 */
	private HashMap<String, Object> match = new HashMap<>();
	
	private DatabaseReference FreeFire = _firebase.getReference("FreeFire");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.join);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = (TextView) findViewById(R.id.title);
		info = (TextView) findViewById(R.id.info);
		join = (Button) findViewById(R.id.join);
		
		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final String _uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
				// The already-joined check comes first, so a full match the user is in, such as
				// one at Joined 48 of 48, reports joined rather than full.
				if (match.containsKey(_uid)) {
					SketchwareUtil.showMessage(getApplicationContext(), "You have already joined this match");
				}
				else if (Double.parseDouble(match.get("Joined").toString()) >= Double.parseDouble(match.get("Player Need").toString())) {
					SketchwareUtil.showMessage(getApplicationContext(), "This match is full");
				}
				else {
					HashMap<String, Object> _update = new HashMap<>();
					_update.put(_uid, "True");
					// Text "12" parses to 12.0, is cut to the long 12, and is written back as
					// "13".
					_update.put("Joined", String.valueOf((long) Double.parseDouble(match.get("Joined").toString()) + 1));
					// updateChildren touches only these two children and keeps the rest of the
					// record.
					FreeFire.child(getIntent().getStringExtra("Key")).updateChildren(_update);
					SketchwareUtil.showMessage(getApplicationContext(), "Joined");
					// The screen closes without waiting for the write to finish.
					finish();
				}
			}
		});
	}
	
	private void initializeLogic() {
		// The join button stays disabled until the match has been read.
		FreeFire.child(getIntent().getStringExtra("Key")).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				match = _dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {});
				title.setText(match.get("Macth Title").toString());
				info.setText("Time: ".concat(match.get("Going Time").toString()).concat("\nEntry Fee: ₹").concat(match.get("Entry Fee").toString()).concat("\nJoined: ").concat(match.get("Joined").toString()).concat("/").concat(match.get("Player Need").toString()));
				join.setEnabled(true);
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
}
