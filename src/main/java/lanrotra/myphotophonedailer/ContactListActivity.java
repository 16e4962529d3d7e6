/*
 * Lets the user pick a phone number from the device contacts and assigns it to one speed-dial
 * slot, named by the "addcontact" intent extra. onCreate opens a cursor over phone rows sorted by
 * display name. LoadContactsTask then reads it on a worker thread into the contacts Vector, closes
 * it, and sets the list adapter on the main thread. A tap stores that contact's number and name
 * under the slot's preference keys and commits them. It then re-reads all ten slot names into
 * SpeedDialer's static fields, shows the matching text views, and finishes. The cursor and the
 * contacts Vector are the shared state between onCreate, the task and the click handler.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import app.adapters.AppSettings;
import app.adapters.Contact;
import app.adapters.ContactListAdapter;

import java.util.Vector;

public class ContactListActivity extends Activity {
	public ListView contactList;
	/**
	 * Slot key from the "addcontact" extra; the handler recognises "one" through "eight", "ningh"
	 * and "zero", and any other value writes no keys.
	 */
	public String contactType;
	 public SharedPreferences.Editor editor;
	    public SharedPreferences preferences;
	    /**
	     * Opened in onCreate and closed at the end of LoadContactsTask.doInBackground, so the task
	     * must run after the query.
	     */
	    public Cursor cursor;
	  @Override
	public void onBackPressed() {
		super.onBackPressed();
		 finish();
	}
	/**
	 * Filled by the background task; the click handler indexes it by list position, which lines up
	 * because the adapter is built from this same Vector after loading ends.
	 */
	public Vector<Contact> contacts = new Vector<Contact>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		
		 preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        editor = preferences.edit();
	     contactType= getIntent().getStringExtra("addcontact");
	     
		contactList = (ListView) findViewById(R.id.listView1);
		
		ContentResolver cr = getContentResolver();
		ImageView	backImageView  = (ImageView) findViewById(R.id.backImage);
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		 
		 contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
	            	
	            	 // Every branch writes the number under the slot key and the name under the
	            	 // slot key plus "_name", e.g. slot "two" gets "two" and "two_name".
	            	 if(contactType.equals("one")){
	 	            	editor.putString("one", contacts.get(position).number);
	 	            	editor.putString("one_name", contacts.get(position).name);
	 	            }else if(contactType.equals("two")){
	 	            	editor.putString("two", contacts.get(position).number);
	 	            	editor.putString("two_name", contacts.get(position).name);
		            }else if(contactType.equals("three")){
		            	editor.putString("three", contacts.get(position).number);
		            	editor.putString("three_name", contacts.get(position).name);
		            }else if(contactType.equals("four")){
		            	editor.putString("four", contacts.get(position).number);
		            	editor.putString("four_name", contacts.get(position).name);
		            }else if(contactType.equals("five")){
		            	editor.putString("five", contacts.get(position).number);
		            	editor.putString("five_name", contacts.get(position).name);
		            }else if(contactType.equals("six")){
		            	editor.putString("six", contacts.get(position).number);
		            	editor.putString("six_name", contacts.get(position).name);
		            }else if(contactType.equals("seven")){
		            	editor.putString("seven", contacts.get(position).number);
		            	editor.putString("seven_name", contacts.get(position).name);
		            }else if(contactType.equals("eight")){
		            	editor.putString("eight", contacts.get(position).number);
		            	editor.putString("eight_name", contacts.get(position).name);
		            }else if(contactType.equals("ningh")){
		            	editor.putString("ningh", contacts.get(position).number);
		            	editor.putString("ningh_name", contacts.get(position).name);
		            }else if(contactType.equals("zero")){
		            	editor.putString("zero", contacts.get(position).number);
		            	editor.putString("zero_name", contacts.get(position).name);
		            }
	        		
	        		// commit() stores the values synchronously, before the SpeedDialer fields are
	        		// re-read below.
	        		editor.commit();
	        		// The slot key is put into the message, e.g. "Aplly on five Long Press".
	        		Toast.makeText(getApplicationContext(), "Aplly on "+contactType+" Long Press", 2000).show();
	        		
	        		// Reloads all ten names, not just the edited slot; a missing key yields "abc".
	        		SpeedDialer.speedDialOne=SpeedDialer.preferences.getString("one_name", "abc");
	                SpeedDialer.speedDialTwo = SpeedDialer.preferences.getString("two_name", "abc");
	                SpeedDialer.speedDialThree = SpeedDialer.preferences.getString("three_name", "abc");
	                SpeedDialer.speedDialFour = SpeedDialer.preferences.getString("four_name", "abc");
	                SpeedDialer.speedDialFive = SpeedDialer.preferences.getString("five_name", "abc");
	                SpeedDialer.speedDialSix = SpeedDialer.preferences.getString("six_name", "abc");
	                SpeedDialer.speedDialSeven = SpeedDialer.preferences.getString("seven_name", "abc");
	                SpeedDialer.speedDialEight = SpeedDialer.preferences.getString("eight_name", "abc");
	                SpeedDialer.speedDialNine = SpeedDialer.preferences.getString("ningh_name", "abc");
	                SpeedDialer.speedDialZero = SpeedDialer.preferences.getString("zero_name", "abc");

	                    // A slot's text view is shown and filled only when its name is neither
	                    // empty nor "abc"; otherwise its visibility is left as it was. For
	                    // example, picking "Ann" for slot "two" stores two_name "Ann", so textTwo
	                    // becomes visible showing "Ann".
	                    if (!SpeedDialer.speedDialOne.equals("")&&!SpeedDialer.speedDialOne.equals("abc")) {
	                        SpeedDialer.textOne.setVisibility(View.VISIBLE);
	                        SpeedDialer.textOne.setText(SpeedDialer.preferences.getString("one_name", "abc"));
	                    }

	                    if (!SpeedDialer.speedDialTwo.equals("")&&!SpeedDialer.speedDialTwo.equals("abc")) {
	                        SpeedDialer.textTwo.setVisibility(View.VISIBLE);
	                        SpeedDialer.textTwo.setText(SpeedDialer.preferences.getString("two_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialThree.equals("")&&!SpeedDialer.speedDialThree.equals("abc")) {
	                        SpeedDialer.textThree.setVisibility(View.VISIBLE);
	                        SpeedDialer.textThree.setText(SpeedDialer.preferences.getString("three_name", "abc"));
	                    }

	                    if (!SpeedDialer.speedDialFour.equals("")&&!SpeedDialer.speedDialFour.equals("abc")) {
	                        SpeedDialer.textFour.setVisibility(View.VISIBLE);
	                        SpeedDialer.textFour.setText(SpeedDialer.preferences.getString("four_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialFive.equals("")&&!SpeedDialer.speedDialFive.equals("abc")) {
	                        SpeedDialer.textFive.setVisibility(View.VISIBLE);
	                        SpeedDialer.textFive.setText(SpeedDialer.preferences.getString("five_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialSix.equals("")&&!SpeedDialer.speedDialSix.equals("abc")) {
	                        SpeedDialer.textSix.setVisibility(View.VISIBLE);
	                        SpeedDialer.textSix.setText(SpeedDialer.preferences.getString("six_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialSeven.equals("")&&!SpeedDialer.speedDialSeven.equals("abc")) {
	                        SpeedDialer.textSeven.setVisibility(View.VISIBLE);
	                        SpeedDialer.textSeven.setText(SpeedDialer.preferences.getString("seven_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialEight.equals("")&&!SpeedDialer.speedDialEight.equals("abc")) {
	                        SpeedDialer.textEight.setVisibility(View.VISIBLE);
	                        SpeedDialer.textEight.setText(SpeedDialer.preferences.getString("eight_name", "abc"));
	                    }
	                    if (!SpeedDialer.speedDialNine.equals("")&&!SpeedDialer.speedDialNine.equals("abc")) {
	                        SpeedDialer.textNine.setVisibility(View.VISIBLE);
	                        SpeedDialer.textNine.setText(SpeedDialer.preferences.getString("ningh_name", "abc"));
	                    }

	                    if (!SpeedDialer.speedDialZero.equals("")&&!SpeedDialer.speedDialZero.equals("abc")) {
	                        SpeedDialer.textZero.setVisibility(View.VISIBLE);
	                        SpeedDialer.textZero.setText(SpeedDialer.preferences.getString("zero_name", "abc"));
	                    }
	        		
	        		// Closes the picker once the slot is saved.
	        		finish();
	            }
	        });
		  
		  // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers shows
		  // up as two list entries.
		  cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +" ASC");
		  new LoadContactsTask().execute();
		
	}
	
	/**
	 * Turns cursor rows into Contact objects off the main thread, then attaches the adapter once
	 * every row has been read.
	 */
	public class LoadContactsTask extends AsyncTask<Void, Void, Void> {
		 
		
		@Override
		public Void doInBackground(Void... params) {
			
			//check if cursor is not empty
			 if(cursor != null && cursor.moveToFirst()){
				 	
			      cursor.getCount();

			      // moveToFirst() has already placed the cursor on row one, so the do-while reads
			      // that row before advancing.
			      do{

			          // sortKey receives the contact id, not a sort string; PHOTO_URI may be null
			          // for contacts without a photo.
			          String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
			          String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			          String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
			          String photo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
			          
			          Contact contact = new Contact();
			          contact.photoUri=photo;
			          contact.name = name;
			          contact.number = number;
			          contact.sortKey = sortKey;
			          contact.isHeader = false;
			          // Rows are added on the worker thread; the list shows nothing from them
			          // until onPostExecute builds the adapter.
			          contacts.add(contact);
			          // This adds every number to the shared AppSettings.contactNumbers and removes
			          // nothing from it.
			          AppSettings.contactNumbers.add(number);
			                     
			      } while (cursor.moveToNext());
			  } else {
			      // Reached when the query returned null or no rows; the list then gets an adapter
			      // with no entries.
			      Log.e("Cursor close 1", "----------------");
			  }

			 if (cursor != null) cursor.close();
			 	 
			  
			return null;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			 
		}

		@Override
		public void onPostExecute(Void v) {
			super.onPostExecute(v);
			 

			   // Runs on the main thread after doInBackground returns, so the adapter sees the
			   // full Vector; taps before this point have no rows to hit.
			   contactList.setAdapter(new ContactListAdapter(contacts,getApplicationContext()));
		}
		
	}
	
	@Override 
	public void onResume() {
		super.onResume(); 
	} 
}
