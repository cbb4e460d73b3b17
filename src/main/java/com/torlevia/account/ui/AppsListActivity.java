/*
 * Lists the user-installed (non-system) apps. onCreate inflates the layout and wires the back
 * button and item clicks before starting an AppsLoadTask. loadApps fills the shared apps list, and
 * showList swaps the loading panel for the list by attaching a new AppsListAdapter. Both are
 * callable from other classes in the package. loadingView and appList must be looked up in
 * onCreate before showList runs, or it fails on a null view.
 */
package com.torlevia.account.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torlevia.R;

import java.util.ArrayList;
import java.util.List;

public class AppsListActivity extends Activity {
    private ImageButton backButton;
    private ListView appList;
    private LinearLayout loadingView;

    /**
     * Package-private so helpers in the same package can reach the loaded entries. Entries are
     * only ever appended, never removed.
     */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    private String filter = "";

    // collects the installed non-system apps into the activity's list
    final void loadApps() {
        final AppsListActivity activity = this;
        int i = 0;
        // Flags 0 asks for no extra package details. Only applicationInfo, packageName and version
        // fields are read below.
        final List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        for (int index = 0; index < installedPackages.size(); index++) {
            final PackageInfo info = installedPackages.get(index);
            final AppInfo item = new AppInfo(activity);
            item.title = info.applicationInfo.loadLabel(activity.getPackageManager()).toString();
            item.subtitle = info.packageName;
            item.detail = info.versionName;
            item.count = info.versionCode;
            item.icon = info.applicationInfo.loadIcon(activity.getPackageManager());
            // An item is built for every package, but one with the FLAG_SYSTEM bit set is dropped
            // here. Example: flags containing FLAG_SYSTEM give a nonzero AND, so the item is never
            // added.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // apps is not cleared first, so a second loadApps call adds every app again as a
                // duplicate.
                activity.apps.add(item);
            }
        }
        for (; i < activity.apps.size(); i++) {
        }
    }

    public final void showList() {
        // Hiding the loading panel and attaching the adapter happen together, so the list appears
        // only once it can be shown.
        this.loadingView.setVisibility(View.GONE);

        AppsListAdapter adapter = new AppsListAdapter(this, this
                .getApplicationContext());
        this.appList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appslist);

        this.backButton = (ImageButton)this.findViewById(R.id.appslist_goback);
        this.backButton.setOnClickListener(new FinishClickListener(this));

        this.loadingView = (LinearLayout)this.findViewById(R.id.appslistloading);
        this.appList = (ListView)this.findViewById(R.id.appslistView);
        this.appList.setOnItemClickListener(new AppLaunchItemClickListener(this));

        // Loading starts only after every view and listener is set up, so showList finds its views
        // non-null.
        AppsLoadTask loadTask = new AppsLoadTask(this);
        loadTask.execute();
    }
}
