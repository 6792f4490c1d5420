/*
 * onCreate builds one progress dialog that shows the loading string, which subclasses then show
 * and hide. showToast posts short messages on the same activity.
 */
package com.ixnovo.whatsappgrouplink.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.ixnovo.whatsappgrouplink.R;

/**
 * What both screens show while they read the database: a progress dialog, and toasts.
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
    }

    /**
     * Call only after onCreate, since that is where progressDialog is created; before then this
     * throws a NullPointerException.
     */
    public void showDialog() {
        progressDialog.show();
    }

    public void hideDialog() {
        progressDialog.dismiss();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
