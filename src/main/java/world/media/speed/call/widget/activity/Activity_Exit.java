/*
 * Shows a full-screen grid of other apps fetched from a server, with one button that closes the
 * screen and one that goes back to Home. onCreate sets up the layout, the buttons and the image
 * loader, then starts LoadLinksTask if a network is up and shows an alert if not. That task runs
 * loadExitLinks off the main thread, which posts this app's package name and fills appList from
 * the JSON reply. The task then shuffles appList into randomApps and sends message 0 to handler.
 * ExitHandler answers by calling populateGrid on the main thread, where LinkAdapter draws each
 * entry and a LinkClickListener is attached.
 */
package world.media.speed.call.widget.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import world.media.speed.call.widget.R;

@SuppressLint("NewApi")
public class Activity_Exit extends Activity 
{
	/**
	 * Holds every entry from the server reply except this app's own package, in server order;
	 * loadExitLinks appends to it.
	 */
	ArrayList<AppItem> appList = new ArrayList<>();
	/**
	 * Shuffled copy of appList that LoadLinksTask replaces and that ExitHandler hands to the grid.
	 */
	ArrayList<AppItem> randomApps = new ArrayList<>();
	Context context;
	GridView gridView;
	/**
	 * Holds the view holder of the row LinkAdapter is currently binding, so it changes on each
	 * getView call.
	 */
	LinkViewHolder holder;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	String currentPackage, responseBody;
	String exitUrl = "http://apps.example/AppExit/appsexit.php";
	/**
	 * A Handler built with no looper argument binds to the thread that constructs it, which for an
	 * activity is the main thread, so messages from LoadLinksTask are handled there.
	 */
	Handler handler = new ExitHandler(this);
	/**
	 * Records which appList positions the shuffle has already used.
	 */
	ArrayList<Integer> shuffledIndices;
	Button yesButton, closeButton;

	/**
	 * Populate grid with links.
	 * 
	 * @param links
	 */
	void populateGrid(ArrayList<AppItem> links) 
	{
		if (0 <= links.size()) 
		{
			// The grid is looked up here, so this method must run after setContentView in
			// onCreate.
			gridView = (GridView) findViewById(R.id.gridView_exit);
			// Passes the activity twice: once as the owner whose holder and imageLoader the
			// adapter uses, and once as the Context used to inflate rows.
			LinkAdapter adapter = new LinkAdapter(Activity_Exit.this, Activity_Exit.this, R.layout.exit_link_listitem, links);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new LinkClickListener(this, links));
		}
	}

	/**
	 * Loads exit links from url.
	 */
	final void loadExitLinks() {
		if (!exitUrl.equals("")) 
		{
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// Lifts StrictMode thread checks for the calling thread, which here is LoadLinksTask's
			// background thread, so the blocking HTTP call below is not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpPost  httpPost = new HttpPost(exitUrl);
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				String package_name = context.getPackageName();
				// The server receives one form field, packagename, holding this app's package
				// name, URL-encoded as the POST body.
				nameValuePairs.add(new BasicNameValuePair("packagename",
						package_name));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				try {

					HttpResponse response = httpClient.execute(httpPost);
					HttpEntity entity = response.getEntity();
					responseBody = EntityUtils.toString(entity);
				} catch (Exception e) {
					
					e.toString();
				}
				// Expects an object with a data array whose entries each carry AppName, PkgName
				// and AppIcon strings. A missing key throws JSONException and ends the loop, and
				// entries added before it stay in appList.
				JSONObject jsonResponse = new JSONObject(responseBody);
				JSONArray dataItems = jsonResponse.getJSONArray("data");

				for (int i = 0; i < dataItems.length(); i++) {
					JSONObject data = dataItems.getJSONObject(i);
					String AppName = data.getString("AppName");
					String PkgName = data.getString("PkgName");
					String AppIcon = data.getString("AppIcon");
					currentPackage = getApplicationContext().getPackageName();
					currentPackage = currentPackage.trim();
					// Drops this app's own entry, so a reply listing five apps, one of them this
					// package, yields four items.
					if (!PkgName.equals(currentPackage)) {
						AppItem appItem = new AppItem();
						appItem.setAppName(AppName);
						appItem.setPkgName(PkgName);
						appItem.setIconUrl(AppIcon);
						appList.add(appItem);
						// Makes the static AppItem.appsCopy the same list object as appList, so it
						// also sees entries added later.
						appItem.setApps(appList);
					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			}
		}
	}

	/**
	 * Shows alert with the given message.
	 * 
	 * @param strMessage
	 */
	public void showAlert(String strMessage)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(Activity_Exit.this).create();
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage(strMessage);
		alertDialog.setCancelable(false);
		alertDialog.setButton("OK", new AlertDismissListener(this, alertDialog));
		alertDialog.show();
	}

	/**
	 * Returns availability of network.
	 * 
	 * @return
	 */
	public boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Returns false when there is no active network. Otherwise the network must report
		// connected-or-connecting, available and connected.
		return (activeNetworkInfo != null)
				&& activeNetworkInfo.isConnectedOrConnecting()
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
     {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exit_link_layout);

		// Kept so loadExitLinks can read the package name while it runs on the background thread.
		context = this;
		yesButton = (Button) findViewById(R.id.yes);
		closeButton = (Button) findViewById(R.id.close);
		yesButton.setOnClickListener(new ExitCloseListener(this));
		closeButton.setOnClickListener(new ExitHomeListener(this));
		// ImageLoader is a process-wide singleton and needs init before LinkAdapter calls
		// displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(Activity_Exit.this));

		// The loading, empty-URI and failure cases all use the same loading drawable. Images are
		// cached in memory and on disk and decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.exit_sample_loading)
				.showImageForEmptyUri(R.drawable.exit_sample_loading)
				.showImageOnFail(R.drawable.exit_sample_loading).resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// The fetch starts only when a network is up. Without one, the alert's OK button just
		// dismisses it and no grid is filled.
		if (isNetworkAvailable()) {
			new LoadLinksTask(this).execute();
		} else {
			showAlert("Please Connect Internet \u0021\u0021\u0021\u0021");
		}

	}


	
}
