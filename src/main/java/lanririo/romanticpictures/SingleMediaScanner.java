package lanririo.romanticpictures;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Has the media scanner scan one file or folder: connects when made, scans once connected and
 * disconnects when the scan completes.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection mConnection;
    private final File mFile;

    public SingleMediaScanner(Context context, File file) {
        this.mFile = file;
        this.mConnection = new MediaScannerConnection(context, this);
        this.mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.mConnection.scanFile(this.mFile.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.mConnection.disconnect();
    }
}
