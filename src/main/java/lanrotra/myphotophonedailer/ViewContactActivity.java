package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.AppSettings;

/**
 * Shows the contact held in AppSettings' static fields and offers call and SMS buttons that use
 * contactNumber as the number.
 */
public class ViewContactActivity extends Activity
{
    public ImageView photoView, callButton, messageButton;

    public TextView nameView;
    public TextView emailView;
    public TextView mobileView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_contact);

        this.photoView = ((ImageView) findViewById(R.id.ib_photo));

        this.callButton = ((ImageView) findViewById(R.id.call));
        this.callButton.setOnClickListener(new CallClickListener());

        this.messageButton = ((ImageView) findViewById(R.id.massage));
        this.messageButton.setOnClickListener(new SmsClickListener());

        this.nameView = ((TextView) findViewById(R.id.et_name));
        this.emailView = ((TextView) findViewById(R.id.et_email));
        this.mobileView = ((TextView) findViewById(R.id.et_mobile));
        // One try covers all four setters, so an exception in any of them leaves the later views
        // blank. No email address is known here, so the email view stays empty.
        try {
            this.nameView.setText(AppSettings.contactName);
            this.mobileView.setText(AppSettings.contactNumber);
            this.emailView.setText("");
            this.photoView.setImageURI(Uri.parse(AppSettings.contactPhotoUri));
        }catch (Exception e){

        }

    }

    public class CallClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            // ACTION_CALL dials immediately without a confirmation screen. The number is appended
            // to "tel:" without encoding.
            ViewContactActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppSettings.contactNumber)));
        }
    }

    public class SmsClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            // This MIME type, with the "address" extra, opens the messaging app addressed to the
            // number with an empty body.
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", AppSettings.contactNumber );
            smsIntent.putExtra("sms_body", "");
            ViewContactActivity.this.startActivity(smsIntent);
        }
    }
}
