/*
 * Splash screen that, on Android 6.0 and later, checks phone, contacts, storage and camera
 * permissions, then loads an interstitial ad and moves on to Home. loadAdAndStart sets
 * proceedToHome and arms several routes to Home: showing the ad once it loads and leaving when it
 * closes, a 3-second wait after a failed load, and a 10-second fallback. Each route that starts
 * Home checks proceedToHome and clears it first, so only the first one to run starts Home. When
 * permissions are missing, onRequestPermissionsResult decides whether to start, explain and ask
 * again, or point the user to settings.
 */
package world.media.speed.call.widget.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import world.media.speed.call.widget.R;

public class Splashscreen extends Activity {

    /**
     * Matches a permission request sent by checkPermissions with its answer in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 102;

    /**
     * Shared with SplashAdListener, which reads isLoaded and calls show on it.
     */
    InterstitialAd interstitialAd;
    /**
     * Read and cleared by SplashAdListener, SplashAdTimeoutTask and SplashDelayTask, all on the
     * main thread.
     */
    boolean proceedToHome = false;

    /**
     * One listener serves both buttons; PermissionDialogListener tells them apart by the button
     * code.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(Splashscreen.this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create()
                .show();
    }

    private void loadAdAndStart() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intrestial));

        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Set once the ad request is made, which lets any of the routes to Home proceed.
        proceedToHome = true;

        interstitialAd.setAdListener(new SplashAdListener(this));

        // Start Home after 10s no matter what
        new Handler().postDelayed(new SplashDelayTask(this), 10000L);
    }

    /**
     * It checks permissions at runtime
     */
    public boolean checkPermissions() {
        // Each result is PERMISSION_GRANTED or PERMISSION_DENIED for this app right now.
        int resultPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int resultcontacts = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int resultstorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultstorage2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultcamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (resultPhone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (resultcontacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (resultstorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (resultstorage2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (resultcamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        // When all five are already granted the caller can start at once and no request is made.
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        // Requests only the missing permissions. The answer arrives in onRequestPermissionsResult
        // with code 102, and returning false tells onCreate not to start yet.
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        // Below Android 6.0 permissions are granted at install, so the ad flow starts straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAdAndStart();
        } else {
            if (checkPermissions()) {
                loadAdAndStart();
            }
        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms;
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                perms = new HashMap<>();
                // Every permission starts as granted, so those left out of the request, which were
                // already granted when checkPermissions ran, pass the check below. For example, if
                // only CAMERA was requested and denied, its entry becomes PERMISSION_DENIED while
                // the other four stay granted, and the else branch runs.
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // With no results, nothing starts and the splash stays as it is.
                if (grantResults.length > 0) {

                    for (int i = 0; i < permissions.length; i++) {
                        // Overwrites the seeded value for each permission that was in the request
                        // with the user's answer.
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                        loadAdAndStart();
                        Toast.makeText(Splashscreen.this, "Please wait App Start...", Toast.LENGTH_LONG).show();

                    } else {
                        // shouldShowRequestPermissionRationale is true for a permission the user
                        // denied without asking not to be asked again. The dialog can then lead
                        // back to another request through PermissionDialogListener.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            //Show permission explanation dialog...
                            showPermissionDialog("Storage Permission required for this app", new PermissionDialogListener(this));
                        } else {
                            // Reached when none of the five permissions can be asked for again
                            // from here, so the user must grant them in system settings.
                            Toast.makeText(Splashscreen.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }
}
