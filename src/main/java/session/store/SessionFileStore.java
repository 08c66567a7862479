/*
 * Stores session data on disk in directories held by a SearchController. It writes each app event
 * of a session to its own numbered file and trims that session's events down to a configured
 * maximum. It also lists session, report and session-directory entries. Static helpers read and
 * write whole files as UTF-8 and delete lists of files. eventCounter belongs to the instance, not
 * to a session, so event numbers keep rising across all sessions written through one store.
 */
package session.store;

import settings.SessionSettings;

import android.util.Log;

import com.google.firebase.crashlytics.internal.common.g_2;
import com.google.firebase.crashlytics.internal.common.i_2;
import com.google.firebase.crashlytics.internal.settings.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import report.OtherProductPage;

public final class SessionFileStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int DEFAULT_LIMIT;
    public static final com.google.firebase.crashlytics.internal.model.serialization.c_2 JSON_TRANSFORM;
    public static final androidx.core.provider.a_2 FILE_COMPARATOR;
    public static final g_2 FILE_FILTER;
    /**
     * The counter starts at 0 and only grows. getAndIncrement gives each call a distinct number,
     * even when several threads call at once.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SearchController fileStore;
    public final d_2 settingsProvider;
    public final i_2 idProvider;

    static {
        DEFAULT_LIMIT = 15;
        JSON_TRANSFORM = new com.google.firebase.crashlytics.internal.model.serialization.c_2();
        FILE_COMPARATOR = new androidx.core.provider.a_2(20);
        FILE_FILTER = new g_2(2);
    }

    public SessionFileStore(SearchController fileStore, d_2 settings, i_2 idProvider) {
        this.fileStore = fileStore;
        this.settingsProvider = settings;
        this.idProvider = idProvider;
    }

    /**
     * The result of delete is not checked, so a file that cannot be removed is left with no
     * signal. A null list throws NullPointerException.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        // The file is read in 8192-byte chunks and decoded only once at the end. A multi-byte
        // UTF-8 character split across two chunks therefore still decodes correctly, and an empty
        // file yields an empty string.
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    return new String(byteArrayOutputStream.toByteArray(), UTF_8);
                }
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // FileOutputStream without append truncates any existing file, so the new string replaces
        // the old content. The writer is closed, and thereby flushed, even when write throws.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(str);
        }
    }

    public final ArrayList<File> cancelAllRequests() {
        ArrayList<File> arrayList = new ArrayList<>();
        SearchController store = this.fileStore;
        // Files from the open and finalized session directories are merged and sorted together.
        // Report files are sorted on their own and appended afterwards, so reports always come
        // last, whatever the comparator's order.
        arrayList.addAll(SearchController.toList(((File) store.openSessionsDirectory).listFiles()));
        arrayList.addAll(SearchController.toList(((File) store.finalizedSessionsDirectory).listFiles()));
        Collections.sort(arrayList, FILE_COMPARATOR);
        List<File> reports = SearchController.toList(((File) store.reportsDirectory).listFiles());
        Collections.sort(reports, FILE_COMPARATOR);
        arrayList.addAll(reports);
        return arrayList;
    }

    public final NavigableSet<String> getSortedSessionDirPaths() {
        // list() yields entry names, not full paths. The TreeSet orders them by String order and
        // descendingSet reverses that order, so names a, b and c iterate as c, b, a.
        return new TreeSet<String>(SearchController.toList(((File) this.fileStore.sessionsDirectory).list())).descendingSet();
    }

    public final void persistAppEventToFile(OtherProductPage event, String sessionId, boolean shouldPushImmediately) {
        SearchController store = this.fileStore;
        SessionSettings sessionSettings = this.settingsProvider.e().a;
        JSON_TRANSFORM.getClass();
        String json = com.google.firebase.crashlytics.internal.model.serialization.c_2.a.w(event);
        // A counter of 7 formats as 0000000007. Zero-padding to ten digits keeps string order
        // equal to numeric order for non-negative numbers. The suffix is "_" only when
        // shouldPushImmediately is true.
        int andIncrement = this.eventCounter.getAndIncrement();
        String fileName = androidx.privacysandbox.ads.adservices.java.internal.a_2.k("event",
                String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)), shouldPushImmediately ? "_" : "");
        try {
            // A failed write is logged and swallowed, so the trimming below still runs even when
            // this event was not saved.
            writeFile(store.getEventFile(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        g_2 eventFilter = new g_2(3);
        store.getClass();
        File file = new File((File) store.sessionsDirectory, sessionId);
        // mkdirs makes sure the session directory exists before it is listed, so listFiles has a
        // directory to read.
        file.mkdirs();
        List<File> events = SearchController.toList(file.listFiles(eventFilter));
        Collections.sort(events, new androidx.core.provider.a_2(21));
        int size = events.size();
        // Removes event files until no more than the configured maximum remain.
        for (File eventFile : events) {
            // Example: with 18 matching files and maxEvents of 15, the first three files in sorted
            // order are removed, and the method returns once size reaches 15. maxEvents is read
            // once, at the start of the call.
            if (size <= sessionSettings.maxEvents) {
                return;
            }
            SearchController.removeFile(eventFile);
            size--;
        }
    }
}
