/*
 * Background task that fetches the exit-screen links and hands them to the main thread in random
 * order. doInBackground runs loadExitLinks, shuffles appList into randomApps, then posts message 0
 * to the activity's handler, which fills the grid. If anything throws, message 99 is posted
 * instead. onPreExecute and onPostExecute add nothing to the base behaviour.
 */
package world.media.speed.call.widget.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class LoadLinksTask extends AsyncTask<Void, Void, Void> {

    final Activity_Exit exitActivity;

    LoadLinksTask(Activity_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {

            // Runs the blocking network fetch here on the background thread.
            exitActivity.loadExitLinks();
            if (exitActivity.appList.size() > 0) {
                Random rand = new Random();
                // Fresh lists, sized to the number of apps, replace any left from an earlier run.
                exitActivity.randomApps = new ArrayList<>(exitActivity.appList.size());
                exitActivity.shuffledIndices = new ArrayList<>(exitActivity.appList.size());
                // Pick every app once, in random order
                for (int i = 0; i < exitActivity.appList.size(); ) {

                    // Draws are rejected until an unused index comes up. With 3 apps, draws of 2,
                    // 2, 0, 1 skip the second 2 and give randomApps = [app2, app0, app1].
                    int randomKey = rand.nextInt(exitActivity.appList.size());
                    if (!exitActivity.shuffledIndices.contains(randomKey)) {
                        exitActivity.shuffledIndices.add(randomKey);


                        AppItem appItem = exitActivity.appList.get(randomKey);
                        exitActivity.randomApps.add(appItem);
                        i++;
                    }

                }

            }

            // Sent even when appList is empty, in which case ExitHandler leaves the grid unfilled
            // because randomApps has no entries.
            exitActivity.handler.sendMessage(exitActivity.handler.obtainMessage(0));
        } catch (Exception ex) {

            exitActivity.handler.sendMessage(exitActivity.handler.obtainMessage(99));
        }

        return null;

    }

    /*
     * Handling finish part
     */
    @Override
    protected void onPostExecute(Void result) 
    {
        super.onPostExecute(result);
    }
}
