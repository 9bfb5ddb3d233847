/*
 * Merges package entries into a list of per-app BoostAppInfo records. collectAppInfo looks for a
 * record whose package name matches the entry's package and adds the entry and its size to that
 * record. If no record matches, it builds a new record from the entry. The application context is
 * kept so that the host app's own package can be left out of the list.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BoostAppCollector implements BoostItemProcessor {
    public Context context;

    public BoostAppCollector(Context context2) {
        // Holding the application context, not the context passed in, avoids keeping a
        // shorter-lived context such as an Activity alive.
        this.context = context2.getApplicationContext();
    }

    /**
     * A null entry is ignored. The list is changed in place, and only the first record with a
     * matching name absorbs the entry.
     */
    public void collectAppInfo(PackageEntry packageEntry, ArrayList<BoostAppInfo> arrayList) {
        if (packageEntry != null) {
            boolean z = false;
            Iterator<BoostAppInfo> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    BoostAppInfo next = it.next();
                    String packageName = next.getPackageName();
                    PackageInfo packageInfo = packageEntry.packageInfo;
                    // A missing PackageInfo maps to a non-null fallback, so the equals call below
                    // never receives null.
                    String str = packageInfo != null ? packageInfo.packageName : null;
                    if (str == null) {
                        str = "";
                    }
                    if (packageName.equals(str)) {
                        ArrayList<PackageEntry> packageEntries = next.packageEntries;
                        // A record with no entry list gets a new list, which is stored back on the
                        // record through the setter below.
                        if (packageEntries == null) {
                            packageEntries = new ArrayList<>();
                        }
                        packageEntries.add(packageEntry);
                        next.setPackageEntries(packageEntries);
                        // The size is added to the running total. For example, a record holding
                        // 300 that takes an entry of size 200 ends up with a total of 500.
                        next.setTotalSize(next.getTotalSize() + packageEntry.getSize());
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // A new record is seeded from the entry's name, checked flag, size, PackageInfo, and a
            // one-element entry list.
            if (!z) {
                BoostAppInfo boostAppInfo = new BoostAppInfo();
                String str2 = packageEntry.appName;
                boostAppInfo.setAppName(str2);
                boolean z2 = packageEntry.checked;
                boostAppInfo.setChecked(z2);
                boostAppInfo.setTotalSize(packageEntry.getSize());
                PackageInfo packageInfo2 = packageEntry.packageInfo;
                boostAppInfo.setPackageInfo(packageInfo2);
                ArrayList<PackageEntry> arrayList2 = new ArrayList<>();
                arrayList2.add(packageEntry);
                boostAppInfo.setPackageEntries(arrayList2);
                // A record for the host app's own package is built but dropped, so that app never
                // appears in the list.
                if (!boostAppInfo.getPackageName().equals(this.context.getPackageName())) {
                    arrayList.add(boostAppInfo);
                }
            }
        }
    }
}
