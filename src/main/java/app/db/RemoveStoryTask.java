/*
 * Runs helper.removeStoryDescriptionItems2 on the AsyncTask background thread with the first list
 * passed to execute.
 */
package app.db;

import java.util.List;


final class RemoveStoryTask extends android.os.AsyncTask<List<String>, Void, Integer> {
    final StoryDbHelper helper;

    @Override
    protected Integer doInBackground(List<String>... params) {
        return this.helper.removeStoryDescriptionItems2(params[0]);
    }

    @Override
    protected void onPostExecute(Integer total) {
        super.onPostExecute(total);
        helper.logger.d("StoryDbHelper", "getRemoveTask().onPostExecute(), value: %s", total);
        this.helper.refreshFlashbacks(total.intValue());
    }

    RemoveStoryTask(StoryDbHelper helper) {
        this.helper = helper;
    }
}
