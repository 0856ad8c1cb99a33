/*
 * Shows a screen of tournament matches from the Firebase "FreeFire" node, split over three tab
 * lists, with an image slider above them fed from the "Sliders" node. Every match record is read
 * into FFM as a map, and all three adapters share that one list. Each adapter hides the rows whose
 * "Category" differs from the intent's "Screen" extra or whose "Macth" status is not its own
 * ("Macth", "Coming" or "Result"). Slider data goes from the database into the "Slider"
 * preferences, and the pager reads it back when it builds a page; a Timer turns the pages. Taps
 * open the join, details and full-results screens with the match key, and onDestroy removes the
 * timer and both database listeners.
 */
package com.galvilin.india;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FreefireActivity extends AppCompatActivity {
	
	/**
	 * The one Timer that runs the slider task. It is scheduled in initializeLogic and cancelled in
	 * onDestroy, and a cancelled Timer accepts no new tasks.
	 */
	private Timer _timer = new Timer();
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private LinearLayout linear1;
	private ViewPager viewpager1;
	private LinearLayout linear2;
	/**
	 * Macth, Upcoming and Result are the three tab lists. The tab rows linear3, linear4 and
	 * linear5 keep exactly one of them VISIBLE, and initializeLogic starts with Macth shown.
	 */
	private ListView Macth;
	private ListView Upcoming;
	private ListView Result;
	private ImageView imageview1;
	private TextView textview1;
	private ImageView imageview2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private TextView textview2;
	private TextView textview3;
	private TextView textview4;
	
	private FirebaseAuth Auth;
	private OnCompleteListener<AuthResult> _Auth_create_user_listener;
	private OnCompleteListener<AuthResult> _Auth_sign_in_listener;
	private OnCompleteListener<Void> _Auth_reset_password_listener;
	private OnCompleteListener<Void> Auth_updateEmailListener;
	private OnCompleteListener<Void> Auth_updatePasswordListener;
	private OnCompleteListener<Void> Auth_emailVerificationSentListener;
	private OnCompleteListener<Void> Auth_deleteUserListener;
	private OnCompleteListener<AuthResult> Auth_phoneAuthListener;
	private OnCompleteListener<Void> Auth_updateProfileListener;
	private OnCompleteListener<AuthResult> Auth_googleSignInListener;
	
	/**
	 * Holds a single "Room" key, written as "True" or "False" by the room-ID button handler just
	 * before that handler reads it back.
	 */
	private SharedPreferences Room;
	/**
	 * A builder shared by every room-ID tap. Each tap sets the title, icon, message and positive
	 * button again before create(), so no setting from an earlier row carries over.
	 */
	private AlertDialog.Builder Dialog;
	private RequestNetwork WiFi;
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private SharedPreferences Slider;
	
	/**
	 * A double used as a list cursor and cast to int at each use. It is reset to 0 before each
	 * scan of FFM in the changed and removed handlers.
	 */
	private double index = 0;
	/**
	 * Holds the page number the slider task moves to next. The task computes it from the pager's
	 * current item on every tick.
	 */
	private double ViewSlide = 0;
	
	/**
	 * Every record under the FreeFire node as a map, in the order the snapshot returns them. A
	 * child addition replaces the whole list, while changes and removals edit it in place. The
	 * three adapters are given this same list reference.
	 */
	private ArrayList<HashMap<String, Object>> FFM = new ArrayList<>();
	/**
	 * The slider pages. Viewpager1Adapter takes its page count from this list's size, so the five
	 * maps added in initializeLogic give five pages.
	 */
	private ArrayList<HashMap<String, Object>> Slide = new ArrayList<>();
	
	private DatabaseReference FreeFire = _firebase.getReference("FreeFire");
	private ChildEventListener _FreeFire_child_listener;
	/**
	 * One intent reused by every navigation tap. Each tap overwrites the "Key" extra and the
	 * target class before starting the activity.
	 */
	private Intent Screen = new Intent();
	/**
	 * A single animator shared by every prize dialog; _SHAKIB points it at a new target on each
	 * call.
	 */
	private ObjectAnimator OB = new ObjectAnimator();
	/**
	 * Created on the first _Loading(true) call and reused after that; stays null until then.
	 */
	private ProgressDialog prog;
	private DatabaseReference Sliders = _firebase.getReference("Sliders");
	private ChildEventListener _Sliders_child_listener;
	/**
	 * Reused for every slider tap, which sets ACTION_VIEW and the link URI on it before starting
	 * it.
	 */
	private Intent web = new Intent();
	private TimerTask slideTask;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// setContentView must run before initialize, because initialize looks up every view by id
		// in this layout.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.freefire);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		viewpager1 = (ViewPager) findViewById(R.id.viewpager1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		Macth = (ListView) findViewById(R.id.Macth);
		Upcoming = (ListView) findViewById(R.id.Upcoming);
		Result = (ListView) findViewById(R.id.Result);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		Auth = FirebaseAuth.getInstance();
		Room = getSharedPreferences("Room", Activity.MODE_PRIVATE);
		Dialog = new AlertDialog.Builder(this);
		WiFi = new RequestNetwork(this);
		// Slider image and link strings, keys Img1..Img5 and Link1..Link5. They are filled by the
		// Sliders listener, cleared when its record is removed, and read when pager pages are built.
		Slider = getSharedPreferences("Slider", Activity.MODE_PRIVATE);
		
		// Tab handlers: each one shows its own list, hides the other two and marks itself red with
		// the two others grey. The rounded drawable set after each flat color is the background
		// that stays on the view.
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Macth.setVisibility(View.VISIBLE);
				Upcoming.setVisibility(View.GONE);
				Result.setVisibility(View.GONE);
				linear3.setBackgroundColor(0xFFD50000);
				linear4.setBackgroundColor(0xFF9E9E9E);
				linear5.setBackgroundColor(0xFF9E9E9E);
				// An anonymous GradientDrawable subclass whose getIns sets the corner radius in
				// pixels and the ARGB fill, then returns itself, so one expression builds a styled
				// drawable.
				linear3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFFD50000));
				linear4.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
				linear5.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Macth.setVisibility(View.GONE);
				Upcoming.setVisibility(View.VISIBLE);
				Result.setVisibility(View.GONE);
				linear3.setBackgroundColor(0xFF9E9E9E);
				linear4.setBackgroundColor(0xFFD50000);
				linear5.setBackgroundColor(0xFF9E9E9E);
				linear3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
				linear4.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFFD50000));
				linear5.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
			}
		});
		
		// Same as the other tab handlers, only with the recoloring done before the visibility
		// change; the end state is the Result list shown and linear5 marked red.
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear3.setBackgroundColor(0xFF9E9E9E);
				linear4.setBackgroundColor(0xFF9E9E9E);
				linear5.setBackgroundColor(0xFFD50000);
				linear3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
				linear4.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFF9E9E9E));
				linear5.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(30, 0xFFD50000));
				Macth.setVisibility(View.GONE);
				Upcoming.setVisibility(View.GONE);
				Result.setVisibility(View.VISIBLE);
			}
		});
		
		// Keeps FFM in step with the FreeFire node. An addition triggers a full reread, while a
		// change or removal patches the one matching entry by its "Macth Key".
		_FreeFire_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The added child itself is not used. Instead the whole node is read once, so FFM
				// always ends up with every current record in snapshot order. Firebase calls
				// onChildAdded once for each existing child when the listener is attached, so the
				// first load rereads the node once per child.
				FreeFire.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// A fresh list is built rather than the old one being cleared. The
						// adapters created below are the ones that get the new reference.
						FFM = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								FFM.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// New adapters are set on all three lists, each one on the same FFM, so
						// every tab shows the rebuilt data.
						Macth.setAdapter(new MacthAdapter(FFM));
						((BaseAdapter)Macth.getAdapter()).notifyDataSetChanged();
						Upcoming.setAdapter(new UpcomingAdapter(FFM));
						((BaseAdapter)Upcoming.getAdapter()).notifyDataSetChanged();
						Result.setAdapter(new ResultAdapter(FFM));
						((BaseAdapter)Result.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Scans FFM for the entry whose "Macth Key" equals the changed child's key. Every
				// entry needs a "Macth Key" value, because toString is called on it.
				index = 0;
				for(int _repeat = 0; _repeat < FFM.size(); _repeat++) {
					if (FFM.get((int)index).get("Macth Key").toString().equals(_childKey)) {
						FFM.remove((int)(index));
						// The new value is put back at the same index, so the list order does not
						// change. For example, a change to the entry at index 2 leaves the new map
						// at index 2.
						FFM.add((int)(index), _childValue);
					}
					index++;
				}
				Macth.setAdapter(new MacthAdapter(FFM));
				((BaseAdapter)Macth.getAdapter()).notifyDataSetChanged();
				Upcoming.setAdapter(new UpcomingAdapter(FFM));
				((BaseAdapter)Upcoming.getAdapter()).notifyDataSetChanged();
				Result.setAdapter(new ResultAdapter(FFM));
				((BaseAdapter)Result.getAdapter()).notifyDataSetChanged();
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Removes the FFM entry whose "Macth Key" matches the removed child's key, then
				// rebinds all three lists.
				index = 0;
				for(int _repeat = 0; _repeat < FFM.size(); _repeat++) {
					if (FFM.get((int)index).get("Macth Key").toString().equals(_childKey)) {
						FFM.remove((int)(index));
					}
					index++;
				}
				Macth.setAdapter(new MacthAdapter(FFM));
				((BaseAdapter)Macth.getAdapter()).notifyDataSetChanged();
				Upcoming.setAdapter(new UpcomingAdapter(FFM));
				((BaseAdapter)Upcoming.getAdapter()).notifyDataSetChanged();
				Result.setAdapter(new ResultAdapter(FFM));
				((BaseAdapter)Result.getAdapter()).notifyDataSetChanged();
			}
			
			// Moves are ignored, so FFM keeps the order of the last full reread.
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// Reads the error code and message into locals; no other action is taken.
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// The listener is kept in a field so that onDestroy can pass the same instance to
		// removeEventListener.
		FreeFire.addChildEventListener(_FreeFire_child_listener);
		
		// Drives the loading dialog from the request sent in onStart: a response hides the dialog
		// and an error shows it.
		_WiFi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_Loading(false, "Loading...");
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The dialog shown on error can't be cancelled by back or by an outside touch. It
				// stays until a later successful response calls _Loading(false).
				_Loading(true, "Loading...");
			}
		};
		
		// Copies slider settings from the database into the "Slider" preferences. Only fields
		// named Image1 to Image5 and Link1 to Link5 are mapped, to the keys Img1 to Img5 and Link1
		// to Link5.
		_Sliders_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only a child with the key "Sliders" is read; any other child under this
				// reference is skipped.
				if (_childKey.equals("Sliders")) {
					// Each field is written only when it is present, and each write is committed
					// at once. A field missing from the snapshot leaves its stored value as it
					// was.
					if (_childValue.containsKey("Image1")) {
						Slider.edit().putString("Img1", _childValue.get("Image1").toString()).commit();
					}
					if (_childValue.containsKey("Image2")) {
						Slider.edit().putString("Img2", _childValue.get("Image2").toString()).commit();
					}
					if (_childValue.containsKey("Image3")) {
						Slider.edit().putString("Img3", _childValue.get("Image3").toString()).commit();
					}
					if (_childValue.containsKey("Image4")) {
						Slider.edit().putString("Img4", _childValue.get("Image4").toString()).commit();
					}
					if (_childValue.containsKey("Image5")) {
						Slider.edit().putString("Img5", _childValue.get("Image5").toString()).commit();
					}
					if (_childValue.containsKey("Link1")) {
						Slider.edit().putString("Link1", _childValue.get("Link1").toString()).commit();
					}
					if (_childValue.containsKey("Link2")) {
						Slider.edit().putString("Link2", _childValue.get("Link2").toString()).commit();
					}
					if (_childValue.containsKey("Link3")) {
						Slider.edit().putString("Link3", _childValue.get("Link3").toString()).commit();
					}
					if (_childValue.containsKey("Link4")) {
						Slider.edit().putString("Link4", _childValue.get("Link4").toString()).commit();
					}
					if (_childValue.containsKey("Link5")) {
						Slider.edit().putString("Link5", _childValue.get("Link5").toString()).commit();
					}
				}
			}
			
			// Applies the same mapping as onChildAdded. A field deleted from a record that still
			// exists is not cleared here, because only fields present in the new value are
			// written.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Sliders")) {
					if (_childValue.containsKey("Image1")) {
						Slider.edit().putString("Img1", _childValue.get("Image1").toString()).commit();
					}
					if (_childValue.containsKey("Image2")) {
						Slider.edit().putString("Img2", _childValue.get("Image2").toString()).commit();
					}
					if (_childValue.containsKey("Image3")) {
						Slider.edit().putString("Img3", _childValue.get("Image3").toString()).commit();
					}
					if (_childValue.containsKey("Image4")) {
						Slider.edit().putString("Img4", _childValue.get("Image4").toString()).commit();
					}
					if (_childValue.containsKey("Image5")) {
						Slider.edit().putString("Img5", _childValue.get("Image5").toString()).commit();
					}
					if (_childValue.containsKey("Link1")) {
						Slider.edit().putString("Link1", _childValue.get("Link1").toString()).commit();
					}
					if (_childValue.containsKey("Link2")) {
						Slider.edit().putString("Link2", _childValue.get("Link2").toString()).commit();
					}
					if (_childValue.containsKey("Link3")) {
						Slider.edit().putString("Link3", _childValue.get("Link3").toString()).commit();
					}
					if (_childValue.containsKey("Link4")) {
						Slider.edit().putString("Link4", _childValue.get("Link4").toString()).commit();
					}
					if (_childValue.containsKey("Link5")) {
						Slider.edit().putString("Link5", _childValue.get("Link5").toString()).commit();
					}
				}
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The removed snapshot still carries the record's last value, so exactly the
				// preference keys matching the fields it held are deleted. A page built later then
				// gets the "" default for those keys.
				if (_childKey.equals("Sliders")) {
					if (_childValue.containsKey("Image1")) {
						Slider.edit().remove("Img1").commit();
					}
					if (_childValue.containsKey("Image2")) {
						Slider.edit().remove("Img2").commit();
					}
					if (_childValue.containsKey("Image3")) {
						Slider.edit().remove("Img3").commit();
					}
					if (_childValue.containsKey("Image4")) {
						Slider.edit().remove("Img4").commit();
					}
					if (_childValue.containsKey("Image5")) {
						Slider.edit().remove("Img5").commit();
					}
					if (_childValue.containsKey("Link1")) {
						Slider.edit().remove("Link1").commit();
					}
					if (_childValue.containsKey("Link2")) {
						Slider.edit().remove("Link2").commit();
					}
					if (_childValue.containsKey("Link3")) {
						Slider.edit().remove("Link3").commit();
					}
					if (_childValue.containsKey("Link4")) {
						Slider.edit().remove("Link4").commit();
					}
					if (_childValue.containsKey("Link5")) {
						Slider.edit().remove("Link5").commit();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attached once here and detached in onDestroy, using the same instance.
		Sliders.addChildEventListener(_Sliders_child_listener);
		
		// Each of the auth listeners below reads the task's success flag and its error message
		// into locals. The message is "" when the task has no exception, and the locals are not
		// used further.
		Auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		Auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_Auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		_Auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				final boolean _success = task.isSuccessful();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
				
			}
		};
		
		// Unlike the other auth listeners, this one reads only the success flag.
		_Auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				final boolean _success = task.isSuccessful();
				
			}
		};
	}
	
	private void initializeLogic() {
		// Five maps, one per slider page. Viewpager1Adapter reads only the list's size and picks
		// each page's image and link by position, not from these maps.
		HashMap<String, Object> _item_map = new HashMap<>();
		Slide.add(_item_map);
		_item_map = new HashMap<>();
		Slide.add(_item_map);
		_item_map = new HashMap<>();
		Slide.add(_item_map);
		_item_map = new HashMap<>();
		Slide.add(_item_map);
		_item_map = new HashMap<>();
		Slide.add(_item_map);
		Slide.get(0).put("a", "b");
		Slide.get(1).put("c", "d");
		Slide.get(2).put("e", "f");
		Slide.get(3).put("g", "h");
		Slide.get(4).put("i", "j");
		// The starting tab state, with linear3 red and Macth shown, matches what tapping linear3
		// produces.
		linear3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFD50000));
		linear4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFF9E9E9E));
		linear5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFF9E9E9E));
		Macth.setVisibility(View.VISIBLE);
		Upcoming.setVisibility(View.GONE);
		Result.setVisibility(View.GONE);
		// The pager is built once here. Pages made later by the pager read whatever the Slider
		// preferences hold at that moment.
		viewpager1.setAdapter(new Viewpager1Adapter(Slide));
		// Advance the slider every 4 seconds, wrapping back to the first page after the fifth
		slideTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask.run executes on the timer's own thread, and views may only be changed
				// on the UI thread, so the page change is posted there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ViewSlide = viewpager1.getCurrentItem() + 1;
						// The limit 4 is the last index of the five slider pages. From page 4,
						// 4+1=5 is greater than 4, so the slider goes to 0; from page 2 it goes to
						// 3. If the page count in initializeLogic changes, this limit must change
						// with it.
						if (ViewSlide > 4) {
							ViewSlide = 0;
							viewpager1.setCurrentItem((int)ViewSlide);
						}
						else {
							viewpager1.setCurrentItem((int)ViewSlide);
						}
					}
				});
			}
		};
		// The first run comes after 4000 ms and later runs follow every 4000 ms. At a fixed rate,
		// runs delayed by a busy thread are followed by quicker ones to catch up to the schedule.
		_timer.scheduleAtFixedRate(slideTask, 4000, 4000);
		
		// Colors the status bar with the same blue the JOIN button uses.
		getWindow().setStatusBarColor(Color.parseColor("#2196F3"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Sent on every start, including a return from another screen, so the loading dialog
		// reflects the latest attempt. The outcome arrives through _WiFi_request_listener.
		WiFi.startRequestNetwork("GET", "https://www.google.com", "A", _WiFi_request_listener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The slider timer and both database listeners would otherwise outlive the screen.
		_timer.cancel();
		// removeEventListener only detaches a listener if it is the same instance that was added,
		// which is why both listeners are kept in fields.
		FreeFire.removeEventListener(_FreeFire_child_listener);
		Sliders.removeEventListener(_Sliders_child_listener);
	}
	
	/**
	 * Shows the loading dialog with the given message when _bool is true, and dismisses it when
	 * false. The single dialog is created once and reused, so repeated true calls only update the
	 * message.
	 */
	public void _Loading(final boolean _bool, final String _string) {
		if (_bool) {
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				// The dialog can't be closed by back or by an outside touch, so only
				// _Loading(false) hides it.
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_string);
			prog.show();
		}
		else {
			// A false call made before any true call does nothing, since no dialog exists yet.
			if (prog != null) {
				
				prog.dismiss();
				
			}
		}
	}
	
	
	/**
	 * Swings the given view from -60 degrees back to 0 over 1000 ms, bouncing as it settles.
	 * Because OB is shared, a second call while the first is running moves the animation to the
	 * new view.
	 */
	public void _SHAKIB(final View _view) {
		OB.setTarget(_view);
		OB.setPropertyName("rotation");
		OB.setFloatValues(-60, 0);
		OB.setDuration(1000);
		OB.setInterpolator(new BounceInterpolator());
		OB.start();
	}
	
	/**
	 * Builds the slider pages. Each page comes from the match_slaider layout and gets the stored
	 * image and tap link for its position.
	 */
	public class Viewpager1Adapter extends PagerAdapter {
		
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// Uses the application context for inflation when no context is given.
			_context = getApplicationContext();
			_data = _arr;
		}
		
		public Viewpager1Adapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added, since that view is also the key object.
			container.removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return "page " + String.valueOf(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			LayoutInflater _inflater = LayoutInflater.from(_context);
			// Inflated with attachToRoot false and added explicitly below, because the pager
			// expects instantiateItem to add the view itself.
			View _view = _inflater.inflate(R.layout.match_slaider, container, false);
			CardView cardview1 = _view.findViewById(R.id.cardview1);
			ImageView imageview1 = _view.findViewById(R.id.imageview1);
			if (position == 0) {
				// The image address is read from the preferences now, when the page is built. A
				// later change in the preferences shows only once the pager builds this page
				// again.
				Glide.with(getApplicationContext()).load(Uri.parse(Slider.getString("Img1", ""))).into(imageview1);
				imageview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The link is read when the tap happens, so a link updated after the page
						// was built still applies. An empty or missing link makes the tap do
						// nothing.
						if (!Slider.getString("Link1", "").equals("")) {
							// With ACTION_VIEW, the system picks an app that can open the link's
							// URI.
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(Slider.getString("Link1", "")));
							startActivity(web);
						}
					}
				});
			}
			if (position == 1) {
				Glide.with(getApplicationContext()).load(Uri.parse(Slider.getString("Img2", ""))).into(imageview1);
				imageview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (!Slider.getString("Link2", "").equals("")) {
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(Slider.getString("Link2", "")));
							startActivity(web);
						}
					}
				});
			}
			if (position == 2) {
				Glide.with(getApplicationContext()).load(Uri.parse(Slider.getString("Img3", ""))).into(imageview1);
				imageview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (!Slider.getString("Link3", "").equals("")) {
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(Slider.getString("Link3", "")));
							startActivity(web);
						}
					}
				});
			}
			if (position == 3) {
				Glide.with(getApplicationContext()).load(Uri.parse(Slider.getString("Img4", ""))).into(imageview1);
				imageview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (!Slider.getString("Link4", "").equals("")) {
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(Slider.getString("Link4", "")));
							startActivity(web);
						}
					}
				});
			}
			if (position == 4) {
				Glide.with(getApplicationContext()).load(Uri.parse(Slider.getString("Img5", ""))).into(imageview1);
				imageview1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						if (!Slider.getString("Link5", "").equals("")) {
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(Slider.getString("Link5", "")));
							startActivity(web);
						}
					}
				});
			}
			// Added to the container and then returned as the page's key object, which is the
			// pairing isViewFromObject relies on.
			container.addView(_view);
			return _view;
		}
	}
	
	/**
	 * Binds the match rows. Each row is shown only when its "Category" matches the intent's
	 * "Screen" extra and its "Macth" status is "Macth"; all other rows stay in the list but are
	 * hidden.
	 */
	public class MacthAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public MacthAdapter(ArrayList<HashMap<String, Object>> _arr) {
			// Stores the list reference itself, so edits to FFM show up through this adapter too.
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row id is the position; rows have no other stable id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as it is. Each visibility and text set below is what keeps
			// a reused row from showing a previous match's state.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.match, null);
			}
			
			final LinearLayout BG1 = (LinearLayout) _view.findViewById(R.id.BG1);
			final LinearLayout BG2 = (LinearLayout) _view.findViewById(R.id.BG2);
			final LinearLayout BG4 = (LinearLayout) _view.findViewById(R.id.BG4);
			final LinearLayout BG5 = (LinearLayout) _view.findViewById(R.id.BG5);
			final LinearLayout BG6 = (LinearLayout) _view.findViewById(R.id.BG6);
			final LinearLayout BG7 = (LinearLayout) _view.findViewById(R.id.BG7);
			final LinearLayout BG8 = (LinearLayout) _view.findViewById(R.id.BG8);
			final Button button2 = (Button) _view.findViewById(R.id.button2);
			final LinearLayout BUTTON_BG = (LinearLayout) _view.findViewById(R.id.BUTTON_BG);
			final ImageView ICON = (ImageView) _view.findViewById(R.id.ICON);
			final LinearLayout BG3 = (LinearLayout) _view.findViewById(R.id.BG3);
			final TextView TITLE = (TextView) _view.findViewById(R.id.TITLE);
			final TextView TIME = (TextView) _view.findViewById(R.id.TIME);
			final TextView TV1 = (TextView) _view.findViewById(R.id.TV1);
			final TextView TV2 = (TextView) _view.findViewById(R.id.TV2);
			final TextView TV3 = (TextView) _view.findViewById(R.id.TV3);
			final TextView TOTAL_PRIZE = (TextView) _view.findViewById(R.id.TOTAL_PRIZE);
			final TextView PER_KILL = (TextView) _view.findViewById(R.id.PER_KILL);
			final TextView ENTRY_FEE = (TextView) _view.findViewById(R.id.ENTRY_FEE);
			final TextView TV4 = (TextView) _view.findViewById(R.id.TV4);
			final TextView TV5 = (TextView) _view.findViewById(R.id.TV5);
			final TextView TV6 = (TextView) _view.findViewById(R.id.TV6);
			final TextView ENTRY_TYPE = (TextView) _view.findViewById(R.id.ENTRY_TYPE);
			final TextView BOARD_NO = (TextView) _view.findViewById(R.id.BOARD_NO);
			final ImageView PRIZE = (ImageView) _view.findViewById(R.id.PRIZE);
			final LinearLayout Progress_Bg = (LinearLayout) _view.findViewById(R.id.Progress_Bg);
			final ProgressBar Progress = (ProgressBar) _view.findViewById(R.id.Progress);
			final LinearLayout Players_Need_Bg = (LinearLayout) _view.findViewById(R.id.Players_Need_Bg);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView SOLD_JOIN = (TextView) _view.findViewById(R.id.SOLD_JOIN);
			final Button DETAILS = (Button) _view.findViewById(R.id.DETAILS);
			final Button button1 = (Button) _view.findViewById(R.id.button1);
			final Button ROOMID = (Button) _view.findViewById(R.id.ROOMID);
			
			// Every row needs "Category" and "Macth" values, since toString is called on both. BG1
			// is set in every branch, so a reused row's visibility always matches its current
			// item.
			if (_data.get(_position).get("Category").toString().equals(getIntent().getStringExtra("Screen"))) {
				if (_data.get(_position).get("Macth").toString().equals("Macth")) {
					BG1.setVisibility(View.VISIBLE);
					// The results button is hidden on match rows.
					button1.setVisibility(View.GONE);
				}
				else {
					BG1.setVisibility(View.GONE);
				}
			}
			else {
				BG1.setVisibility(View.GONE);
			}
			BG1.setElevation(10.0f);
			BG1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(20, 0xFFFFFFFF));
			DETAILS.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			// The icon is looked up by name among the drawables, using the intent's "Image" extra.
			ICON.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("Image"), "drawable", getPackageName()));
			ROOMID.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			TITLE.setText(_data.get(_position).get("Macth Title").toString());
			TIME.setText(_data.get(_position).get("Going Time").toString());
			// Prices are shown as stored, with a rupee sign in front, for example "500" becomes
			// "₹500".
			TOTAL_PRIZE.setText("₹".concat(_data.get(_position).get("Total Prize").toString()));
			PER_KILL.setText("₹".concat(_data.get(_position).get("Per Kill").toString()));
			// This is a string comparison: "0" shows "Free", while "0.0" would show "₹0.0".
			if (_data.get(_position).get("Entry Fee").toString().equals("0")) {
				ENTRY_FEE.setText("Free");
			}
			else {
				ENTRY_FEE.setText("₹".concat(_data.get(_position).get("Entry Fee").toString()));
			}
			ENTRY_TYPE.setText(_data.get(_position).get("Type").toString());
			BOARD_NO.setText(_data.get(_position).get("Board No").toString());
			// Counts are parsed as doubles and cut down to int, so "50.0" gives a maximum of 50. A
			// value that isn't a number throws NumberFormatException.
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("Player Need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("Joined").toString())));
			// A match is full when the two strings are equal or when the needed count is below the
			// joined count. Need "50" with joined "50" matches by string, need 50 with joined 52
			// matches by number, and need 50 with joined 49 is not full.
			if (_data.get(_position).get("Player Need").toString().equals(_data.get(_position).get("Joined").toString()) || Double.parseDouble(_data.get(_position).get("Player Need").toString()) < Double.parseDouble(_data.get(_position).get("Joined").toString())) {
				button2.setText("MAX");
				button2.setEnabled(false);
				button2.setBackgroundColor(0xFFF44336);
			}
			// Shows joined over needed, for example "49/50".
			SOLD_JOIN.setText(_data.get(_position).get("Joined").toString().concat("/".concat(_data.get(_position).get("Player Need").toString())));
			// A record marks a player as joined by having a key equal to that player's uid. This
			// needs a signed-in user, because getUid is called on the current user. When the key
			// is present, JOINED takes precedence over MAX.
			if (_data.get(_position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
				button2.setEnabled(false);
				button2.setText("JOINED");
				button2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(10, 0xFF33691E));
			}
			else {
				// For a player who has not joined, the button is chosen again from the full test:
				// MAX and disabled when full, otherwise JOIN and enabled. Setting both states
				// means a reused row never keeps an old button state.
				if (_data.get(_position).get("Player Need").toString().equals(_data.get(_position).get("Joined").toString()) || Double.parseDouble(_data.get(_position).get("Player Need").toString()) < Double.parseDouble(_data.get(_position).get("Joined").toString())) {
					button2.setText("MAX");
					button2.setEnabled(false);
					button2.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(10, 0xFFF44336));
				}
				else {
					button2.setText("JOIN");
					button2.setEnabled(true);
					button2.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(10, 0xFF2196F3));
				}
			}
			ROOMID.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The joined test result is written to the Room preference and read back at
					// once, so the check below comes down to: joined and "Room ID" is not "False".
					if (_data.get(_position).containsKey(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
						Room.edit().putString("Room", "True").commit();
					}
					else {
						Room.edit().putString("Room", "False").commit();
					}
					// A record whose "Room ID" is the string "False" opens no dialog, even for a
					// joined player.
					if (Room.getString("Room", "").equals("True") && !_data.get(_position).get("Room ID").toString().equals("False")) {
						Dialog.setTitle("ROOM INFO");
						Dialog.setIcon(R.drawable.keycard);
						Dialog.setMessage(_data.get(_position).get("Room ID").toString());
						// COPY puts the room ID on the clipboard as plain text and then shows a
						// short "Copied" message.
						Dialog.setPositiveButton("COPY", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _data.get(_position).get("Room ID").toString()));
								SketchwareUtil.showMessage(getApplicationContext(), "Copied");
							}
						});
						Dialog.create().show();
					}
				}
			});
			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Both the join button and the whole card open JoinActivity with this row's
					// "Macth Key" as the "Key" extra.
					Screen.putExtra("Key", _data.get(_position).get("Macth Key").toString());
					Screen.setClass(getApplicationContext(), JoinActivity.class);
					startActivity(Screen);
				}
			});
			BG1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Screen.putExtra("Key", _data.get(_position).get("Macth Key").toString());
					Screen.setClass(getApplicationContext(), JoinActivity.class);
					startActivity(Screen);
				}
			});
			DETAILS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Screen.putExtra("Key", _data.get(_position).get("Macth Key").toString());
					// Opens DetailsActivity for this row's match, passing its key in the same way.
					Screen.setClass(getApplicationContext(), DetailsActivity.class);
					startActivity(Screen);
				}
			});
			PRIZE.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Builds the prize dialog for this row. Its window background is made
					// transparent so that the rounded white L1 card is the visible shape.
					AlertDialog Dialog = new AlertDialog.Builder(FreefireActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.prize, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(inflate);
					
					final TextView T1 = (TextView) inflate.findViewById(R.id.T1);
					final TextView T2 = (TextView) inflate.findViewById(R.id.T2);
					final TextView T3 = (TextView) inflate.findViewById(R.id.T3);
					final TextView T4 = (TextView) inflate.findViewById(R.id.T4);
					final TextView T5 = (TextView) inflate.findViewById(R.id.T5);
					final TextView T6 = (TextView) inflate.findViewById(R.id.T6);
					final LinearLayout L1 = (LinearLayout) inflate.findViewById(R.id.L1);
					final LinearLayout L2 = (LinearLayout) inflate.findViewById(R.id.L2);
					final LinearLayout L3 = (LinearLayout) inflate.findViewById(R.id.L3);
					final ImageView I1 = (ImageView) inflate.findViewById(R.id.I1);
					final ImageView I2 = (ImageView) inflate.findViewById(R.id.I2);
					// Plays the swing animation on the dialog's first image as it opens.
					_SHAKIB(I1);
					// Every record needs "One" through "Six" values, since toString is called on
					// each.
					T1.setText(_data.get(_position).get("One").toString());
					T2.setText(_data.get(_position).get("Two").toString());
					T3.setText(_data.get(_position).get("Three").toString());
					T4.setText(_data.get(_position).get("Four").toString());
					T5.setText(_data.get(_position).get("Five").toString());
					T6.setText(_data.get(_position).get("Six").toString());
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(30, 0xFFFFFFFF));
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// This image is the only way to close the dialog, because the dialog
							// is set to not cancelable just below.
							Dialog.dismiss();
						}
					});
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Binds the upcoming rows from the same FFM list. A row is visible only when its "Category"
	 * matches the "Screen" extra and its "Macth" status is "Coming".
	 */
	public class UpcomingAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public UpcomingAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.match, null);
			}
			
			final LinearLayout BG1 = (LinearLayout) _view.findViewById(R.id.BG1);
			final LinearLayout BG2 = (LinearLayout) _view.findViewById(R.id.BG2);
			final LinearLayout BG4 = (LinearLayout) _view.findViewById(R.id.BG4);
			final LinearLayout BG5 = (LinearLayout) _view.findViewById(R.id.BG5);
			final LinearLayout BG6 = (LinearLayout) _view.findViewById(R.id.BG6);
			final LinearLayout BG7 = (LinearLayout) _view.findViewById(R.id.BG7);
			final LinearLayout BG8 = (LinearLayout) _view.findViewById(R.id.BG8);
			final Button button2 = (Button) _view.findViewById(R.id.button2);
			final LinearLayout BUTTON_BG = (LinearLayout) _view.findViewById(R.id.BUTTON_BG);
			final ImageView ICON = (ImageView) _view.findViewById(R.id.ICON);
			final LinearLayout BG3 = (LinearLayout) _view.findViewById(R.id.BG3);
			final TextView TITLE = (TextView) _view.findViewById(R.id.TITLE);
			final TextView TIME = (TextView) _view.findViewById(R.id.TIME);
			final TextView TV1 = (TextView) _view.findViewById(R.id.TV1);
			final TextView TV2 = (TextView) _view.findViewById(R.id.TV2);
			final TextView TV3 = (TextView) _view.findViewById(R.id.TV3);
			final TextView TOTAL_PRIZE = (TextView) _view.findViewById(R.id.TOTAL_PRIZE);
			final TextView PER_KILL = (TextView) _view.findViewById(R.id.PER_KILL);
			final TextView ENTRY_FEE = (TextView) _view.findViewById(R.id.ENTRY_FEE);
			final TextView TV4 = (TextView) _view.findViewById(R.id.TV4);
			final TextView TV5 = (TextView) _view.findViewById(R.id.TV5);
			final TextView TV6 = (TextView) _view.findViewById(R.id.TV6);
			final TextView ENTRY_TYPE = (TextView) _view.findViewById(R.id.ENTRY_TYPE);
			final TextView BOARD_NO = (TextView) _view.findViewById(R.id.BOARD_NO);
			final ImageView PRIZE = (ImageView) _view.findViewById(R.id.PRIZE);
			final LinearLayout Progress_Bg = (LinearLayout) _view.findViewById(R.id.Progress_Bg);
			final ProgressBar Progress = (ProgressBar) _view.findViewById(R.id.Progress);
			final LinearLayout Players_Need_Bg = (LinearLayout) _view.findViewById(R.id.Players_Need_Bg);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView SOLD_JOIN = (TextView) _view.findViewById(R.id.SOLD_JOIN);
			final Button DETAILS = (Button) _view.findViewById(R.id.DETAILS);
			final Button button1 = (Button) _view.findViewById(R.id.button1);
			final Button ROOMID = (Button) _view.findViewById(R.id.ROOMID);
			
			if (_data.get(_position).get("Category").toString().equals(getIntent().getStringExtra("Screen"))) {
				if (_data.get(_position).get("Macth").toString().equals("Coming")) {
					// Upcoming rows hide the join button, its background and the results button,
					// leaving the card read-only apart from the prize icon.
					button2.setVisibility(View.GONE);
					BUTTON_BG.setVisibility(View.GONE);
					button1.setVisibility(View.GONE);
					BG1.setVisibility(View.VISIBLE);
				}
				else {
					BG1.setVisibility(View.GONE);
				}
			}
			else {
				BG1.setVisibility(View.GONE);
			}
			BG1.setElevation(10.0f);
			BG1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(20, 0xFFFFFFFF));
			DETAILS.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			ICON.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("Image"), "drawable", getPackageName()));
			ROOMID.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			TITLE.setText(_data.get(_position).get("Macth Title").toString());
			TIME.setText(_data.get(_position).get("Going Time").toString());
			TOTAL_PRIZE.setText("₹".concat(_data.get(_position).get("Total Prize").toString()));
			PER_KILL.setText("₹".concat(_data.get(_position).get("Per Kill").toString()));
			if (_data.get(_position).get("Entry Fee").toString().equals("0")) {
				ENTRY_FEE.setText("Free");
			}
			else {
				ENTRY_FEE.setText("₹".concat(_data.get(_position).get("Entry Fee").toString()));
			}
			ENTRY_TYPE.setText(_data.get(_position).get("Type").toString());
			BOARD_NO.setText(_data.get(_position).get("Board No").toString());
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("Player Need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("Joined").toString())));
			SOLD_JOIN.setText(_data.get(_position).get("Joined").toString().concat("/".concat(_data.get(_position).get("Player Need").toString())));
			// The prize icon is the only view here that gets a click listener; it opens the same
			// dialog the match rows use.
			PRIZE.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					AlertDialog Dialog = new AlertDialog.Builder(FreefireActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.prize, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(inflate);
					
					final TextView T1 = (TextView) inflate.findViewById(R.id.T1);
					final TextView T2 = (TextView) inflate.findViewById(R.id.T2);
					final TextView T3 = (TextView) inflate.findViewById(R.id.T3);
					final TextView T4 = (TextView) inflate.findViewById(R.id.T4);
					final TextView T5 = (TextView) inflate.findViewById(R.id.T5);
					final TextView T6 = (TextView) inflate.findViewById(R.id.T6);
					final LinearLayout L1 = (LinearLayout) inflate.findViewById(R.id.L1);
					final LinearLayout L2 = (LinearLayout) inflate.findViewById(R.id.L2);
					final LinearLayout L3 = (LinearLayout) inflate.findViewById(R.id.L3);
					final ImageView I1 = (ImageView) inflate.findViewById(R.id.I1);
					final ImageView I2 = (ImageView) inflate.findViewById(R.id.I2);
					_SHAKIB(I1);
					T1.setText(_data.get(_position).get("One").toString());
					T2.setText(_data.get(_position).get("Two").toString());
					T3.setText(_data.get(_position).get("Three").toString());
					T4.setText(_data.get(_position).get("Four").toString());
					T5.setText(_data.get(_position).get("Five").toString());
					T6.setText(_data.get(_position).get("Six").toString());
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(30, 0xFFFFFFFF));
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			return _view;
		}
	}
	
	/**
	 * Binds the result rows from the same FFM list. A row is visible only when its "Category"
	 * matches the "Screen" extra and its "Macth" status is "Result".
	 */
	public class ResultAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ResultAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.match, null);
			}
			
			final LinearLayout BG1 = (LinearLayout) _view.findViewById(R.id.BG1);
			final LinearLayout BG2 = (LinearLayout) _view.findViewById(R.id.BG2);
			final LinearLayout BG4 = (LinearLayout) _view.findViewById(R.id.BG4);
			final LinearLayout BG5 = (LinearLayout) _view.findViewById(R.id.BG5);
			final LinearLayout BG6 = (LinearLayout) _view.findViewById(R.id.BG6);
			final LinearLayout BG7 = (LinearLayout) _view.findViewById(R.id.BG7);
			final LinearLayout BG8 = (LinearLayout) _view.findViewById(R.id.BG8);
			final Button button2 = (Button) _view.findViewById(R.id.button2);
			final LinearLayout BUTTON_BG = (LinearLayout) _view.findViewById(R.id.BUTTON_BG);
			final ImageView ICON = (ImageView) _view.findViewById(R.id.ICON);
			final LinearLayout BG3 = (LinearLayout) _view.findViewById(R.id.BG3);
			final TextView TITLE = (TextView) _view.findViewById(R.id.TITLE);
			final TextView TIME = (TextView) _view.findViewById(R.id.TIME);
			final TextView TV1 = (TextView) _view.findViewById(R.id.TV1);
			final TextView TV2 = (TextView) _view.findViewById(R.id.TV2);
			final TextView TV3 = (TextView) _view.findViewById(R.id.TV3);
			final TextView TOTAL_PRIZE = (TextView) _view.findViewById(R.id.TOTAL_PRIZE);
			final TextView PER_KILL = (TextView) _view.findViewById(R.id.PER_KILL);
			final TextView ENTRY_FEE = (TextView) _view.findViewById(R.id.ENTRY_FEE);
			final TextView TV4 = (TextView) _view.findViewById(R.id.TV4);
			final TextView TV5 = (TextView) _view.findViewById(R.id.TV5);
			final TextView TV6 = (TextView) _view.findViewById(R.id.TV6);
			final TextView ENTRY_TYPE = (TextView) _view.findViewById(R.id.ENTRY_TYPE);
			final TextView BOARD_NO = (TextView) _view.findViewById(R.id.BOARD_NO);
			final ImageView PRIZE = (ImageView) _view.findViewById(R.id.PRIZE);
			final LinearLayout Progress_Bg = (LinearLayout) _view.findViewById(R.id.Progress_Bg);
			final ProgressBar Progress = (ProgressBar) _view.findViewById(R.id.Progress);
			final LinearLayout Players_Need_Bg = (LinearLayout) _view.findViewById(R.id.Players_Need_Bg);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView SOLD_JOIN = (TextView) _view.findViewById(R.id.SOLD_JOIN);
			final Button DETAILS = (Button) _view.findViewById(R.id.DETAILS);
			final Button button1 = (Button) _view.findViewById(R.id.button1);
			final Button ROOMID = (Button) _view.findViewById(R.id.ROOMID);
			
			if (_data.get(_position).get("Category").toString().equals(getIntent().getStringExtra("Screen"))) {
				if (_data.get(_position).get("Macth").toString().equals("Result")) {
					// Result rows swap the join and room buttons for the results and details
					// buttons.
					button2.setVisibility(View.GONE);
					ROOMID.setVisibility(View.GONE);
					button1.setVisibility(View.VISIBLE);
					DETAILS.setVisibility(View.VISIBLE);
					BG1.setVisibility(View.VISIBLE);
				}
				else {
					BG1.setVisibility(View.GONE);
				}
			}
			else {
				BG1.setVisibility(View.GONE);
			}
			BG1.setElevation(10.0f);
			BG1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(20, 0xFFFFFFFF));
			DETAILS.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			// The results button gets a rounded blue background here, since its other styling
			// comes only from the layout.
			button1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF2962FF));
			ICON.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("Image"), "drawable", getPackageName()));
			ROOMID.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(10, 0xFF000000));
			TITLE.setText(_data.get(_position).get("Macth Title").toString());
			TIME.setText(_data.get(_position).get("Going Time").toString());
			TOTAL_PRIZE.setText("₹".concat(_data.get(_position).get("Total Prize").toString()));
			PER_KILL.setText("₹".concat(_data.get(_position).get("Per Kill").toString()));
			if (_data.get(_position).get("Entry Fee").toString().equals("0")) {
				ENTRY_FEE.setText("Free");
			}
			else {
				ENTRY_FEE.setText("₹".concat(_data.get(_position).get("Entry Fee").toString()));
			}
			ENTRY_TYPE.setText(_data.get(_position).get("Type").toString());
			BOARD_NO.setText(_data.get(_position).get("Board No").toString());
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("Player Need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("Joined").toString())));
			SOLD_JOIN.setText(_data.get(_position).get("Joined").toString().concat("/".concat(_data.get(_position).get("Player Need").toString())));
			DETAILS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Screen.putExtra("Key", _data.get(_position).get("Macth Key").toString());
					Screen.setClass(getApplicationContext(), DetailsActivity.class);
					startActivity(Screen);
				}
			});
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Opens FullResultsActivity with this row's "Macth Key" as the "Key" extra.
					Screen.putExtra("Key", _data.get(_position).get("Macth Key").toString());
					Screen.setClass(getApplicationContext(), FullResultsActivity.class);
					startActivity(Screen);
				}
			});
			PRIZE.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The same prize dialog as in the other two adapters, filled from this row's
					// "One" through "Six" values.
					AlertDialog Dialog = new AlertDialog.Builder(FreefireActivity.this).create();
					View inflate = getLayoutInflater().inflate(R.layout.prize, null);
					Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					Dialog.setView(inflate);
					
					final TextView T1 = (TextView) inflate.findViewById(R.id.T1);
					final TextView T2 = (TextView) inflate.findViewById(R.id.T2);
					final TextView T3 = (TextView) inflate.findViewById(R.id.T3);
					final TextView T4 = (TextView) inflate.findViewById(R.id.T4);
					final TextView T5 = (TextView) inflate.findViewById(R.id.T5);
					final TextView T6 = (TextView) inflate.findViewById(R.id.T6);
					final LinearLayout L1 = (LinearLayout) inflate.findViewById(R.id.L1);
					final LinearLayout L2 = (LinearLayout) inflate.findViewById(R.id.L2);
					final LinearLayout L3 = (LinearLayout) inflate.findViewById(R.id.L3);
					final ImageView I1 = (ImageView) inflate.findViewById(R.id.I1);
					final ImageView I2 = (ImageView) inflate.findViewById(R.id.I2);
					_SHAKIB(I1);
					T1.setText(_data.get(_position).get("One").toString());
					T2.setText(_data.get(_position).get("Two").toString());
					T3.setText(_data.get(_position).get("Three").toString());
					T4.setText(_data.get(_position).get("Four").toString());
					T5.setText(_data.get(_position).get("Five").toString());
					T6.setText(_data.get(_position).get("Six").toString());
					L1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(30, 0xFFFFFFFF));
					I2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							Dialog.dismiss();
						}
					});
					Dialog.setCancelable(false);
					Dialog.show();
				}
			});
			
			return _view;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows the text as a short toast on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Gives the view's position in window coordinates, not screen coordinates; index 0 holds
		// x.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 1 of the same location array holds y.
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Returns a value between min and max, both included. For min 1 and max 6, nextInt(6)
		// gives 0 to 5, and adding 1 gives 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can hold entries for positions that were checked and then unchecked with a
		// false value, so only entries whose value is true are collected. Positions are returned
		// as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density: 16 dp at density 2.0 gives 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// The display width in pixels as reported by the resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// The display height in pixels from the same metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
