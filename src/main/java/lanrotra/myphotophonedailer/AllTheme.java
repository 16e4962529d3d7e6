/*
 * Shows every folder under the app's "themes" asset directory as a two-column grid and saves the
 * tapped grid position as the chosen theme. In onCreate, each folder name becomes an AppSettings
 * built from the path "themes/<folder>", and that list feeds a ThemeAdapter. A tap writes the
 * position to the default shared preferences under "theme", commits it, then calls
 * MainActivity.applyTheme() and shows a toast.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.adapters.AppSettings;
import app.adapters.ThemeAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class AllTheme extends Activity {

	/**
	 * Default shared preferences and their editor are shared by onCreate and the click listener;
	 * the listener writes through this editor.
	 */
	public SharedPreferences preferences;
	public ArrayList<AppSettings> themes = new ArrayList<AppSettings>();
	/**
	 * Holds the names returned by listing "themes"; their order sets the grid order, so grid
	 * position n is the nth listed folder.
	 */
	public String[] themeFolders;
	public AssetManager assetManager;
	
	public SharedPreferences.Editor editor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_theme);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
		assetManager = getAssets();
		
	 	try {
			themeFolders = getAssets().list("themes");
		} catch (IOException e) { 
		      e.printStackTrace();
		} 
	 	for (String folder : themeFolders) {
	 		// Each entry gets the asset-relative path, e.g. folder "blue" becomes "themes/blue",
	 		// so the adapter can resolve files inside it.
	 		themes.add(new AppSettings("themes/"+folder));
	 	} 

	 	GridView gridView = (GridView) findViewById(R.id.gridView1);
	 	gridView.setNumColumns(2);
	 	gridView.setAdapter(new ThemeAdapter(this, themes)); 
	 	gridView.setOnItemClickListener(new ThemeClickListener());
	}

	  // Stores the clicked position as the selected theme index
	  public class ThemeClickListener implements AdapterView.OnItemClickListener {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	        	
	        	if(position==0){
	            	editor.putInt("theme", 0);
	        		// commit() writes synchronously, so the new value is stored before
	        		// MainActivity.applyTheme() is called.
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            
	          
	            // Each branch from here on repeats the first one, differing only in the stored
	            // number, which always equals the position.
	            if(position==1){
	            	editor.putInt("theme", 1);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            if(position==2){
	            	editor.putInt("theme", 2);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            if(position==3){
	            	editor.putInt("theme", 3);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            if(position==4){
	            	editor.putInt("theme", 4);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            if(position==5){
	            	editor.putInt("theme", 5);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            if(position==6){
	            	editor.putInt("theme", 6);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	            // The last handled position is 7; a tap on position 8 or beyond stores nothing,
	            // applies nothing and shows no toast.
	            if(position==7){
	            	editor.putInt("theme", 7);
	        		editor.commit();
	        		MainActivity.applyTheme();
	        		Toast.makeText(getApplicationContext(), "Theame Apply", 2000).show();
	            }
	           
	          
	             
	        }
	    }		
	@Override 
	public void onResume() {
		super.onResume(); 
	} 
}
