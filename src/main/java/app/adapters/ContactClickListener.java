package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import lanrotra.myphotophonedailer.MainActivity;
import lanrotra.myphotophonedailer.ViewContactActivity;

// Click listener for the contact list; a tap on a contact row opens its details,
// header rows are ignored
public class ContactClickListener implements AdapterView.OnItemClickListener {

    /**
     * The listener reads the activity and its contacts through this task.
     */
    public final MainActivity.LoadContactsTask loadContactsTask;

    public ContactClickListener(MainActivity.LoadContactsTask contactsTask) {
        this.loadContactsTask = contactsTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

        // The header test uses contactRows, but the details come from contacts, so both lists
        // must hold the same rows at the same positions.
        if (!AppSettings.contactRows.get(position).isHeader) {

            loadContactsTask.mainActivity.startActivity(new Intent(loadContactsTask.mainActivity.getApplicationContext(), ViewContactActivity.class));
            AppSettings.contactName = loadContactsTask.mainActivity.contacts.get(position).name;
            AppSettings.contactNumber = loadContactsTask.mainActivity.contacts.get(position).number;
            AppSettings.contactSortKey = loadContactsTask.mainActivity.contacts.get(position).sortKey;
            AppSettings.contactPhotoUri = loadContactsTask.mainActivity.contacts.get(position).photoUri;
        }
    }


}
