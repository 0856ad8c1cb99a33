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
 * Shows the title and the "Full Results" field of the match "FreeFire/<Key>".
 */
public class FullResultsActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private TextView title;
	private TextView info;
	
	private DatabaseReference FreeFire = _firebase.getReference("FreeFire");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.details);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		title = (TextView) findViewById(R.id.title);
		info = (TextView) findViewById(R.id.info);
	}
	
	private void initializeLogic() {
		FreeFire.child(getIntent().getStringExtra("Key")).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				HashMap<String, Object> _match = _dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {});
				title.setText(_match.get("Macth Title").toString());
				info.setText(_match.get("Full Results").toString());
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
	}
}
