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

    ArrayList apps = new ArrayList();
    private String filter = "";

    // collects the installed non-system apps into the activity's list
    static void loadApps(final AppsListActivity activity) {
        int i = 0;
        final List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        for (int index = 0; index < installedPackages.size(); index++) {
            final PackageInfo info = installedPackages.get(index);
            final AppItem item = new AppItem(activity);
            item.appName = info.applicationInfo.loadLabel(activity.getPackageManager()).toString();
            item.packageName = info.packageName;
            item.versionName = info.versionName;
            item.versionCode = info.versionCode;
            item.appIcon = info.applicationInfo.loadIcon(activity.getPackageManager());
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                activity.apps.add(item);
            }
        }
        for (; i < activity.apps.size(); i++) {
        }
    }

    public final void showList() {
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

        AppsLoadTask loadTask = new AppsLoadTask(this);
        loadTask.execute();
    }
}
