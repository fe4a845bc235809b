package prilatia.net.optixapp.logging;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles storing and retrieving debugging logs from the local phone storage
 *
 */
public class LocalStorageHelper {

    private static final String PRILATIA_LOG_FILENAME = "prilatia_log.log";

    /**
     * Used to open, read and delete the private log file.
     */
    private Context context;
    private boolean enabled;

    public LocalStorageHelper(Context context) {
        this.context = context;
        // Logging starts enabled and, once disable() is called, stays off for the life of this
        // instance.
        this.enabled = true;
    }

    /**
     * Add a log to the local phone storage, the log will be prefixed with a date/time stamp
     * @param log the message to be added
     */
    public void writeLog(String log) {
        if (!enabled)
            return;
        FileOutputStream outputStream;

        try {
            // MODE_APPEND adds to the existing file, so the log grows until deleteOldLogs()
            // removes it.
            outputStream = context.openFileOutput(PRILATIA_LOG_FILENAME, Context.MODE_APPEND);
            OutputStreamWriter writer = new OutputStreamWriter(outputStream);
            // For example, an entry might be written as "2020-01-05--03:07:09:0042  -  message".
            // The "hh" field gives a 12-hour clock with no AM/PM marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd--hh:mm:ss:SSSS", Locale.CANADA);
            writer.append(dateFormat.format(new Date()) + "  -  ");
            writer.append(log + "\n");
            writer.flush();
            writer.close();
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Retrieve the logs stored in the phone storage
     * @return a String containing all the stored logs
     */
    public String readLogs() {
        // Stays null if the file is missing or cannot be read.
        String ret = null;

        try {
            InputStream inputStream = context.openFileInput(PRILATIA_LOG_FILENAME);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    // readLine strips line endings, so the returned string has all entries joined
                    // with no separators between them.
                    stringBuilder.append(receiveString);
                }

                inputStreamReader.close();
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Prevent any further logs from being written
     */
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void deleteOldLogs() {
        try {
            //delete file
            boolean delete = context.deleteFile(PRILATIA_LOG_FILENAME);
            // deleteFile returns false when the file does not exist, so "Could not delete" is
            // printed on a first run too.
            System.out.println((delete)?"Deleted!":"Could not delete");
        } catch (Exception ignored) {
        }
    }
}
